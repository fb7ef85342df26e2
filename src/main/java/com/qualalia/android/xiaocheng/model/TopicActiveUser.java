/*
 * An active user of a topic, with avatar and follow state. setIs_focus lets a follow or unfollow
 * update the row without fetching again.
 */
package com.qualalia.android.xiaocheng.model;

public class TopicActiveUser {

    private String user_id;
    private String user_account;
    private String tx_pic;
    private int is_focus;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_account() {
        return user_account;
    }

    public String getTx_pic() {
        return tx_pic;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }
}
