package com.qualalia.android.xiaocheng.view.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.OtherMessageList;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.TimeUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.loopj.android.http.RequestParams;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OtherMessageAdapter extends MyBaseAdapter<OtherMessageList> {
    private List<OtherMessageList> list;
    private Context context;
    private RequestParams params;
    private ViewHolder holder;

    public OtherMessageAdapter(Context context, List<OtherMessageList> list) {
        super(list);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_center, parent, false);
            holder = new ViewHolder();
            holder.nickname = (TextView) convertView.findViewById(R.id.text_item_message_nickname);
            holder.content = (TextView) convertView.findViewById(R.id.text_item_message_content);
            holder.time = (TextView) convertView.findViewById(R.id.text_item_message_time);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_item_message_icon);
            holder.date= (TextView) convertView.findViewById(R.id.text_item_message_date);
            holder.newMsg= (TextView) convertView.findViewById(R.id.text_item_new_content);

            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OtherMessageList message = list.get(position);
        holder.nickname.setText(message.getTo_nickname());
        ImageLoadUtil.loadIcon(context, message.getTo_tx(), holder.icon);
        try {
            EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(message.getMobile(), EMConversation.EMConversationType.Chat, true);
            if (emConversation!=null){

                if (emConversation.getUnreadMsgCount()>0){
                    holder.newMsg.setVisibility(View.VISIBLE);
                }else {
                    holder.newMsg.setVisibility(View.GONE);
                }
                if (emConversation.getAllMsgCount()>0){
                    EMMessage allMessage=emConversation.getLastMessage();
                    EMTextMessageBody textMessageBody= allMessage.getBody() instanceof EMTextMessageBody
                            ? (EMTextMessageBody)allMessage.getBody() : null;
                    holder.content.setText(textMessageBody != null ? textMessageBody.getMessage() : "");
                    if (System.currentTimeMillis()-allMessage.getMsgTime()>1000*60){
                        holder.time.setText(TimeUtil.getDateToStringTime(allMessage.getMsgTime()));
                    }else {
                        holder.time.setText("刚刚");
                    }
                    holder.date.setText(TimeUtil.getDateToStringDate(allMessage.getMsgTime()));
                }else {
                    holder.content.setText("");
                    holder.time.setText("");
                    holder.date.setText("");
                    holder.newMsg.setVisibility(View.GONE);
                }

            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return convertView;
    }

    @Override
    public void refresh(List<OtherMessageList> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView nickname, content, time,date;
        TextView newMsg;
        ImageView icon;
    }
}
