/*
 * Feeds a GridView of news category titles in which one position is marked as selected. getView
 * reuses a recycled view's ViewHolder when one is present, sets the category name, then styles the
 * cell. The selected position gets green text. Position 0, when not selected, gets gray text sized
 * from font_size_30. Every other position gets dark text sized from font_size_28. Calling refresh
 * with a new index moves the highlight and redraws all cells.
 */
package com.qualalia.android.xiaocheng.view.adapter.home;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.NewsClassify;
import com.qualalia.android.xiaocheng.util.AppUtils;

import java.util.List;

/**
 * 描述    : 标题头
 */

public class GridViewTitleAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewsClassify> mList;
    /**
     * Index of the highlighted category, and it is compared directly with the adapter position.
     */
    private int item;

    public GridViewTitleAdapter(Context context, List<NewsClassify> list,int item) {
        this.mContext = context;
        this.mList = list;
        this.item=item;
    }

    @Override
    public int getCount() {
        // The list is never null-checked, so it must be supplied non-null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A fresh view is inflated only when there is nothing to recycle, and its holder is stored
        // as the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_item, null);
            mHolder = new ViewHolder();
            mHolder.textView = (TextView) convertView.findViewById(R.id.text_title);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.textView.setText(mList.get(position).getCat_name());
        // Example: after refresh(2), cell 2 is green, cell 0 is gray and cells 1, 3 and on use
        // text_black3.
        if(position==item){
            mHolder.textView.setTextColor(mContext.getResources().getColor(R.color.green));

        }else {
            if(position==0){
                mHolder.textView.setTextColor(mContext.getResources().getColor(R.color.gray_normal));
                // getDimension returns pixels for the current display, and the cast drops the
                // fraction.
                int px = (int) mContext.getResources().getDimension(R.dimen.font_size_30);
                // The dimension in pixels is halved, converted back through dip2px and passed to
                // setTextSize with the pixel unit.
                int size = AppUtils.dip2px(mContext, px / 2);

                mHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }else {
                int px = (int) mContext.getResources().getDimension(R.dimen.font_size_28);
                int size = AppUtils.dip2px(mContext, px / 2);

                mHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                mHolder.textView.setTextColor(mContext.getResources().getColor(R.color.text_black3));
            }
        }

        return convertView;
    }

    /**
     * Takes the new selected position and calls notifyDataSetChanged so every visible cell is
     * restyled.
     */
    public void refresh(int item) {
        this.item=item;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView textView;
    }

    }
