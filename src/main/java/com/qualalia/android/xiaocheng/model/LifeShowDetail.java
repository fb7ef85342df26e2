package com.qualalia.android.xiaocheng.model;

/**
 * A life show in full: the fields of a post, plus the poster's picture and the video.
 */
public class LifeShowDetail extends PostsDetail {

    /**
     * The inherited PostsDetail fields come from the same JSON object.
     */
    private String open_pic;
    /**
     * 1 for pictures, anything else for a video.
     */
    private int lftype;
    /**
     * The video URL.
     */
    private String lfqnurl;

    public String getOpen_pic() {
        return open_pic;
    }

    public int getLftype() {
        return lftype;
    }

    public String getLfqnurl() {
        return lfqnurl;
    }
}
