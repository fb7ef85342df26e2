/*
 * Shows saved search history entries as single-line text rows, reusing rows through a ViewHolder
 * kept in the tag. refresh replaces the list that getView reads by position and triggers a redraw.
 */
package com.qualalia.android.xiaocheng.view.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.SearchHistory;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SearchHistoryAdapter extends MyBaseAdapter<SearchHistory> {

    private Context context;
    /**
     * getView indexes this field, so it has to match the list given to super; refresh keeps the
     * two in step.
     */
    private List<SearchHistory> list;

    public SearchHistoryAdapter(Context context, List<SearchHistory> list) {
        super(list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void refresh(List<SearchHistory> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only new rows are inflated and scaled by AutoUtils. The getTag cast below relies on
        // recycled rows having been created in this branch, which is where the holder is attached.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.text_item_search_history);
            view.setTag(holder);
            AutoUtils.auto(view);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.textView.setText(list.get(position).getHistory());
        return view;
    }

    class ViewHolder {
        TextView textView;
    }

}
