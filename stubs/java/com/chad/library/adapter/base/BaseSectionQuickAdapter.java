// Stand-in for BaseRecyclerViewAdapterHelper's BaseSectionQuickAdapter: header rows use the head layout and convertHead, the others the row layout and convert.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity> extends BaseQuickAdapter<T> {
    private static final int TYPE_HEAD = 1;
    private int sectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).isHeader ? TYPE_HEAD : 0;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return viewType == TYPE_HEAD ? sectionHeadResId : super.getLayoutResId(viewType);
    }

    @Override
    protected void bind(BaseViewHolder holder, T item) {
        if (item.isHeader) {
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }

    protected abstract void convertHead(BaseViewHolder helper, T item);
}
