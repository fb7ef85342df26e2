/*
 * Holds one news article for its detail page: the title, category name, time and body, all as
 * strings with getters only.
 */
package com.qualalia.android.xiaocheng.model;

public class NewsDetail {

    private String title;
    private String type_name;
    private String dateline;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getType_name() {
        return type_name;
    }

    public String getDateline() {
        return dateline;
    }

    public String getContent() {
        return content;
    }
}
