/*
 * Lists the top-level merchant categories in the left column of a popup. The row at choosePosition
 * gets the background colour and green text, and the other rows get white with gray text. The
 * caller moves the highlight with setChoosePosition, which redraws the list. refresh swaps in a
 * new list but keeps the chosen index, so the same position stays highlighted.
 */
package com.qualalia.android.xiaocheng.view.adapter.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.MerchantClassify;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MerchantPopupLeftAdapter extends MyBaseAdapter<MerchantClassify> {

    private List<MerchantClassify> list;
    private Context context;
    /**
     * Starts at 0, so the first category is highlighted before any choice. An index outside the
     * list highlights no row.
     */
    private int choosePosition = 0;

    public MerchantPopupLeftAdapter(Context context, List<MerchantClassify> list) {
        super(list);
        this.list = list;
        this.context = context;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        notifyDataSetChanged();
    }

    @Override
    public void refresh(List<MerchantClassify> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_popup_left, parent,
                    false);
            holder.textView = (TextView) convertView.findViewById(R.id.text_item_merchant_left_name);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Rows come from the local list, which refresh keeps equal to the base class's list.
        MerchantClassify classify = list.get(position);
        holder.textView.setText(classify.getCat_name());

        // Both branches set the background and the text colour, so a recycled row drops any old
        // highlight.
        if (position == choosePosition) {
            holder.textView.setBackgroundResource(R.color.background);
            holder.textView.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.textView.setBackgroundResource(R.color.white);
            holder.textView.setTextColor(context.getResources().getColor(R.color.gray6));
        }

        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
