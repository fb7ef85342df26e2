/*
 * Data holder for one fan record: app_id, befocus_user_id, fans_user_id, fans_user_account,
 * fans_tx_pic and ctime. All six are Strings that stay null until set, and the getters return
 * exactly what was stored.
 */
package com.qualalia.android.xiaocheng.model;

public class FansList {

    private String app_id;
    /**
     * Ids are kept as Strings, so compare them with equals rather than as numbers.
     */
    private String befocus_user_id;
    /**
     * Kept as raw text, with no parsing into a date or time here.
     */
    private String ctime;
    private String fans_tx_pic;
    private String fans_user_account;
    private String fans_user_id;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getFans_user_id() {
        return fans_user_id;
    }

    public void setFans_user_id(String fans_user_id) {
        this.fans_user_id = fans_user_id;
    }

    public String getBefocus_user_id() {
        return befocus_user_id;
    }

    public void setBefocus_user_id(String befocus_user_id) {
        this.befocus_user_id = befocus_user_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getFans_tx_pic() {
        return fans_tx_pic;
    }

    public void setFans_tx_pic(String fans_tx_pic) {
        this.fans_tx_pic = fans_tx_pic;
    }

    public String getFans_user_account() {
        return fans_user_account;
    }

    public void setFans_user_account(String fans_user_account) {
        this.fans_user_account = fans_user_account;
    }
}
