/*
 * Reply whose only field read is one url string.
 */
package com.qualalia.android.xiaocheng.model;

public class InviteQRCode {

    private String url;

    public String getUrl() {
        return url;
    }
}
