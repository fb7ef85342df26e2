/*
 * Wraps a TopicName as an item for the adapter library's sectioned lists: one constructor makes a
 * header row from text, the other a data row.
 */
package com.qualalia.android.xiaocheng.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.qualalia.android.xiaocheng.TopicName;

public class TopicNameSection extends SectionEntity<TopicName> {
    public TopicNameSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public TopicNameSection(TopicName topicName) {
        super(topicName);
    }
}
