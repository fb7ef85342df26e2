/*
 * Section wrapper for TopicList.FindBean: one constructor builds a data row, the other a header
 * row from text.
 */
package com.qualalia.android.xiaocheng.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TopicSection extends SectionEntity<TopicList.FindBean> {
    public TopicSection(TopicList.FindBean findBean) {
        super(findBean);
    }

    public TopicSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
