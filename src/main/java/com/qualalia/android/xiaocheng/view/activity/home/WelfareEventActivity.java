/*
 * Lists welfare events from page 1 of NetworkManager.getEventList and opens
 * WelfareEventDetailActivity with the tapped event's id. The adapter starts empty and is refilled
 * through refresh when a non-empty list arrives. A null or empty result shows the no-data state. A
 * failed request shows load-failure or no-network depending on connectivity.
 */
package com.qualalia.android.xiaocheng.view.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.EventList;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.welfare.WelfareEventAdapter;

import java.util.ArrayList;

/**
 * 福利活动列表，点击进入活动详情
 */
public class WelfareEventActivity extends BaseActivity implements CallBack.ListCallback<ArrayList<EventList>> {
    private WelfareEventAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.welfare_event_activity;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("福利活动");
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_welfare_event);
        // Starting with an empty list gives the ListView an adapter before any data loads; the
        // third constructor argument is passed as null.
        adapter = new WelfareEventAdapter(this, new ArrayList<EventList>(), null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WelfareEventActivity.this, WelfareEventDetailActivity.class);
                // The tapped item comes from the adapter through getItemAtPosition. Its id becomes
                // the "id" extra, which the detail screen reads in initData.
                intent.putExtra("id", ((EventList) parent.getItemAtPosition(position)).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        showLoading();
        RequestParams params = AppUtils.getParams(this);
        // Only page 1 is requested; this screen never asks for another page.
        params.put("page", 1);
        NetworkManager.getEventList(this, params, this, 1);
    }

    @Override
    public void onSuccess(ArrayList<EventList> data, int totalNum, int currentPage) {
        // dismissLoading runs only when there is data, so an empty result switches straight to the
        // no-data view.
        if (data != null && data.size() > 0) {
            dismissLoading();
            adapter.refresh(data);
        } else {
            noData();
        }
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
