/*
 * Binds the invited-friend detail list, where each row shows a friend's account name, total income
 * and avatar from an InviteDetail.ListBean. The list is given once to the constructor and read by
 * position in getView, with the usual tag-cached holder for recycled rows.
 */
package com.qualalia.android.xiaocheng.view.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.InviteDetail;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class InviteFriendDetailAdapter extends MyBaseAdapter<InviteDetail.ListBean>{

    private Context context;
    private List<InviteDetail.ListBean> list;

    public InviteFriendDetailAdapter(Context context, List<InviteDetail.ListBean> list) {
        super(list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and cached in its tag; recycled rows skip both
        // this step and AutoUtils scaling.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_invite_detail,parent,false);
            ViewHolder holder=new ViewHolder();
            holder.name= (TextView) convertView.findViewById(R.id.text_item_invite_detail_name);
            holder.icon= (ImageView) convertView.findViewById(R.id.image_item_invite_detail);
            holder.income= (TextView) convertView.findViewById(R.id.text_item_invite_detail_money);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }

        ViewHolder holder= (ViewHolder) convertView.getTag();
        InviteDetail.ListBean listBean=list.get(position);
        holder.name.setText(listBean.getUser_account());
        // Name, income and avatar are all set on every bind, so a recycled row never shows a
        // previous friend's values.
        holder.income.setText(listBean.getTotal_income());
        ImageLoadUtil.loadIcon(context,listBean.getPic(),holder.icon);

        return convertView;
    }

    class ViewHolder{
        TextView name;
        ImageView icon;
        TextView income;
    }
}
