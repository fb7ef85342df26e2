package com.qualalia.android.xiaocheng.view.adapter.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ImageUtils;
import com.qualalia.android.xiaocheng.util.TimeUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

public class OtherChatAdapter extends MyBaseAdapter<EMMessage> {
    private List<EMMessage> list;
    private Context context;
    private String myNickname, otherNickname;
    private String myIcon, otherIcon,mobile;
    File file = new File(Environment.getExternalStorageDirectory() + "/xiaocheng" + "/image"
            , "userIconFile.jpg");

    public OtherChatAdapter(Context context, List<EMMessage> list, String otherNickname,
                            String myNickname, String otherIcon, String myIcon,String mobile) {
        super(list);
        this.context = context;
        this.list = list;
        this.otherNickname = otherNickname;
        this.myNickname = myNickname;
        this.otherIcon = otherIcon;
        this.myIcon = myIcon;
        this.myNickname=myNickname;
        this.mobile=mobile;
    }

    @Override
    public void refresh(List<EMMessage> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_send_message, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.timeOther = (TextView) convertView.findViewById(R.id.text_item_message_other_time);
            holder.contentOther = (TextView) convertView.findViewById(R.id.text_item_message_other_content);
            holder.timeMe = (TextView) convertView.findViewById(R.id.text_item_message_me_time);
            holder.contentMe = (TextView) convertView.findViewById(R.id.text_item_message_me_content);
            holder.iconOther = (ImageView) convertView.findViewById(R.id.image_item_message_other_icon);
            holder.iconMe = (ImageView) convertView.findViewById(R.id.image_item_message_me_icon);
            holder.other = (RelativeLayout) convertView.findViewById(R.id.rl_item_other);
            holder.me = (RelativeLayout) convertView.findViewById(R.id.rl_item_me);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        EMMessage message = list.get(position);
        EMTextMessageBody emTextMessageBody = message.getBody() instanceof EMTextMessageBody
                ? (EMTextMessageBody) message.getBody() : null;
        if (mobile.equals(message.getFrom())) {
            holder.me.setVisibility(View.VISIBLE);
            holder.other.setVisibility(View.GONE);
            holder.contentMe.setText(emTextMessageBody != null ? emTextMessageBody.getMessage() : "");
            holder.timeMe.setText(TimeUtil.getDateToStringNoYear(message.getMsgTime()));
            if (file.exists()) {

                Bitmap bitmap = ImageUtils.readBitMapSDCardImg(file.toString());
                holder.iconMe.setImageBitmap(bitmap);
            } else {
                ImageLoadUtil.loadIcon(context, myIcon, holder.iconMe);
                ImageUtils.savaUserIcon(myIcon, context);
            }

        } else {
            holder.me.setVisibility(View.GONE);
            holder.other.setVisibility(View.VISIBLE);
            holder.timeOther.setText(TimeUtil.getDateToStringNoYear(message.getMsgTime()));
            holder.contentOther.setText(emTextMessageBody != null ? emTextMessageBody.getMessage() : "");
            ImageLoadUtil.loadIcon(context, otherIcon, holder.iconOther);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iconMe, iconOther;
        TextView timeMe, timeOther, contentMe, contentOther;
        RelativeLayout me, other;

    }
}
