/*
 * Shows the discover screen as a four-column grid built from one server request. initData shows
 * the loading view and calls NetworkManager.discover. onSuccess flattens each returned column into
 * a header FindSection followed by one FindSection per block, in the list shared by the adapter
 * and the span lookup. Taps pass the item's value to AdUtil.clickAd. On failure, connectivity
 * decides between the load-failure and no-network states.
 */
package com.qualalia.android.xiaocheng.view.activity.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.FindList;
import com.qualalia.android.xiaocheng.model.FindSection;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AdUtil;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.find.FindRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现（生活服务）：按栏目列出入口，每行4个，点击按链接打开
 */
public class FindActivity extends BaseActivity implements CallBack.ListCallback<ArrayList<FindList>> {
    /**
     * Flat list read by both the adapter and the span lookup, ordered as each header followed by
     * its blocks, so positions mean the same row in both.
     */
    private List<FindSection> sections = new ArrayList<>();
    private FindRecycleAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.find_activity;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("发现");
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_find);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // 栏目标题占满一行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes all 4 spans and fills its own row, and each block takes 1. For
                // example, a column with 6 blocks gives a header row, a full row of 4 and a row of
                // 2.
                return sections.get(position).isHeader ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        adapter = new FindRecycleAdapter(this, sections, new FindRecycleAdapter.OnRecycleItemClickListener() {
            @Override
            public void onClick(int linkType, String value) {
                // linkType is not passed on; only value and a fixed 0 go to clickAd.
                AdUtil.clickAd(FindActivity.this, value, 0);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showLoading();
        NetworkManager.discover(this, AppUtils.getParams(this), this, 1);
    }

    @Override
    public void onSuccess(ArrayList<FindList> data, int totalNum, int currentPage) {
        // A null or empty result shows the no-data state and leaves the existing sections as they
        // were.
        if (data == null || data.size() == 0) {
            noData();
            return;
        }
        dismissLoading();
        // Clearing first means a repeated success rebuilds the grid instead of appending to it.
        sections.clear();
        for (FindList column : data) {
            sections.add(new FindSection(true, column.getColumn_name()));
            // A column without blocks still gets its header row.
            if (column.getBlock() != null) {
                for (FindList.BlockBean block : column.getBlock()) {
                    sections.add(new FindSection(block));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg) {
        if (AppUtils.isNetworkAvailable(this)) {
            loadFail();
        } else {
            noNetwork();
        }
    }
}
