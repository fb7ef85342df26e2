/*
 * Nearby merchants reply: shopfl holds category entries and shoprec holds Merchant entries. Either
 * list is null when missing from the JSON.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class MerchantNear {

    private List<ShopflBean> shopfl;
    private List<Merchant> shoprec;

    public List<ShopflBean> getShopfl() {
        return shopfl;
    }

    public List<Merchant> getShoprec() {
        return shoprec;
    }

    /**
     * Also used as the base of MerchantClassify.FindBean. A field added here therefore appears in
     * both replies.
     */
    public static class ShopflBean {

        private String id;
        private String parent_id;
        private String cat_name;

        public String getId() {
            return id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getCat_name() {
            return cat_name;
        }
    }
}
