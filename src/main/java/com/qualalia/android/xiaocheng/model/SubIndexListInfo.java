/*
 * Holds one page of this list, with its entries and last_get_time, the time string the server
 * returns along with the page.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class SubIndexListInfo {

    private List<ListBean> list;
    private String last_get_time;

    public List<ListBean> getList() {
        return list;
    }

    public String getLast_get_time() {
        return last_get_time;
    }

    /**
     * An entry that extends SearchItem with the topic id and name, counts and like state. Unlike
     * PostsList.ListBean, zan and is_zan are Strings here. Changing a like locally therefore means
     * parsing zan, adding one and writing it back as text, for example "3" becomes "4".
     */
    public static class ListBean extends SearchItem {

        private String user_id;
        private String group_id;
        private String is_pub;
        private String read_num;
        private String group_name;
        private String comment_num;
        private String zan;
        private String sex;
        private String is_zan;

        public String getUser_id() {
            return user_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getIs_pub() {
            return is_pub;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getSex() {
            return sex;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }
    }
}
