/*
 * Binds TopicSection entries into a sectioned list through BaseSectionQuickAdapter. Header entries
 * go through convertHead and show only their header text. Content entries go through convert and
 * show the topic's thumbnail, name, post count, join count and up to three member avatars. A tap
 * on the entry's rl_topic_recycle container passes the topic id to the OnRecycleItemClickListener
 * given at construction.
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.TopicList;
import com.qualalia.android.xiaocheng.model.TopicSection;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;

import java.util.List;

public class TopicRecycleAdapter extends BaseSectionQuickAdapter<TopicSection> {

    private Context context;

    private OnRecycleItemClickListener onRecycleItemClickListener;

    public TopicRecycleAdapter(Context context, int layoutResId, int sectionHeadResId, List<TopicSection> data, OnRecycleItemClickListener onRecycleItemClickListener) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
        this.onRecycleItemClickListener = onRecycleItemClickListener;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TopicSection item) {
        helper.setText(R.id.text_topic_header_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final TopicSection topicSection) {
        ImageLoadUtil.loadPosts(context, topicSection.t.getThumb_img(), (ImageView) baseViewHolder.getView(R.id.image_item_topic_icon));

        baseViewHolder.setText(R.id.text_item_topic_title, topicSection.t.getGroup_name());

        // The count is appended after the fixed prefix "帖子"; a subject_num of 12 shows "帖子12".
        baseViewHolder.setText(R.id.text_item_topic_number, "帖子" + topicSection.t.getSubject_num());

        // The comparison is made on the literal, so a null join_num reaches the else branch
        // instead of throwing. "0" shows "暂无人参加", and "12" shows "等12人参加".
        if ("0".equals(topicSection.t.getJoin_num())){
            baseViewHolder.setText(R.id.text_item_topic_join_number, "暂无人参加");
        }else{
            baseViewHolder.setText(R.id.text_item_topic_join_number, "等" + topicSection.t.getJoin_num() + "人参加");
        }
        List<TopicList.FindBean.UserInfoBean> list = topicSection.t.getUser_info();

        // Avatars are hidden first and then shown for each available user, so a recycled card
        // never keeps the previous card's extra avatars.
        baseViewHolder.setVisible(R.id.image_item_topic_1, false);
        baseViewHolder.setVisible(R.id.image_item_topic_2, false);
        baseViewHolder.setVisible(R.id.image_item_topic_3, false);
        if (list != null){
            if (list.size()>0){
                baseViewHolder.setVisible(R.id.image_item_topic_1, true);
                ImageLoadUtil.loadIcon(context, list.get(0).getTx_pic(), (ImageView) baseViewHolder.getView(R.id.image_item_topic_1));
            }
            if (list.size()>1){
                baseViewHolder.setVisible(R.id.image_item_topic_2, true);
                ImageLoadUtil.loadIcon(context, list.get(1).getTx_pic(), (ImageView) baseViewHolder.getView(R.id.image_item_topic_2));
            }
            // Only the first three users are shown; a fourth or later entry is ignored.
            if (list.size()>2){
                baseViewHolder.setVisible(R.id.image_item_topic_3, true);
                ImageLoadUtil.loadIcon(context, list.get(2).getTx_pic(), (ImageView) baseViewHolder.getView(R.id.image_item_topic_3));
            }
        }


        // The listener is replaced on every bind so that it captures this entry's section; the
        // listener passed at construction must be non-null.
        baseViewHolder.setOnClickListener(R.id.rl_topic_recycle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecycleItemClickListener.onClick(v, topicSection.t.getId());
            }
        });
    }

    /**
     * Receives the tapped container and the id string of the topic that was bound to it.
     */
    public interface  OnRecycleItemClickListener{
        void onClick(View view, String id);
    }

}
