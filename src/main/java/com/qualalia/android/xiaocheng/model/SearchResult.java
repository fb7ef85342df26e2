/*
 * Holds the result of a search, split into three lists: posts in subject_list, life shows in
 * lifeshow_list, and users. Posts and life shows both use the SearchItem shape, while users use
 * UserListBean.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class SearchResult {

    private List<SearchItem> subject_list;
    private List<SearchItem> lifeshow_list;
    private List<UserListBean> user_list;

    public List<SearchItem> getSubject_list() {
        return subject_list;
    }

    public List<SearchItem> getLifeshow_list() {
        return lifeshow_list;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    /**
     * One user hit: id, name, signature, sex as text, and avatar.
     */
    public static class UserListBean {

        private String id;
        private String user_account;
        private String signature;
        /**
         * "1" is male.
         */
        private String sex;
        private String tx_pic;

        public String getId() {
            return id;
        }

        public String getUser_account() {
            return user_account;
        }

        public String getSignature() {
            return signature;
        }

        public String getSex() {
            return sex;
        }

        public String getTx_pic() {
            return tx_pic;
        }
    }
}
