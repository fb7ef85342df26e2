/*
 * Lists commodity type names, one text row per entry, reusing inflated rows through a holder
 * stored in each row's tag.
 */
package com.qualalia.android.xiaocheng.view.adapter.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.ChoiceCommodityTypeInfo;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCommodityTypeAdapter extends MyBaseAdapter<ChoiceCommodityTypeInfo> {
	/**
	 * Kept pointing at the same list passed to super, so getView reads the entries the base
	 * adapter holds; refresh updates both.
	 */
	private List<ChoiceCommodityTypeInfo> mList = new ArrayList<>();
	private Context mContext;


	public ChoiceCommodityTypeAdapter(ArrayList<ChoiceCommodityTypeInfo> list,Context context) {
		super(list);
		mList = list;
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A null convertView means a new row is inflated and its holder attached; otherwise the
		// holder is read back from the tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.choice_commodity_type_item, null);
			mHolder.textName = (TextView) convertView.findViewById(R.id.text_name);

			convertView.setTag(mHolder);
			AutoUtils.auto(convertView);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Shows the entry's fl_name for this position.
		mHolder.textName.setText(mList.get(position).getFl_name());

		return convertView;
	}

	@Override
	public void refresh(List<ChoiceCommodityTypeInfo> list) {
		super.refresh(list);
		mList = list;
		notifyDataSetChanged();
	}

	class ViewHolder{
		private TextView textName;
	}
}
