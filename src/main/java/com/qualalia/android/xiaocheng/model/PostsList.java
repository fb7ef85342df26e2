/*
 * Holds one page of posts for a list screen. Each entry extends SearchItem, which gives it the id,
 * avatar, name, content, time and pictures, and adds the author id, flags, counts, like state and
 * a share card.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class PostsList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends SearchItem {

        private String user_id;
        private String is_pub;
        /**
         * "1" for a pinned post.
         */
        private String is_top;
        private String read_num;
        private String comment_num;
        /**
         * zan and is_zan are ints here but Strings in SubIndexListInfo.ListBean, so code that
         * handles both kinds of list cannot share one setter call.
         */
        private int zan;
        private int is_zan;
        private String sex;
        private ShareBean share;

        public String getUser_id() {
            return user_id;
        }

        public String getIs_pub() {
            return is_pub;
        }

        public String getIs_top() {
            return is_top;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public String getSex() {
            return sex;
        }

        public ShareBean getShare() {
            return share;
        }

        /**
         * An empty subclass that reads the same four share fields as PostsDetail.ShareBean.
         */
        public static class ShareBean extends PostsDetail.ShareBean {
        }
    }
}
