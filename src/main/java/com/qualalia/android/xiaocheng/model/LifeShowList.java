/*
 * One life-show list entry parsed from JSON. Only zan and is_zan have setters, so a like can
 * update the shown count and flag in place without reloading. ShareBean is an empty subclass of
 * PostsDetail.ShareBean that keeps all its fields under this type.
 */
package com.qualalia.android.xiaocheng.model;

public class LifeShowList {

    private String id;
    private String user_id;
    /**
     * An int flag that reads as 0 when missing from the JSON.
     */
    private int is_pub;
    private String content;
    /**
     * The like count is text while is_zan is an int. Updating after a like means parsing the
     * count, so "12" becomes "13" and is stored back through setZan.
     */
    private String zan;
    private int is_zan;
    /**
     * 1 for pictures, anything else for a video.
     */
    private int lftype;
    private String tx_pic;
    /**
     * One picture URL.
     */
    private String pictures;
    private String sex;
    /**
     * Each entry carries its own fetch time as text.
     */
    private String last_get_time;
    private ShareBean share;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getIs_pub() {
        return is_pub;
    }

    public String getContent() {
        return content;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public int getLftype() {
        return lftype;
    }

    public String getTx_pic() {
        return tx_pic;
    }

    public String getPictures() {
        return pictures;
    }

    public String getSex() {
        return sex;
    }

    public String getLast_get_time() {
        return last_get_time;
    }

    public ShareBean getShare() {
        return share;
    }

    public static class ShareBean extends PostsDetail.ShareBean {
    }
}
