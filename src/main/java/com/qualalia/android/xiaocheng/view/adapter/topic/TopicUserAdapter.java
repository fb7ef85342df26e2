/*
 * Builds the rows of a ranked user list for a topic. Each row shows an account name, an avatar, a
 * rank badge starting at 1 and coloured by place, and either a follow or an unfollow button chosen
 * by the user's focus flag. getView reads the adapter's own list field, and refresh replaces that
 * field before notifying, so rows are bound from the latest data. Both buttons report clicks to
 * one shared listener with the user id and the row position.
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.model.TopicActiveUser;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TopicUserAdapter extends MyBaseAdapter<TopicActiveUser>{

    private Context context;
    /**
     * Read by getView and replaced by refresh; the base class is given the same list through
     * super.
     */
    private List<TopicActiveUser> list;
    /**
     * Shared by the follow and unfollow buttons; the clicked View passed along is what tells them
     * apart.
     */
    private OnItemChildClickListener onItemChildClickListener;


    public TopicUserAdapter(List<TopicActiveUser> list, Context context, OnItemChildClickListener onItemChildClickListener) {
        super(list);
        this.context=context;
        this.list=list;
        this.onItemChildClickListener=onItemChildClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are looked up and scaled only when a row is first inflated; recycled rows reuse
        // the holder stored in the tag.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_topic_user,parent,false);
            ViewHolder holder=new ViewHolder();
            holder.name= (TextView) convertView.findViewById(R.id.text_item_topic_user_name);
            holder.icon= (ImageView) convertView.findViewById(R.id.image_item_topic_user_icon);
            holder.rank= (TextView) convertView.findViewById(R.id.text_item_topic_user_rank);
            holder.attention= (TextView) convertView.findViewById(R.id.text_item_topic_user_attention);
            holder.cancel= (TextView) convertView.findViewById(R.id.text_item_topic_user_cancel);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        }

        ViewHolder holder= (ViewHolder) convertView.getTag();
        holder.name.setText(list.get(position).getUser_account());
        ImageLoadUtil.loadIcon(context,list.get(position).getTx_pic(),holder.icon);
        // Rank text is position plus one, so position 4 shows "5".
        holder.rank.setText(String.valueOf(position+1));
        // The first three places get red, orange and yellow badges, and position 3 onward is gray.
        // Every branch sets a background, so a recycled row never keeps an old colour.
        if (position==0){
            holder.rank.setBackgroundResource(R.drawable.circle_red);
        }else if (position==1){
            holder.rank.setBackgroundResource(R.drawable.circle_orange);
        }else if (position==2){
            holder.rank.setBackgroundResource(R.drawable.circle_yellow);
        }else{
            holder.rank.setBackgroundResource(R.drawable.circle_gray);
        }

        // A focus flag of 0 shows only the follow button; any other value shows only the unfollow
        // button.
        if (list.get(position).getIs_focus()==0){
            holder.attention.setVisibility(View.VISIBLE);
            holder.cancel.setVisibility(View.GONE);
        }else{
            holder.attention.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every bind, so the captured position matches the row now shown and
        // not the one the view was first made for.
        holder.attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onClick(v,list.get(position).getUser_id(),position);
            }
        });
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onClick(v,list.get(position).getUser_id(),position);
            }
        });
        return convertView;
    }

    @Override
    public void refresh(List<TopicActiveUser> refreshData) {
        super.refresh(refreshData);
        // Assigned before notifyDataSetChanged so that the redraw reads the new list.
        this.list=refreshData;
        notifyDataSetChanged();
    }

    static class ViewHolder{
        TextView name;
        ImageView icon;
        TextView rank;
        TextView attention;
        TextView cancel;
    }
}
