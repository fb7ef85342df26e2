/*
 * Binds a follow-relationship list in which each row shows a user's name, an avatar and a relation
 * icon. The icon is chosen from the user's focus flag together with the adapter-wide type. The
 * type starts at 1 and is changed by setType, or by refreshAdapter together with new data. The
 * avatar, the row body and the relation icon all send the user id and the row position to one
 * listener.
 */
package com.qualalia.android.xiaocheng.view.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.model.AttentionList;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AttentionAdapter extends MyBaseAdapter<AttentionList>{

    private Context context;
    private List<AttentionList> list;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * Applies to every row: 1 picks the gray icon for users with focus 0, and any other value
     * picks the plain attention icon.
     */
    private int type=1;



    public AttentionAdapter(Context context, List<AttentionList> list, OnItemChildClickListener onItemChildClickListener) {
        super(list);
        this.context = context;
        this.list = list;
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Only stores the value, so rows already on screen keep their icon until they are rebound, for
     * example by refreshAdapter or notifyDataSetChanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_my_connection,parent,false);
            ViewHolder holder=new ViewHolder();
            holder.icon= (ImageView) convertView.findViewById(R.id.image_item_connection_icon);
            holder.nickname= (TextView) convertView.findViewById(R.id.text_item_connection_name);
            holder.relationship= (ImageView) convertView.findViewById(R.id.image_item_connection_state);
            holder.connection= (LinearLayout) convertView.findViewById(R.id.linear_item_connection);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        }

        ViewHolder holder= (ViewHolder) convertView.getTag();
        final AttentionList attention=list.get(position);
        holder.nickname.setText(attention.getUser_account());
        ImageLoadUtil.loadIcon(context,attention.getTx_pic(),holder.icon);
        // Focus 0 with type 1 gives the gray icon, focus 0 with type 2 gives the attention icon,
        // and any nonzero focus gives the mutual icon whatever the type.
        if (attention.getIs_focus()==0){
            if (type==1){
                holder.relationship.setImageResource(R.mipmap.my_attention_gray);
            }else{
                holder.relationship.setImageResource(R.mipmap.attention);
            }
        }else{
            holder.relationship.setImageResource(R.mipmap.attention_each_other);
        }

        // All three click targets send identical arguments; the listener distinguishes them only
        // by the View it receives.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onClick(v,attention.getUser_id(),position);
            }
        });
        holder.connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onClick(v, attention.getUser_id(),position);
            }
        });
        holder.relationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onClick(v,attention.getUser_id(),position);
            }
        });
        return convertView;
    }

    /**
     * Sets both the list and the type before notifying, so the single redraw uses both new values.
     */
    public void refreshAdapter(List<AttentionList> refreshData,int type){
        super.refresh(refreshData);
        this.list=refreshData;
        this.type=type;
        notifyDataSetChanged();
    }


    class ViewHolder{
        ImageView icon;
        TextView nickname;
        ImageView relationship;
        LinearLayout connection;
    }
}
