/*
 * Reply carrying a single token string, read through getToken.
 */
package com.qualalia.android.xiaocheng.model;

public class QiNiuTokenInfo {

    private String token;

    public String getToken() {
        return token;
    }
}
