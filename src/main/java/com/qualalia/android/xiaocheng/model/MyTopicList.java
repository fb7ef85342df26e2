package com.qualalia.android.xiaocheng.model;

/**
 * A topic the user has joined: a topic card with its description.
 */
public class MyTopicList extends TopicList.FindBean {

    /**
     * The other fields are inherited from TopicList.FindBean.
     */
    private String description;

    public String getDescription() {
        return description;
    }
}
