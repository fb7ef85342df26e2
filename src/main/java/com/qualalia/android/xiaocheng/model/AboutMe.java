/*
 * Data holder for one record whose fields fall into groups by the prefixes b_, rel_, rrel_, tz_
 * and user_, plus a list of nested RepBean entries. Every field has a getter and setter that store
 * and return the value as given, with no checks, copies or conversions. String and list fields
 * stay null until set, and int fields stay 0.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class AboutMe {

    private String b_user_account;
    private String b_user_id;
    private String rel_content;
    private String rel_id;
    private String rel_time;
    /**
     * An int, so it reads 0 when never set; 0 cannot be told apart from a missing value.
     */
    private int rel_type;
    /**
     * Null until setRep is called; readers must check for null before iterating.
     */
    private List<RepBean> rep;
    private String rrel_content;
    private String rrel_id;
    private String tz_content;
    private String tz_id;
    /**
     * A single String rather than a list, so any splitting into separate items is left to the code
     * that reads it.
     */
    private String tz_pictures;
    private String tz_title;
    /**
     * Another int that defaults to 0 when unset, like rel_type.
     */
    private int tz_type;
    private String user_account;
    private String user_id;
    /**
     * An int that defaults to 0 when unset, so 0 is also what an absent value reads as.
     */
    private int user_sex;
    private String user_tx_pic;

    public String getUser_id() {
        return user_id;
    }

    public String getB_user_account() {
        return b_user_account;
    }

    public String getTz_content() {
        return tz_content;
    }

    public void setTz_content(String tz_content) {
        this.tz_content = tz_content;
    }

    public void setB_user_account(String b_user_account) {
        this.b_user_account = b_user_account;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getUser_tx_pic() {
        return user_tx_pic;
    }

    public void setUser_tx_pic(String user_tx_pic) {
        this.user_tx_pic = user_tx_pic;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public String getB_user_id() {
        return b_user_id;
    }

    public void setB_user_id(String b_user_id) {
        this.b_user_id = b_user_id;
    }

    public int getTz_type() {
        return tz_type;
    }

    public void setTz_type(int tz_type) {
        this.tz_type = tz_type;
    }

    public String getTz_id() {
        return tz_id;
    }

    public void setTz_id(String tz_id) {
        this.tz_id = tz_id;
    }

    public String getTz_title() {
        return tz_title;
    }

    public void setTz_title(String tz_title) {
        this.tz_title = tz_title;
    }

    public String getTz_pictures() {
        return tz_pictures;
    }

    public void setTz_pictures(String tz_pictures) {
        this.tz_pictures = tz_pictures;
    }

    public int getRel_type() {
        return rel_type;
    }

    public void setRel_type(int rel_type) {
        this.rel_type = rel_type;
    }

    public String getRel_id() {
        return rel_id;
    }

    public void setRel_id(String rel_id) {
        this.rel_id = rel_id;
    }

    public String getRel_content() {
        return rel_content;
    }

    public void setRel_content(String rel_content) {
        this.rel_content = rel_content;
    }

    public String getRel_time() {
        return rel_time;
    }

    public void setRel_time(String rel_time) {
        this.rel_time = rel_time;
    }

    public String getRrel_id() {
        return rrel_id;
    }

    public void setRrel_id(String rrel_id) {
        this.rrel_id = rrel_id;
    }

    public String getRrel_content() {
        return rrel_content;
    }

    public void setRrel_content(String rrel_content) {
        this.rrel_content = rrel_content;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * record's list too; returns null if nothing was set.
     */
    public List<RepBean> getRep() {
        return rep;
    }

    /**
     * Keeps the reference passed in, so later changes the caller makes to that list show up here.
     */
    public void setRep(List<RepBean> rep) {
        this.rep = rep;
    }

    /**
     * Static nested type, so entries can be created without an AboutMe instance; its seven String
     * fields are all null until set and pass through their accessors unchanged.
     */
    public static class RepBean {

        private String b_comment_id;
        private String b_user_account;
        private String b_user_id;
        private String c_user_account;
        private String c_user_id;
        private String content;
        private String id;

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
}
