/*
 * Describes one comment record, not a list, despite its name: ids, content, counters and profile
 * fields, each behind a plain getter and setter with no checks. Ids and counters are primitive
 * ints while text fields are Strings. As a result, an unset number reads 0 and an unset text reads
 * null.
 */
package com.qualalia.android.xiaocheng.model;

/**
 * 描述：生活秀评论列表
 */

public class LifeShowCommentList {

    /**
     * Every id here is an int, so an absent id reads 0 and cannot be told apart from a stored 0.
     */
    private int id;
    private int app_id;
    private int lid;
    private int user_id;
    private String content;
    private int c_user_id;
    private int zan;
    /**
     * b_comment_id and b_user_id also default to 0 when left unset, so a zero here does not by
     * itself show whether a value was supplied.
     */
    private int b_comment_id;
    private int b_user_id;
    /**
     * utime is an int, so the largest value it can hold is 2147483647; anything larger cannot be
     * stored in this field.
     */
    private int utime;
    private String user_account;
    /**
     * sex is an int here but a String in MyQRCode, so moving the value between the two needs a
     * conversion.
     */
    private int sex;
    private String open_pic;
    private String signature;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getC_user_id() {
        return c_user_id;
    }

    public void setC_user_id(int c_user_id) {
        this.c_user_id = c_user_id;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public int getB_comment_id() {
        return b_comment_id;
    }

    public void setB_comment_id(int b_comment_id) {
        this.b_comment_id = b_comment_id;
    }

    public int getB_user_id() {
        return b_user_id;
    }

    public void setB_user_id(int b_user_id) {
        this.b_user_id = b_user_id;
    }

    public int getUtime() {
        return utime;
    }

    public void setUtime(int utime) {
        this.utime = utime;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getOpen_pic() {
        return open_pic;
    }

    public void setOpen_pic(String open_pic) {
        this.open_pic = open_pic;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
