/*
 * Lists TopicNameSection group names through BaseQuickAdapter and colors one row green, the row
 * whose layout position equals choosePosition, with every other row in text_black3. While binding
 * the chosen row, convert also stores its TextView, so getChooseView returns the last view bound
 * at that position. setChoosePosition only stores the new index; colors change only when the
 * caller makes the rows rebind.
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.TopicNameSection;

import java.util.List;

public class TopicNameAdapter extends BaseQuickAdapter<TopicNameSection> {


    private int choosePosition;
    private TextView chooseView;
    private Context context;

    public TopicNameAdapter(Context context, int layoutResId, List<TopicNameSection> data, int choosePosition) {
        super(layoutResId, data);
        this.choosePosition = choosePosition;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TopicNameSection topicNameSection) {
        baseViewHolder.setText(R.id.text_item_topic_name, topicNameSection.t.getGroup_name());
        if (choosePosition == baseViewHolder.getLayoutPosition()) {
            // Stays null until the chosen row has been bound, and is not cleared when another
            // position is chosen.
            chooseView = baseViewHolder.getView(R.id.text_item_topic_name);
            baseViewHolder.setTextColor(R.id.text_item_topic_name, context.getResources().getColor(R.color.green));
        }else {
            baseViewHolder.setTextColor(R.id.text_item_topic_name, context.getResources().getColor(R.color.text_black3));
        }
    }

    public TextView getChooseView() {
        return chooseView;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }
}
