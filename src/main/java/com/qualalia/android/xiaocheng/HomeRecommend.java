/*
 * Read-only recommended post holding id, title, read count, time and pictures, all as strings.
 * DbService stores it as JSON and restores it.
 */
package com.qualalia.android.xiaocheng;

/**
 * 首页推荐帖子（subject/homeRecommend）
 */
public class HomeRecommend {
    private String id;
    private String title;
    /**
     * The read count is kept as text, so it must be parsed before any arithmetic.
     */
    private String read_num;
    private String ctime;
    private String pictures;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRead_num() {
        return read_num;
    }

    public String getCtime() {
        return ctime;
    }

    public String getPictures() {
        return pictures;
    }
}
