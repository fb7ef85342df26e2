/*
 * An ad reply with two strings: the picture ad_pic and the target ad_url.
 */
package com.qualalia.android.xiaocheng.model;

public class PupAdInfo {

    private String ad_url;
    private String ad_pic;

    public String getAd_url() {
        return ad_url;
    }

    public String getAd_pic() {
        return ad_pic;
    }
}
