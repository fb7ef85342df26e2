/*
 * Topic group id and name with getters and setters. DbService saves them as a list and loads them
 * back in insertion order.
 */
package com.qualalia.android.xiaocheng;

/**
 * 话题小组名称（subject/getGroupName）
 */
public class TopicName {
    private String id;
    private String group_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
