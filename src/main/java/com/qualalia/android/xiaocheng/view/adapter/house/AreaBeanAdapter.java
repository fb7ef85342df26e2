/*
 * List adapter for the area picker, where each row is one text line holding the area name of the
 * item at that position. Its static textRow helper builds such a row and is also used by
 * HousesBeanAdapter.
 */
package com.qualalia.android.xiaocheng.view.adapter.house;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.HouseRentalAreaInfo;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;

import java.util.List;

/**
 * 区域选择列表，按给定顺序每行一个区域名
 */
public class AreaBeanAdapter extends MyBaseAdapter<HouseRentalAreaInfo.LareaBean> {
    private Context context;

    public AreaBeanAdapter(Context context, List<HouseRentalAreaInfo.LareaBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(context, convertView, parent, getItem(position).getArea_name());
    }

    /**
     * 一行文字（item_text），区域和户型选择共用
     */
    static View textRow(Context context, View convertView, ViewGroup parent, String text) {
        // A recycled row is reused. A new one is inflated against the parent without attaching, so
        // the parent's layout params apply and the list adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_item_text)).setText(text);
        return convertView;
    }
}
