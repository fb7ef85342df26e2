/*
 * Fills grid cells with TopicName group names, drawing the cell at index item in green and all
 * others in text_black3. refresh replaces the chosen index and the list together, then redraws.
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.TopicName;

import java.util.List;

public class TopicNamePublishAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Index of the highlighted cell; a value outside the list, such as -1, highlights no cell.
     */
    private int item;
    private List<TopicName> mList;

    public TopicNamePublishAdapter(Context context, List<TopicName> list , int item){

        this.mContext = context;
        this.mList = list;
        this.item = item;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder mHolder;
        // A new cell is inflated with a null parent and its TextView is cached in the tag, so
        // recycled cells skip the lookup.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.gridview_item, null);
            mHolder = new ViewHolder();
            mHolder.textView = (TextView) view.findViewById(R.id.text_title);

            view.setTag(mHolder);
        }else{
            mHolder = (ViewHolder) view.getTag();
        }

        mHolder.textView.setText(mList.get(i).getGroup_name());

        // Both branches set a color, so a recycled cell drops a previous highlight.
        if (i != item){
            mHolder.textView.setTextColor(mContext.getResources().getColor(R.color.text_black3));
        }else {
            mHolder.textView.setTextColor(mContext.getResources().getColor(R.color.green));
        }
        return view;
    }

    class ViewHolder{
        private TextView textView;
    }

    /**
     * The list is taken by reference, not copied; a null list makes getCount throw on the next
     * redraw.
     */
    public void refresh(int item, List<TopicName> list){
        this.item = item;
        this.mList = list;
        notifyDataSetChanged();
    }

}
