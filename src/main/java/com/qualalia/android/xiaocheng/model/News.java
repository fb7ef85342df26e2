/*
 * One news entry parsed from JSON, read-only. is_figure and is_hot are ints here, so they read as
 * 0 when missing, which selects the one-picture layout by default. HomeRecommendInfo.NewsListBean
 * carries the same data with both flags as strings.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class News {

    private String news_id;
    private String title;
    private String pic;
    private String type_name;
    private String click_count;
    private String dateline;
    /**
     * 0 for one picture, anything else for the picture list.
     */
    private int is_figure;
    /**
     * An int flag, while the matching field in HomeRecommendInfo is text.
     */
    private int is_hot;
    private List<PicListBean> pic_list;
    /**
     * Each entry carries its own fetch time as text.
     */
    private String last_get_time;

    public String getNews_id() {
        return news_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getType_name() {
        return type_name;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getDateline() {
        return dateline;
    }

    public int getIs_figure() {
        return is_figure;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public List<PicListBean> getPic_list() {
        return pic_list;
    }

    public String getLast_get_time() {
        return last_get_time;
    }

    /**
     * One picture URL. It is shared with HomeRecommendInfo.NewsListBean, so a change here affects
     * both replies.
     */
    public static class PicListBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
