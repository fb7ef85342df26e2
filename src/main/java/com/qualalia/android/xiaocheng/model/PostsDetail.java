/*
 * Holds a post opened in full: title, author, topic, like state, read count, body, address,
 * pictures and share card. Unlike the post list entries it has no setters, so its like state
 * changes only when the post is fetched again.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.ArrayList;

public class PostsDetail {

    private String title;
    private String user_id;
    private String group_id;
    private String group_name;
    private int is_pub;
    private int is_zan;
    private int zan;
    private String tx_pic;
    private String user_account;
    private String ctime;
    /**
     * read_num is text, so parse it before doing any arithmetic.
     */
    private String read_num;
    private String content;
    private String address;
    /**
     * Declared as ArrayList, the type that Intent extras such as putStringArrayListExtra accept.
     */
    private ArrayList<String> pictures;
    private ArrayList<String> thumb_pics;
    private ShareBean share;

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getIs_pub() {
        return is_pub;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public int getZan() {
        return zan;
    }

    public String getTx_pic() {
        return tx_pic;
    }

    public String getUser_account() {
        return user_account;
    }

    public String getCtime() {
        return ctime;
    }

    public String getRead_num() {
        return read_num;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }

    public ArrayList<String> getThumb_pics() {
        return thumb_pics;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * The share card: title, picture, url and description. PostsList.ListBean.ShareBean and
     * TaskDetail.Share both extend it, so a change here also reaches the share cards of list
     * entries and tasks.
     */
    public static class ShareBean {

        private String title;
        private String pic;
        private String url;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }
    }
}
