/*
 * One home notice with getters only: the title plus type, ad_type and type_id strings.
 */
package com.qualalia.android.xiaocheng.model;

public class IndexMessage {

    /**
     * The line the notice ticker shows.
     */
    private String title;
    /**
     * The three strings below stay as raw text and are compared as strings where they are used.
     */
    private String type;
    private String ad_type;
    private String type_id;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getType_id() {
        return type_id;
    }
}
