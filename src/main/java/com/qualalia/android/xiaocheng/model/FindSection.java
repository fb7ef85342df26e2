/*
 * Extends SectionEntity from BaseRecyclerViewAdapterHelper so a list can mix header rows with
 * BlockBean item rows.
 */
package com.qualalia.android.xiaocheng.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FindSection extends SectionEntity<FindList.BlockBean> {
    /**
     * Builds a header row; the flag and text are handed straight to SectionEntity.
     */
    public FindSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds an item row that wraps one BlockBean.
     */
    public FindSection( FindList.BlockBean blockBean) {
        super(blockBean);
    }
}
