/*
 * Shows search keywords as tappable chips in a RecyclerView, each given one of two background
 * drawables picked at random on every bind. Taps go to the OnItemChildClickListener passed in at
 * construction, along with an empty string and the bound position. refresh swaps the list and
 * redraws all items.
 */
package com.qualalia.android.xiaocheng.view.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.model.SearchKeyWord;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Random;

public class SearchKeyWordRecycleAdapter extends RecyclerView.Adapter<SearchKeyWordRecycleAdapter.MyViewHolder> {

    private Context context;
    private List<SearchKeyWord> list;
    private OnItemChildClickListener onItemChildClickListener;

    public SearchKeyWordRecycleAdapter(Context context, List<SearchKeyWord> list, OnItemChildClickListener onItemChildClickListener) {
        this.context = context;
        this.list = list;
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_key_word, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // nextInt(2) yields 0 or 1, so each chip has an even chance of either background. The pick
        // is made again whenever a holder is rebound, so a chip's color can change after scrolling
        // or a refresh.
        int i = new Random().nextInt(2);
        if (i == 0) {
            holder.keyword.setBackgroundResource(R.drawable.blue_solid_2);
        } else {
            holder.keyword.setBackgroundResource(R.drawable.pink_solid_3);
        }
        holder.keyword.setText(list.get(position).getWord());
        holder.keyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this holder was bound, and the listener
                // reads it only when the chip is tapped.
                onItemChildClickListener.onClick(v, "", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any keywords arrive.
        return list == null ? 0 : list.size();
    }

    public void refresh(List<SearchKeyWord> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView keyword;

        public MyViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            keyword = (TextView) itemView.findViewById(R.id.text_search_key_word);
        }
    }

}
