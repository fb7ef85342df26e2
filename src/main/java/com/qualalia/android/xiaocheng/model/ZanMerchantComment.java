package com.qualalia.android.xiaocheng.model;

public class ZanMerchantComment {

    /**
     * The text shown on the like button.
     */
    private String res;

    /**
     * Shown as given. The client does not work out the like text itself.
     */
    public String getRes() {
        return res;
    }
}
