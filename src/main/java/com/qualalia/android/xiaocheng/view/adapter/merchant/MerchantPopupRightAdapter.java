/*
 * Lists the subcategories of one category (FindBean entries) in the right column of a popup. The
 * row at choosePosition gets green text and a visible image, and the other rows get gray text with
 * the image hidden. setChoosePosition moves the mark and redraws. refresh replaces the list but
 * keeps the chosen index, so the mark lands on the same position in the new list.
 */
package com.qualalia.android.xiaocheng.view.adapter.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.MerchantClassify;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MerchantPopupRightAdapter extends MyBaseAdapter<MerchantClassify.FindBean> {

    private List<MerchantClassify.FindBean> list;
    private Context context;
    /**
     * Defaults to 0, so the first entry is marked until the caller chooses. An index past the end
     * marks no row.
     */
    private int choosePosition = 0;

    public MerchantPopupRightAdapter(Context context, List<MerchantClassify.FindBean> list) {
        super(list);
        this.list = list;
        this.context = context;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        notifyDataSetChanged();
    }

    @Override
    public void refresh(List<MerchantClassify.FindBean> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_popup_right, parent,
                    false);
            holder.textView = (TextView) convertView.findViewById(R.id.text_item_merchant_right_name);
            holder.image = (ImageView) convertView.findViewById(R.id.image_item_merchant_right_name);
            convertView.setTag(holder);

            AutoUtils.auto(convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        MerchantClassify.FindBean findBean = list.get(position);
        holder.textView.setText(findBean.getCat_name());
        // Both branches set the text colour and the image visibility, so a recycled row never
        // keeps an old mark.
        if (position == choosePosition) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.green));
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.gray6));
            // INVISIBLE rather than GONE keeps the image's space, so the text sits in the same
            // place whether or not the row is chosen.
            holder.image.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView textView;
    }
}
