package com.qualalia.android.xiaocheng.view.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.MessageList;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MessageAdapter extends MyBaseAdapter<MessageList> {
    private List<MessageList> list;
    private Context context;

    public MessageAdapter(Context context, List<MessageList> list) {
        super(list);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_center, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.nickname = (TextView) convertView.findViewById(R.id.text_item_message_nickname);
            holder.content = (TextView) convertView.findViewById(R.id.text_item_message_content);
            holder.time = (TextView) convertView.findViewById(R.id.text_item_message_time);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_item_message_icon);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        MessageList message = list.get(position);
        holder.nickname.setText(message.getMsg_title());
        holder.content.setText(message.getMsg_content());
        ImageLoadUtil.loadIcon(context, message.getMsg_pic(), holder.icon);
        return convertView;
    }

    @Override
    public void refresh(List<MessageList> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView nickname, content, time;
        ImageView icon;
    }
}
