/*
 * Reply carrying an appid and appsecret pair, both read as strings.
 */
package com.qualalia.android.xiaocheng.model;

public class WxAppSecretInfo {

    private String appid;
    private String appsecret;

    public String getAppid() {
        return appid;
    }

    public String getAppsecret() {
        return appsecret;
    }
}
