package com.qualalia.android.xiaocheng.model;

/**
 * A topic's introduction: what the topic header shows, plus its description.
 */
public class TopicDetail extends TopicInfo {

    /**
     * Present only in the introduction reply. TopicInfo itself has no description.
     */
    private String description;

    public String getDescription() {
        return description;
    }
}
