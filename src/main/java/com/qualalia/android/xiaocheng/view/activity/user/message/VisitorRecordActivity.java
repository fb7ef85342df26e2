/*
 * Shows two paged record lists in one pull-to-refresh list, chosen by a radio group: type 1 for
 * visitors to the user and type 2 for the user's own visits. Each tab keeps its own list and page
 * counter, and one adapter is pointed at whichever list belongs to the selected tab. getData sets
 * type and page on a shared params object with count 10. Replies for the current tab go to
 * onSuccess, while replies that arrive after a tab switch are appended to the list of the tab that
 * asked. Type 2 loads on the first switch to it, further pages load on pull-up, and tapping a
 * record opens that user's home page.
 */
package com.qualalia.android.xiaocheng.view.activity.user.message;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.VisitorRecord;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.adapter.user.VisitorRecordAdapter;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class VisitorRecordActivity extends BaseActivity implements CallBack.ListCallback<ArrayList<VisitorRecord>> {
    @BindView(R.id.text_top_title)
    TextView title;
    @BindView(R.id.lv_visitor_record)
    PullToRefreshListView listView;
    private VisitorRecordAdapter adapter;
    @BindView(R.id.rg_visitor_record)
    RadioGroup radioGroup;
    @BindView(R.id.relative_image_task_record)
    RelativeLayout nothing;
    private int type = 1;/** 1显示访客  2自己访客*/
    private int visitorMePage = 1; //访我的
    private int iVisitorPage = 1; //我的足迹
    private boolean isFirst = true; //true表示尚未切换到我的足迹
    private List<VisitorRecord> iVisitorList;
    private List<VisitorRecord> visitorMeList;
    /**
     * One params object serves every request; getData overwrites type and page each time, while
     * count and the values from AppUtils.getParams stay.
     */
    private RequestParams params;
    private Handler handler;
    @Override
    public int initContentView() {
        return R.layout.visitor_record_act;
    }

    @Override
    public void initView() {
        title.setText("访客记录");
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        initListView();
    }

    @Override
    public void initData() {
        handler = new Handler();
        iVisitorList = new ArrayList<>();
        params = AppUtils.getParams(this);
        params.put("count", 10);
        getData(visitorMePage);
    }

    public void getData(int page) {
        // Captures the tab at call time; if the user switches before the reply, requestType no
        // longer equals type and the reply is handled here instead of in onSuccess.
        final int requestType = type;
        params.put("type", requestType);
        params.put("page", page);
        NetworkManager.getVisitorRecordList(this, params, new CallBack.ListCallback<ArrayList<VisitorRecord>>() {
            @Override
            public void onSuccess(ArrayList<VisitorRecord> data, int totalNum, int currentPage) {
                if (requestType == type) {
                    VisitorRecordActivity.this.onSuccess(data, totalNum, currentPage);
                    return;
                }
                // A reply for a tab not on screen only stops the refresh indicator and appends to
                // that tab's list; it shows once the user switches back, since the switch calls
                // adapter.refresh with that list.
                listView.onRefreshComplete();
                if (data != null && data.size() > 0) {
                    if (requestType == 1) {
                        visitorMeList.addAll(data);
                    } else {
                        iVisitorList.addAll(data);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Rolls back the counter advanced by pull-up so the next pull-up asks for the same
                // page again, e.g. a failed page 3 sets visitorMePage to 2 and the next pull-up
                // requests 3; page 1 is never decremented.
                if (requestType == 1 && visitorMePage > 1)
                    visitorMePage -= 1;
                else if (requestType == 2 && iVisitorPage > 1)
                    iVisitorPage -= 1;
                VisitorRecordActivity.this.onFailure(msg);
            }
        }, page);
    }

    /**
     * visitorMeList is created here and given to the adapter, and the first reply from initData
     * appends to it.
     */
    public void initListView() {
        visitorMeList = new ArrayList<>();
        adapter = new VisitorRecordAdapter(this, visitorMeList);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(onRefreshListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record is read through the parent, so it comes from whichever list the
                // adapter currently holds.
                VisitorRecord visitorRecord = (VisitorRecord) parent.getItemAtPosition(position);
                Intent intent  =new Intent(VisitorRecordActivity.this, PersonalHomeActivity.class);
                intent.putExtra("userId",visitorRecord.getUser_id());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.top_title_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(ArrayList<VisitorRecord> data, int totalNum, int currentPage) {
        listView.onRefreshComplete();
        // Results go to the list of the currently selected tab; a reply for the other tab is
        // stored in its own list by getData.
        if (data != null && data.size() > 0) {
            nothing.setVisibility(View.GONE);
            if (type == 1) {
                visitorMeList.addAll(data);
                adapter.refresh(visitorMeList);
            } else {
                iVisitorList.addAll(data);
                adapter.refresh(iVisitorList);
            }
        } else if (currentPage == 1) {
            nothing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String msg) {
        listView.onRefreshComplete();
        // Any failure shows the empty-state view, even when rows are already listed.
        nothing.setVisibility(View.VISIBLE);
    }

    /**
     * 上拉加载监听
     */
    PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // The 1 second delay runs before the request; the page counter is bumped before it and
            // rolled back if that request fails.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        visitorMePage += 1;
                        getData(visitorMePage);
                    } else {
                        iVisitorPage += 1;
                        getData(iVisitorPage);
                    }
                }
            }, 1000);
        }
    };

    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_visitor_record_1:
                    type = 1;
                    // The empty view is hidden only if this tab has rows; otherwise it stays as
                    // the other tab left it.
                    if (visitorMeList != null && visitorMeList.size() > 0) {
                        nothing.setVisibility(View.GONE);
                    }
                    adapter.refresh(visitorMeList);
                    break;
                case R.id.rb_visitor_record_2:
                    type = 2;
                    adapter.refresh(iVisitorList);
                    // isFirst makes only the first switch to tab 2 request iVisitorPage, which
                    // starts at 1; later switches show what is already loaded, and more comes
                    // through pull-up.
                    if (isFirst) {
                        isFirst = false;
                        getData(iVisitorPage);
                    } else {
                        if (iVisitorList != null && iVisitorList.size() > 0) {
                            nothing.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };
}
