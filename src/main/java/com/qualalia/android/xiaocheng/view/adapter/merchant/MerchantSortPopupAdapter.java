/*
 * Shows a list of sort option strings in a popup, with the option at choosePosition drawn on the
 * background colour with green text and the rest white with gray text. There is no refresh
 * override here, so the options shown are the list passed to the constructor. setChoosePosition
 * moves the highlight and redraws.
 */
package com.qualalia.android.xiaocheng.view.adapter.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MerchantSortPopupAdapter extends MyBaseAdapter<String> {

    private List<String> list;
    private Context context;
    /**
     * Starts at 0, so the first option is highlighted until the caller picks another.
     */
    private int choosePosition = 0;
    public MerchantSortPopupAdapter( Context context,List<String> list) {
        super(list);
        this.context = context;
        this.list = list;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_sort_popup, parent,
                    false);
            ViewHolder holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text_item_merchant_sort_popup);

            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Both branches reset the background and the colour, so a recycled row drops an old
        // highlight.
        if (position == choosePosition){
            holder.textView.setBackgroundResource(R.color.background);
            holder.textView.setTextColor(context.getResources().getColor(R.color.green));
        }else{
            holder.textView.setBackgroundResource(R.color.white);
            holder.textView.setTextColor(context.getResources().getColor(R.color.gray6));
        }
        holder.textView.setText(list.get(position));
        return convertView;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        notifyDataSetChanged();
    }

    class ViewHolder{
        TextView textView;
    }
}
