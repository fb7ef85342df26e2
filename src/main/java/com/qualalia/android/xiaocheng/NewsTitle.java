/*
 * Cached news-category list stored as one JSON string with a time string. DbService saves and
 * reloads it as JSON.
 */
package com.qualalia.android.xiaocheng;

/**
 * 资讯分类标题的缓存（json_title 为分类列表的 JSON）
 */
public class NewsTitle {
    private String json_title;
    private String time;

    /**
     * No-arg constructor that Gson can use when it builds instances.
     */
    public NewsTitle() {
    }

    public NewsTitle(String json_title, String time) {
        this.json_title = json_title;
        this.time = time;
    }

    public String getJson_title() {
        return json_title;
    }
}
