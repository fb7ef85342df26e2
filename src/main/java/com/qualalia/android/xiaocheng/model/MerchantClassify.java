/*
 * One merchant category with id, name and its find list. FindBean is an empty subclass of
 * MerchantNear.ShopflBean, so each sub-item has id, parent_id and cat_name.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class MerchantClassify {

    private String id;
    private String cat_name;
    private List<FindBean> find;

    public String getId() {
        return id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public List<FindBean> getFind() {
        return find;
    }

    public static class FindBean extends MerchantNear.ShopflBean {
    }
}
