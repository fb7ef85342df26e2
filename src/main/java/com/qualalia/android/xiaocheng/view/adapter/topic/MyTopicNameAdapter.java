/*
 * RecyclerView adapter that lists the names of joined topic groups, one text row each. A tap on a
 * name goes to the OnItemChildClickListener given at construction, and refresh swaps in a new list
 * and redraws every row.
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.model.PersonalHomeInformation;

import java.util.List;

/**
 * 个人主页参与的话题名称
 */
public class MyTopicNameAdapter extends RecyclerView.Adapter<MyTopicNameAdapter.MyViewHolder> {

    private Context context;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<PersonalHomeInformation.JoinBean> list;
    private OnItemChildClickListener onItemChildClickListener;

    public MyTopicNameAdapter(Context context, List<PersonalHomeInformation.JoinBean> list, OnItemChildClickListener onItemChildClickListener) {
        this.context = context;
        this.list = list;
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching so RecyclerView can add them itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_name, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.name.setText(list.get(position).getGroup_name());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is always an empty string here. The listener tells rows
                // apart by the position captured when the row was bound.
                onItemChildClickListener.onClick(v, "", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The new list replaces the old reference rather than being copied into it, and
     * notifyDataSetChanged rebinds all rows.
     */
    public void refresh(List<PersonalHomeInformation.JoinBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.text_item_topic_name);
        }
    }
}
