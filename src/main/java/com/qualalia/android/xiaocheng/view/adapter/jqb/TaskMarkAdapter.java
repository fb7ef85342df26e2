/*
 * Shows task labels with BaseQuickAdapter: each label is inflated from item_task_mark and its name
 * is set on the text view.
 */
package com.qualalia.android.xiaocheng.view.adapter.jqb;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.TaskDetail;

import java.util.List;

/**
 * 任务标签（横向一排）
 */
public class TaskMarkAdapter extends BaseQuickAdapter<TaskDetail.Label> {
    public TaskMarkAdapter(Context context, List<TaskDetail.Label> list) {
        super(R.layout.item_task_mark, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskDetail.Label label) {
        // Called by the base adapter for each bound row, with that row's label.
        holder.setText(R.id.text_item_task_mark, label.getName());
    }
}
