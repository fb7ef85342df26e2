/*
 * Binds rows of the user's topic list through BaseQuickAdapter, which calls convert for each item
 * with a holder for the row layout given at construction.
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.MyTopicList;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;

import java.util.List;

public class MyTopicAdapter extends BaseQuickAdapter<MyTopicList> {

    private Context context;

    public MyTopicAdapter(Context context, int layoutResId, List<MyTopicList> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyTopicList myTopicList) {
        // The thumbnail is loaded through ImageLoadUtil, and the text fields are then set by view
        // id on the holder.
        ImageLoadUtil.loadPosts(context, myTopicList.getThumb_img(), (ImageView)holder.getView(R.id.image_item_my_topic_icon));
        holder.setText(R.id.text_item_my_topic_title, myTopicList.getGroup_name());
        // Joins the participant count and the subject count into one phrase separated by a middle
        // dot. For example, 12 and 3 give 已有12人参与·3条主题.
        holder.setText(R.id.text_item_my_topic_number,
                "已有" + myTopicList.getJoin_num() + "人参与" + "·" + myTopicList.getSubject_num() +"条主题");
        holder.setText(R.id.text_item_my_topic_describe, myTopicList.getDescription());
    }
}
