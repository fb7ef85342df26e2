/*
 * Builds rows for the nearby-people list, one per NearPeople entry. Each row shows nickname, age,
 * signature, distance and avatar, inflated and scaled once and then recycled through a tagged
 * ViewHolder. The age label's icon and background depend on the person's sex. refresh replaces the
 * data in both this adapter and MyBaseAdapter, then asks the list to redraw.
 */
package com.qualalia.android.xiaocheng.view.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.NearPeople;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 描述    :附近的人
 */

public class NearPersonAdapter extends MyBaseAdapter<NearPeople> {
    private Context context;
    /**
     * getView reads items from this reference, so refresh must replace it along with the
     * superclass list.
     */
    private List<NearPeople> list;

    public NearPersonAdapter(Context context, List<NearPeople> list) {
        super(list);
        this.list=list;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_near_person, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.text_item_near_name);
            holder.age = (TextView) convertView.findViewById(R.id.text_item_near_age);
            holder.sign = (TextView) convertView.findViewById(R.id.text_item_near_sign);
            // Despite its id, this label is filled with the entry's distance value.
            holder.distance = (TextView) convertView.findViewById(R.id.text_item_near_distance_time);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_item_near);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        NearPeople nearPeople = list.get(position);
        // Only a sex of 1 selects the man icon and blue background. Any other value, including
        // unset ones, gets the women style.
        if (nearPeople.getSex() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.man_white);
            // Places the icon to the right of the age text at its natural size, replacing any icon
            // left by a recycled row.
            holder.age.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // Both branches set the background on every bind, so a recycled row never keeps the
            // previous person's style.
            holder.age.setBackgroundResource(R.drawable.btn_blue_solid_5);

        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.women_white);
            holder.age.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.age.setBackgroundResource(R.drawable.sex_women_bg);

        }
        holder.age.setText(nearPeople.getAge());
        // The avatar goes through loadIcon, not the loadPosts used for article thumbnails.
        ImageLoadUtil.loadIcon(context, nearPeople.getTx_pic(), holder.icon);
        holder.distance.setText(nearPeople.getJuli());
        holder.sign.setText(nearPeople.getSignature());
        holder.name.setText(nearPeople.getNickname());

        return convertView;
    }

    @Override
    public void refresh(List<NearPeople> list) {
        super.refresh(list);
        this.list=list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView name;
        TextView age;
        TextView distance;
        TextView sign;
        ImageView icon;
    }
}
