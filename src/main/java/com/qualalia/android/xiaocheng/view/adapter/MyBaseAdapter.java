package com.qualalia.android.xiaocheng.view.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: holds the rows, counts them (none for a null list) and swaps them in
 * refresh. Subclasses keep their own reference for getView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    /**
     * The list is held as given, not copied, so the caller's later changes show up at the next
     * notify.
     */
    private List<T> list;

    public MyBaseAdapter(List<T> list) {
        this.list = list;
    }

    public void refresh(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id, so ids are not stable across refresh.
        return position;
    }
}
