/*
 * Holds three Strings (mobile, tx_pic and user_account), each stored and returned unchanged by its
 * accessor and null until set.
 */
package com.qualalia.android.xiaocheng.model;

public class ChatInfo {
    private String mobile;
    private String tx_pic;
    private String user_account;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
}
