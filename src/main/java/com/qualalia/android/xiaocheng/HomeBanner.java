/*
 * Read-only ad with its link, name and picture. There are no setters, so instances come only from
 * parsed JSON, such as DbService's Gson reads.
 */
package com.qualalia.android.xiaocheng;

/**
 * 广告：首页轮播（ad/getpositionad），也是首页推荐与签到回复里的广告
 */
public class HomeBanner {
    private String ad_url;
    private String ad_name;
    private String ad_pic;

    public String getAd_url() {
        return ad_url;
    }

    public String getAd_name() {
        return ad_name;
    }

    public String getAd_pic() {
        return ad_pic;
    }
}
