package com.qualalia.android.xiaocheng.model;

public class SystemMessage {

    private String id;
    private String title;
    private String content;
    private String ctime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }
}
