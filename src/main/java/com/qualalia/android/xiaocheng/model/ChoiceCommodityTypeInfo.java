/*
 * Holds one category option as two Strings, fl_name and id. Because it implements Serializable,
 * instances can be written with Java serialization, for example as an Intent extra.
 */
package com.qualalia.android.xiaocheng.model;

import java.io.Serializable;

/**
 * des: 选择商品种类
 */

public class ChoiceCommodityTypeInfo implements Serializable {


    private String fl_name;
    private String id;

    public String getFl_name() {
        return fl_name;
    }

    public void setFl_name(String fl_name) {
        this.fl_name = fl_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
