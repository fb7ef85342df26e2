/*
 * Binds topic summaries into BaseQuickAdapter rows built from item_topic_recycle: cover image,
 * topic name, post count, participant text and up to three participant avatars. convert runs for
 * each bound row and sets every view from the given FindBean. It also attaches the row click
 * listener, which passes the topic id to the TopicRecycleAdapter listener given to the
 * constructor.
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.TopicList;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;

import java.util.List;

/**
 * 话题列表adapter
 */
public class SingleTopicAdapter extends BaseQuickAdapter<TopicList.FindBean> {
    private Context context;
    private TopicRecycleAdapter.OnRecycleItemClickListener onRecycleItemClickListener;

    public SingleTopicAdapter(Context context, List<TopicList.FindBean> data, TopicRecycleAdapter.OnRecycleItemClickListener onRecycleItemClickListener) {
        // Every row is inflated from this one layout.
        super(R.layout.item_topic_recycle, data);
        this.context = context;
        this.onRecycleItemClickListener = onRecycleItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final TopicList.FindBean topicList) {
        ImageLoadUtil.loadPosts(context, topicList.getThumb_img(), (ImageView) baseViewHolder.getView(R.id.image_item_topic_icon));
        baseViewHolder.setText(R.id.text_item_topic_title, topicList.getGroup_name());
        // The count is shown after the prefix "帖子", for example "帖子12".
        baseViewHolder.setText(R.id.text_item_topic_number, "帖子" + topicList.getSubject_num());

        // Join_num is compared as the string "0"; any other value is shown inside the sentence, so
        // "5" reads "等5人参加".
        if ("0".equals(topicList.getJoin_num())) {
            baseViewHolder.setText(R.id.text_item_topic_join_number, "暂无人参加");
        } else {
            baseViewHolder.setText(R.id.text_item_topic_join_number, "等" + topicList.getJoin_num() + "人参加");
        }

        // At most the first three participant avatars are shown, one per slot. Slots without a
        // participant are hidden.
        List<TopicList.FindBean.UserInfoBean> list = topicList.getUser_info();
        // All three slots are hidden first because rows are reused, and an earlier topic's avatars
        // would otherwise stay visible.
        baseViewHolder.setVisible(R.id.image_item_topic_1, false);
        baseViewHolder.setVisible(R.id.image_item_topic_2, false);
        baseViewHolder.setVisible(R.id.image_item_topic_3, false);
        // A null participant list leaves all three slots hidden.
        if ( list != null) {

            if (list.size() > 0) {
                baseViewHolder.setVisible(R.id.image_item_topic_1, true);
                ImageLoadUtil.loadIcon(context, list.get(0).getTx_pic(), (ImageView) baseViewHolder.getView(R.id.image_item_topic_1));
            }

            if (list.size() > 1) {
                baseViewHolder.setVisible(R.id.image_item_topic_2, true);
                ImageLoadUtil.loadIcon(context, list.get(1).getTx_pic(), (ImageView) baseViewHolder.getView(R.id.image_item_topic_2));
            }

            if (list.size() > 2) {
                baseViewHolder.setVisible(R.id.image_item_topic_3, true);
                ImageLoadUtil.loadIcon(context, list.get(2).getTx_pic(), (ImageView) baseViewHolder.getView(R.id.image_item_topic_3));
            }
        }
        baseViewHolder.setOnClickListener(R.id.rl_topic_recycle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the topic id, not the row position, to the listener.
                onRecycleItemClickListener.onClick(v, topicList.getId());
            }
        });
    }

}
