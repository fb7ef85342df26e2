/*
 * Holds one listed user: String id, account and picture, plus an int is_focus flag. Accessors pass
 * values through unchanged; strings start null, the int starts 0.
 */
package com.qualalia.android.xiaocheng.model;

public class AttentionList {

    /**
     * An int, so it reads 0 when unset and that cannot be told apart from an explicit 0.
     */
    private int is_focus;
    private String tx_pic;
    private String user_account;
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTx_pic() {
        return tx_pic;
    }

    public void setTx_pic(String tx_pic) {
        this.tx_pic = tx_pic;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }
}
