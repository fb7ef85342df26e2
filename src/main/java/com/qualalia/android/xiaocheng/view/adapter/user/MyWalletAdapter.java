/*
 * Binds wallet detail entries to list rows. getView inflates item_my_wallet only when no recycled
 * row is passed in and caches its three TextViews in a MyViewHolder kept as the view tag. On every
 * call it fills those views with the entry's remark, its fund prefixed by a yuan sign, and its
 * date. Rows are read from this adapter's own list reference, which is the list handed to
 * MyBaseAdapter at construction.
 */
package com.qualalia.android.xiaocheng.view.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.Wallet;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyWalletAdapter extends MyBaseAdapter<Wallet.DetailsBean> {

    private Context context;
    /**
     * getView indexes this reference by position, so it has to hold every position the list view
     * asks for.
     */
    private List<Wallet.DetailsBean> list;

    public MyWalletAdapter(List<Wallet.DetailsBean> list, Context context) {
        super(list);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        MyViewHolder holder ;
        // Inflating, looking up the views and scaling happen only for a fresh row; a recycled row
        // reuses the holder from its tag.
        if(v == null){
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
        Wallet.DetailsBean bean = list.get(pos);
        holder.title.setText(bean.getRemark());
        // The fund value is concatenated as is, so a fund of 12.5 shows as "￥12.5".
        holder.money.setText("￥"+bean.getFund());
        holder.time.setText(bean.getRq());
        return v;
    }


    class MyViewHolder{
        TextView title;
        TextView time;
        TextView money;
    }
}
