/*
 * Binds a list of Merchant records to rows of a list view, one inflated item_merchant row per
 * entry, and reuses rows through a ViewHolder kept in the view's tag. Each bind fills the name,
 * comment count, category, address, picture, rating, price and two facility icons from the
 * merchant at that position. The adapter keeps its own reference to the list, and refresh replaces
 * it together with the base class's list before asking the view to redraw.
 */
package com.qualalia.android.xiaocheng.view.adapter.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.Merchant;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MerchantAdapter extends MyBaseAdapter<Merchant> {
    private Context context;
    /**
     * getView reads rows from this field, so the constructor and refresh set it to the same list
     * they pass to the base class.
     */
    private List<Merchant> list;

    public MerchantAdapter(Context context, List<Merchant> list) {
        super(list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void refresh(List<Merchant> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The lookups and AutoUtils scaling run only for a fresh row; a recycled convertView
        // already carries its holder in the tag and has already been scaled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.text_item_merchant_name);
            holder.comment = (TextView) convertView.findViewById(R.id.text_item_merchant_comment);
            holder.category = (TextView) convertView.findViewById(R.id.text_item_merchant_category);
            holder.location = (TextView) convertView.findViewById(R.id.text_item_merchant_location);
            holder.distance = (TextView) convertView.findViewById(R.id.text_item_merchant_distance);

            holder.icon = (ImageView) convertView.findViewById(R.id.image_item_merchant);
            holder.wifi = (ImageView) convertView.findViewById(R.id.image_item_merchant_wifi);
            holder.parking = (ImageView) convertView.findViewById(R.id.image_item_merchant_parking);

            holder.star = (RatingBar) convertView.findViewById(R.id.image_item_merchant_star);
            holder.consume = (TextView) convertView.findViewById(R.id.text_item_merchant_consume);

            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        Merchant merchant = list.get(position);
        holder.name.setText(merchant.getShop_name());
        // Shows the count followed by a fixed label, so a count of 12 shows 12 and then the label.
        holder.comment.setText(merchant.getCmt_sum() + "评论");
        holder.category.setText(merchant.getType_name());
        holder.location.setText(merchant.getShop_addr());

        ImageLoadUtil.loadPosts(context, merchant.getShop_pic(), holder.icon);

        holder.star.setRating(merchant.getMark());
        // The price is compared as a string. "35" shows the per-person prefix before 35, while
        // exactly "0" blanks the field. The blank is set explicitly so a recycled row does not
        // keep the previous merchant's price.
        if (!"0".equals(merchant.getShop_price())) {
            holder.consume.setText("人均￥" + merchant.getShop_price());
        } else {
            holder.consume.setText("");
        }
        // A flag of 1 shows the yes icon and any other value shows the no icon. Both branches set
        // an image, so a recycled row never keeps a stale icon.
        if (merchant.getIs_wifi()==1){
            holder.wifi.setImageResource(R.mipmap.wifi_yes);
        } else {
            holder.wifi.setImageResource(R.mipmap.wifi_no);
        }

        if (merchant.getIs_carstop()==1){
            holder.parking.setImageResource(R.mipmap.parking_yes);
        } else {
            holder.parking.setImageResource(R.mipmap.parking_no);
        }

        return convertView;

    }

    class ViewHolder {
       ImageView icon, wifi, parking;
        TextView name, comment, distance;
        TextView consume, category, location;
        RatingBar star;
    }
}
