package com.qualalia.android.xiaocheng.model;

import java.util.List;

/**
 * A post or a life show as a search lists it. The entries of the post lists are built on it.
 */
public class SearchItem {

    /**
     * id is a String so it can be passed on as an Intent extra unchanged.
     */
    private String id;
    private String tx_pic;
    private String user_account;
    private String content;
    private String ctime;
    /**
     * Gson leaves this null when the reply has no pictures key, so check it before use.
     */
    private List<String> pictures;

    public String getId() {
        return id;
    }

    public String getTx_pic() {
        return tx_pic;
    }

    public String getUser_account() {
        return user_account;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public List<String> getPictures() {
        return pictures;
    }
}
