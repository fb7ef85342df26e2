/*
 * Paged-list callback: each page that arrives is put into the list the adapter shows, and then the
 * adapter is told to redraw. A failure shows the message as a toast. Both paths first end the
 * pull-to-refresh state.
 */
package com.qualalia.android.xiaocheng.view.adapter;

import android.widget.BaseAdapter;

import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表回调：一页数据接到 list 后面（第一页先清空）并刷新 adapter，结束下拉/上拉；失败时提示
 */
public class PageCallback<T> implements CallBack.ListCallback<ArrayList<T>> {
    private PullToRefreshListView listView;
    private List<T> list;
    private BaseAdapter adapter;

    public PageCallback(PullToRefreshListView listView, List<T> list, BaseAdapter adapter) {
        this.listView = listView;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(ArrayList<T> data, int totalPage, int currentPage) {
        listView.onRefreshComplete();
        // Page 1 replaces the contents, so a pull-down refresh does not duplicate rows, while
        // later pages append. totalPage is not consulted.
        if (currentPage == 1) {
            list.clear();
        }
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg) {
        listView.onRefreshComplete();
        ToastUtils.makeToast(listView.getContext(), msg);
    }
}
