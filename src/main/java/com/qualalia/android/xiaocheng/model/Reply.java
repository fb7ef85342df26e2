/*
 * Holds one reply as plain mutable data: seven String fields, each with a getter and setter that
 * store and return the value unchanged with no checks, so any field is null until set.
 */
package com.qualalia.android.xiaocheng.model;

/**
 * 帖子回复
 */

public class Reply {
    /**
     * When filled by a default Gson instance, fields are matched to JSON keys by exact name, so
     * the underscored names must stay as they are for parsing to reach them.
     */
    private String id;
    private String content;
    private String c_user_id;
    private String b_comment_id;
    private String b_user_id;
    private String c_user_account;
    private String b_user_account;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getC_user_id() {
        return c_user_id;
    }

    public void setC_user_id(String c_user_id) {
        this.c_user_id = c_user_id;
    }

    public String getB_comment_id() {
        return b_comment_id;
    }

    public void setB_comment_id(String b_comment_id) {
        this.b_comment_id = b_comment_id;
    }

    public String getB_user_id() {
        return b_user_id;
    }

    public void setB_user_id(String b_user_id) {
        this.b_user_id = b_user_id;
    }

    public String getC_user_account() {
        return c_user_account;
    }

    public void setC_user_account(String c_user_account) {
        this.c_user_account = c_user_account;
    }

    public String getB_user_account() {
        return b_user_account;
    }

    public void setB_user_account(String b_user_account) {
        this.b_user_account = b_user_account;
    }
}
