/*
 * Holds one String, token_key, stored and returned unchanged.
 */
package com.qualalia.android.xiaocheng.model;

public class CheckAuthCode {

    private String token_key;

    public String getToken_key() {
        return token_key;
    }

    public void setToken_key(String token_key) {
        this.token_key = token_key;
    }
}
