/*
 * Holds one comment under a post: its author, time, text, the user it answers and its like state.
 * Only is_zan and zan have setters, so a screen can change the like locally after a like call
 * without fetching the list again.
 */
package com.qualalia.android.xiaocheng.model;

public class PostsCommentList {

    private String id;
    private String c_user_id;
    private String tx_pic;
    private String user_account;
    private String ctime;
    private String content;
    /**
     * "" for a comment that answers nobody.
     */
    private String b_user_account;
    private String b_user_id;
    /**
     * An int like flag, changed through setIs_zan.
     */
    private int is_zan;
    private int zan;
    /**
     * A String here, unlike the int sex of PersonalHomeInformation, so compare it as text.
     */
    private String sex;

    public String getId() {
        return id;
    }

    public String getC_user_id() {
        return c_user_id;
    }

    public String getTx_pic() {
        return tx_pic;
    }

    public String getUser_account() {
        return user_account;
    }

    public String getCtime() {
        return ctime;
    }

    public String getContent() {
        return content;
    }

    public String getB_user_account() {
        return b_user_account;
    }

    public String getB_user_id() {
        return b_user_id;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public String getSex() {
        return sex;
    }
}
