/*
 * A topic shown in a top list: its id, name and thumbnail image url.
 */
package com.qualalia.android.xiaocheng.model;

public class TopGroupListInfo {

    private String id;
    private String group_name;
    private String thumb_img;

    public String getId() {
        return id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getThumb_img() {
        return thumb_img;
    }
}
