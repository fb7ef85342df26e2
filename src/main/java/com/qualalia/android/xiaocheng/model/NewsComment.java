/*
 * One comment on a news item, parsed from JSON. Only the like flag and count have setters, so a
 * like can update the comment in place.
 */
package com.qualalia.android.xiaocheng.model;

public class NewsComment {

    private String id;
    private String user_pic;
    private String user_nickname;
    private String ctime;
    private String content;
    /**
     * Reads as 0 when missing from the JSON.
     */
    private int is_zan;
    /**
     * The count is text, so a like that turns "4" into "5" must parse it and then store it back
     * through setZan_num.
     */
    private String zan_num;

    public String getId() {
        return id;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getCtime() {
        return ctime;
    }

    public String getContent() {
        return content;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }
}
