/*
 * Lists withdrawal records by reusing the wallet row layout and its view ids. The payment type
 * goes in the title slot, the cash amount with a yuan prefix in the money slot, and the creation
 * time in the time slot. getView recycles rows through a MyViewHolder tag. refresh swaps both the
 * base adapter's data and the local list before it redraws.
 */
package com.qualalia.android.xiaocheng.view.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.WithdrawRecord;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WithdrawRecordAdapter extends MyBaseAdapter<WithdrawRecord> {

    private Context context;
    private List<WithdrawRecord> list;

    public WithdrawRecordAdapter(List<WithdrawRecord> list, Context context) {
        super(list);
        this.list = list;
        this.context = context;
    }

    /**
     * The local list has to be replaced along with the base adapter's data, because getView reads
     * from this field.
     */
    @Override
    public void refresh(List<WithdrawRecord> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        MyViewHolder holder ;
        if(v == null){
            // The same layout and ids as the wallet list, so any change to item_my_wallet affects
            // both screens.
            v = LayoutInflater.from(context).inflate(R.layout.item_my_wallet, parent, false);
            holder = new MyViewHolder();
            holder.title = (TextView) v.findViewById(R.id.text_item_wallet_title);
            holder.time = (TextView) v.findViewById(R.id.text_item_wallet_time);
            holder.money = (TextView) v.findViewById(R.id.text_item_wallet_money);
            v.setTag(holder);
            AutoUtils.autoSize(v);
        }else {
            holder = (MyViewHolder) v.getTag();
        }
        WithdrawRecord bean = list.get(position);
        holder.title.setText(bean.getPay_type());
        holder.money.setText("￥"+bean.getCash());
        holder.time.setText(bean.getCtime());
        return v;
    }


    class MyViewHolder{
        TextView title;
        TextView time;
        TextView money;
    }

}
