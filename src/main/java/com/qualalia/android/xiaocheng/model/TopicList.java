package com.qualalia.android.xiaocheng.model;

import java.util.List;

/**
 * Holds one category of topics: its name and the topics in it. Each FindBean gives the id,
 * picture, name, and post and member counts as strings, plus member avatars.
 */
public class TopicList {

    private String cat_name;
    private List<FindBean> find;

    public String getCat_name() {
        return cat_name;
    }

    public List<FindBean> getFind() {
        return find;
    }

    public static class FindBean {

        private String id;
        private String thumb_img;
        private String group_name;
        private String subject_num;
        private String join_num;
        private List<UserInfoBean> user_info;

        public String getId() {
            return id;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getSubject_num() {
            return subject_num;
        }

        public String getJoin_num() {
            return join_num;
        }

        public List<UserInfoBean> getUser_info() {
            return user_info;
        }

        /**
         * Holds only the avatar url; TopicInfo.UserInfoBean extends it without adding fields.
         */
        public static class UserInfoBean {

            private String tx_pic;

            public String getTx_pic() {
                return tx_pic;
            }
        }
    }
}
