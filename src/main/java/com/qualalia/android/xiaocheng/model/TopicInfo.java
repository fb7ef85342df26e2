package com.qualalia.android.xiaocheng.model;

import java.util.List;

/**
 * Holds the header data for a topic page: picture, name, post count, member count, join state and
 * member avatars. TopicDetail extends it with a description.
 */
public class TopicInfo {

    private String thumb_img;
    private String group_name;
    private String subject_num;
    /**
     * join_num is an int here but a String in TopicList.FindBean.
     */
    private int join_num;
    /**
     * 2 means not joined.
     */
    private int is_join;
    private List<UserInfoBean> user_info;

    public String getThumb_img() {
        return thumb_img;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getSubject_num() {
        return subject_num;
    }

    public int getJoin_num() {
        return join_num;
    }

    public int getIs_join() {
        return is_join;
    }

    public List<UserInfoBean> getUser_info() {
        return user_info;
    }

    /**
     * The same avatar-only bean as in TopicList, with no fields added.
     */
    public static class UserInfoBean extends TopicList.FindBean.UserInfoBean {
    }
}
