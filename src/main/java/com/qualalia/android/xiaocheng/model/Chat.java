/*
 * One chat message parsed from the server: the sender type, time, text and avatar, with getters
 * only.
 */
package com.qualalia.android.xiaocheng.model;

public class Chat {

    /**
     * 1 is a message of mine.
     */
    private int type;
    /**
     * The time stays as the server's text and is not parsed.
     */
    private String ctime;
    private String msg;
    private String tx_pic;

    public int getType() {
        return type;
    }

    public String getCtime() {
        return ctime;
    }

    public String getMsg() {
        return msg;
    }

    public String getTx_pic() {
        return tx_pic;
    }
}
