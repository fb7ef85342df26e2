/*
 * News category id and name with setters, so it can be built locally as well as parsed from JSON.
 */
package com.qualalia.android.xiaocheng.model;

public class NewsClassify {

    private String id;
    private String cat_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
