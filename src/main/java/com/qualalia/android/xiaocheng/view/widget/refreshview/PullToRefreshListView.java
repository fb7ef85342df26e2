/*
 * Supplies PullToRefreshBase with a ListView whose first header row is the pull header, and tells
 * it when that list is scrolled fully to its top or bottom. setAdapter and setOnItemClickListener
 * pass through to the inner list.
 */
package com.qualalia.android.xiaocheng.view.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView. Its pull header is the list's first header row, so the screens'
 * positions count it (getItemAtPosition gives null there).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The XML attributes go to the inner list as well, and the id android.R.id.list lets code
        // look it up by that id.
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        View header = getHeaderView();
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // Starts at height 0 and is added as not selectable, so taps on it are not item clicks.
        listView.addHeaderView(header, null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // Ready when the header row is first on screen and not scrolled above the top padding; a
        // list with no children counts as ready.
        return listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int count = listView.getChildCount();
        // getCount includes the header row, so the last visible position must reach the last row
        // and that row's bottom must sit inside the bottom padding; no children counts as ready.
        return listView.getLastVisiblePosition() >= listView.getCount() - 1 && (count == 0
                || listView.getChildAt(count - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
