/*
 * One message entry with title, content and picture, all as read-only strings.
 */
package com.qualalia.android.xiaocheng.model;

public class MessageList {

    private String msg_title;
    private String msg_content;
    private String msg_pic;

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_pic() {
        return msg_pic;
    }
}
