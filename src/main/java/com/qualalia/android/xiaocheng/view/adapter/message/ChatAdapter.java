package com.qualalia.android.xiaocheng.view.adapter.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.Constants;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.Chat;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ImageUtils;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChatAdapter extends MyBaseAdapter<Chat> {
    private List<Chat> list;
    private Context context;

    public ChatAdapter(Context context, List<Chat> list) {
        super(list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void refresh(List<Chat> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_send_message,parent,false);
            ViewHolder holder=new ViewHolder();
            holder.timeOther= (TextView) convertView.findViewById(R.id.text_item_message_other_time);
            holder.contentOther= (TextView) convertView.findViewById(R.id.text_item_message_other_content);
            holder.timeMe= (TextView) convertView.findViewById(R.id.text_item_message_me_time);
            holder.contentMe= (TextView) convertView.findViewById(R.id.text_item_message_me_content);
            holder.iconOther= (ImageView) convertView.findViewById(R.id.image_item_message_other_icon);
            holder.iconMe= (ImageView) convertView.findViewById(R.id.image_item_message_me_icon);
            holder.other= (RelativeLayout) convertView.findViewById(R.id.rl_item_other);
            holder.me= (RelativeLayout) convertView.findViewById(R.id.rl_item_me);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }
        ViewHolder holder= (ViewHolder) convertView.getTag();
        Chat chat=list.get(position);
        if(chat.getType()==1){
            holder.me.setVisibility(View.VISIBLE);
            holder.other.setVisibility(View.GONE);
            holder.timeMe.setText(chat.getCtime());
            holder.contentMe.setText(chat.getMsg());
            if(Constants.userIconFile.exists()){
                Bitmap bitmap= ImageUtils.readBitMapSDCardImg(Constants.userIconFile.toString());
                holder.iconMe.setImageBitmap(bitmap);
            }else {
                ImageLoadUtil.loadIcon(context,chat.getTx_pic(),holder.iconMe);
                ImageUtils.savaUserIcon(chat.getTx_pic(),context);
            }
        }else {
            holder.me.setVisibility(View.GONE);
            holder.other.setVisibility(View.VISIBLE);
            holder.timeOther.setText(chat.getCtime());
            holder.contentOther.setText(chat.getMsg());
            ImageLoadUtil.loadIcon(context,chat.getTx_pic(),holder.iconOther);
        }
        return convertView;
    }
    class ViewHolder{
        ImageView iconMe,iconOther;
        TextView timeMe,timeOther,contentMe,contentOther;
        RelativeLayout me,other;

    }
}
