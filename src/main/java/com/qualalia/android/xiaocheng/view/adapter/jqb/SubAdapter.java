/*
 * Lists TaskDetail.Sub entries as rows holding a phone number and a review-state label, building
 * directly on BaseAdapter with a ViewHolder kept in each row's tag.
 */
package com.qualalia.android.xiaocheng.view.adapter.jqb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.TaskDetail;

import java.util.ArrayList;

public class SubAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<TaskDetail.Sub> list;

    public SubAdapter(Context context, ArrayList<TaskDetail.Sub> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view calls neither getView nor getItem.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are looked up and tagged only on inflation; recycled rows reuse the holder
            // from their tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.sub_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.phone = (TextView) convertView.findViewById(R.id.text_sub_phone);
            viewHolder.state = (TextView) convertView.findViewById(R.id.text_sub_state);
            convertView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.phone.setText(list.get(position).getMobile());

        // "1" maps to under review in gray, "2" to passed in green, and "3" to failed in red.
        // Calling equals on the literal means a null code matches nothing. Any other value changes
        // neither the state text nor its color.
        String is_check = list.get(position).getIs_check();
        if ("1".equals(is_check)) {
            holder.state.setText("审核中");
            holder.state.setTextColor(context.getResources().getColor(R.color.text_gray));
        } else if ("2".equals(is_check)) {
            holder.state.setText("已通过");
            holder.state.setTextColor(context.getResources().getColor(R.color.green));
        } else if ("3".equals(is_check)) {
            holder.state.setText("未通过");
            holder.state.setTextColor(context.getResources().getColor(R.color.text_red));
        }


        return convertView;
    }

    class ViewHolder {
        public TextView phone;
        public TextView state;
    }
}
