/*
 * Adapts NewsClassify to the adapter library's SectionEntity, so one list can mix header rows and
 * item rows.
 */
package com.qualalia.android.xiaocheng.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 描述：新闻分类明细section
 */

public class NewsClassifySection extends SectionEntity<NewsClassify> {
    /**
     * Builds a header row from its title text; the boolean states whether this row is a header.
     */
    public NewsClassifySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds an item row that wraps one NewsClassify.
     */
    public NewsClassifySection(NewsClassify newsClassify) {
        super(newsClassify);
    }
}
