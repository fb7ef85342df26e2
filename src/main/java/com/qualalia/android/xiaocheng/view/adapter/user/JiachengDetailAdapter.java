/*
 * Binds an income detail list, one row per IncomeDetail.ListBean, showing its time and an amount
 * presented as a gain. Only the constructor sets the list, and getView reads it by position.
 */
package com.qualalia.android.xiaocheng.view.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.IncomeDetail;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class JiachengDetailAdapter extends MyBaseAdapter<IncomeDetail.ListBean> {

    private Context context;
    private List<IncomeDetail.ListBean> list;

    public JiachengDetailAdapter(Context context, List<IncomeDetail.ListBean> list) {
        super(list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder and AutoUtils scaling are created only for a new row; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jiacheng_detail, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.text_jiacheng_detail_time);
            holder.money = (TextView) convertView.findViewById(R.id.text_jiacheng_detail_money);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        IncomeDetail.ListBean listBean = list.get(position);
        // The amount is always prefixed with a plus sign, so a fund value of 30 shows as "+30".
        holder.money.setText("+"+listBean.getFund());
        // The time string is shown exactly as the item returns it.
        holder.time.setText(listBean.getCtime());

        return convertView;
    }

    class ViewHolder {
        TextView time;
        TextView money;
    }
}
