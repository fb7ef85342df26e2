package com.qualalia.android.xiaocheng.model;

/**
 * The result of one sign-in. income comes as server text, not as a number.
 */
public class SignIn {

    /**
     * What this sign-in earned.
     */
    private String income;
    /**
     * Null when there is no ad to show with the result.
     */
    private HomeRecommendInfo.AdBean ad_info;

    public String getIncome() {
        return income;
    }

    public HomeRecommendInfo.AdBean getAd_info() {
        return ad_info;
    }
}
