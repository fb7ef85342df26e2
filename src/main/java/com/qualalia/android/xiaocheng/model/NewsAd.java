/*
 * A news ad with news_id, picture and title as read-only strings.
 */
package com.qualalia.android.xiaocheng.model;

public class NewsAd {

    private String news_id;
    private String pic;
    private String title;

    public String getNews_id() {
        return news_id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
