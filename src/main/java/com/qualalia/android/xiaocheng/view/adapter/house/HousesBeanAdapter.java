/*
 * List adapter for the house-type picker, where each row is a single text line holding the type
 * name. Rows are built by AreaBeanAdapter.textRow, so both pickers share one row layout and its
 * reuse of recycled rows.
 */
package com.qualalia.android.xiaocheng.view.adapter.house;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qualalia.android.xiaocheng.model.HouseRentalAreaInfo;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;

import java.util.List;

/**
 * 户型选择列表，按给定顺序每行一个户型名
 */
public class HousesBeanAdapter extends MyBaseAdapter<HouseRentalAreaInfo.HousesBean> {
    private Context context;

    public HousesBeanAdapter(Context context, List<HouseRentalAreaInfo.HousesBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return AreaBeanAdapter.textRow(context, convertView, parent, getItem(position).getTname());
    }
}
