/*
 * Lists visitor records with nickname, signature, visit time, a sex icon and an avatar. getView
 * recycles rows through a ViewHolder stored as the view tag. refresh replaces both the base
 * adapter's data and this adapter's own list reference, then redraws, so getView and the base
 * adapter keep reading the same list.
 */
package com.qualalia.android.xiaocheng.view.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.VisitorRecord;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class VisitorRecordAdapter extends MyBaseAdapter<VisitorRecord> {

    private Context context;
    private List<VisitorRecord> list;

    public VisitorRecordAdapter(Context context, List<VisitorRecord> list) {
        super(list);
        this.context = context;
        this.list = list;
    }

    /**
     * Both lists are swapped before notifyDataSetChanged, so the redraw indexes the new data.
     * Without the local assignment, getView would keep reading the old list.
     */
    @Override
    public void refresh(List<VisitorRecord> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if(v == null){
            v = LayoutInflater.from(context).inflate(R.layout.item_visitor_record,parent,false);
            holder = new ViewHolder();
            holder.nickname = (TextView) v.findViewById(R.id.text_item_visitor_name);
            holder.time = (TextView) v.findViewById(R.id.text_item_visitor_time);
            holder.sign = (TextView) v.findViewById(R.id.text_item_visitor_sign);
            holder.icon = (ImageView) v.findViewById(R.id.image_item_visitor_icon);
            holder.sex = (ImageView) v.findViewById(R.id.image_item_visitor_sex);
            v.setTag(holder);
            AutoUtils.auto(v);
        }else {
            holder = (ViewHolder) v.getTag();
        }
        VisitorRecord signInBean = list.get(position);
        holder.nickname.setText(signInBean.getUser_account());
        holder.sign.setText(signInBean.getSignature());
        holder.time.setText(signInBean.getAtime());

        // Only the string "1" selects the male icon. Any other value, including null, selects the
        // female icon; calling equals on the literal avoids a NullPointerException when sex is
        // null.
        if("1".equals(signInBean.getSex())){
            holder.sex.setImageResource(R.mipmap.sex_man);
        }else {
            holder.sex.setImageResource(R.mipmap.sex_women);
        }

        // The avatar is reloaded on every bind. A recycled row would otherwise keep the image of
        // the visitor it showed before.
        ImageLoadUtil.loadIcon(context,signInBean.getTx_pic(),holder.icon);

        return v;
    }


    class ViewHolder{
        TextView nickname;
        TextView time;
        TextView sign;
        ImageView icon;
        ImageView sex;
    }
}
