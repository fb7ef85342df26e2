package com.qualalia.android.xiaocheng.model;

/**
 * A post on a personal home page: a post with the name of its topic.
 */
public class PersonalPostsInfo extends PostsList.ListBean {

    /**
     * PostsList entries do not carry this field, so read it only from home-page replies.
     */
    private String group_name;

    public String getGroup_name() {
        return group_name;
    }
}
