/*
 * Holds a count and a list of ListBean entries. Each entry pairs z_user_id, ztime and zan with the
 * account, tx_pic and signature of a user. Every value, including count and zan, is a String.
 * Nothing here ties count to the list, and the class has no logic beyond plain getters and
 * setters.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

/**
 * 描述：论坛帖子赞过记录
 */

public class PostsZanRecordList {

    /**
     * count is text and is not derived from list. Nothing keeps it equal to list.size(), and
     * reading it as a number needs Integer.parseInt.
     */
    private String count; //赞的总数
    /**
     * The setter stores the given list reference, so the caller and this object share the same
     * list.
     */
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean is a static nested class, so it can be created on its own as new
     * PostsZanRecordList.ListBean() without an outer instance.
     */
    public static class ListBean {

        private String z_user_id;
        private String ztime;
        /**
         * zan and ztime are Strings as well, so ordering entries by time or by zan as text puts
         * "10" before "9" unless the values are parsed first.
         */
        private String zan;
        private String user_account;
        private String tx_pic;
        private String signature;

        public String getZ_user_id() {
            return z_user_id;
        }

        public void setZ_user_id(String z_user_id) {
            this.z_user_id = z_user_id;
        }

        public String getZtime() {
            return ztime;
        }

        public void setZtime(String ztime) {
            this.ztime = ztime;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getUser_account() {
            return user_account;
        }

        public void setUser_account(String user_account) {
            this.user_account = user_account;
        }

        public String getTx_pic() {
            return tx_pic;
        }

        public void setTx_pic(String tx_pic) {
            this.tx_pic = tx_pic;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
