/*
 * Inflates connection rows from the same layout the follow list uses and caches their name, avatar
 * and state views in a holder stored on each row's tag. It takes a raw List and extends
 * MyBaseAdapter without a type argument, so the items have no element type in this class.
 */
package com.qualalia.android.xiaocheng.view.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyConnectionAdapter extends MyBaseAdapter {

    private Context context;

    /**
     * Only the context is kept here; the list is handed to the base class alone.
     */
    public MyConnectionAdapter(List list,Context context) {
        super(list);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created and tagged only when a row is first inflated, and
        // AutoUtils.autoSize scaling happens at the same point.
        if (convertView==null){
            ViewHolder holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_my_connection,parent,false);
            holder.name= (TextView) convertView.findViewById(R.id.text_item_connection_name);
            holder.icon= (ImageView) convertView.findViewById(R.id.image_item_connection_icon);
            holder.state= (ImageView) convertView.findViewById(R.id.image_item_connection_state);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        }
        ViewHolder tag=(ViewHolder) convertView.getTag();
        return convertView;
    }

    /**
     * Private holder for the three views looked up from one row.
     */
    private class ViewHolder{
        public TextView name;
        public ImageView icon;
        public ImageView state;
    }
}
