/*
 * Drives three tabs over one pull-to-refresh ListView: task hall, my tasks and earnings rank. The
 * tab and currentPage fields decide what requestNet asks for. Each tab keeps its own list and
 * adapter, and the radio group swaps the matching adapter into the ListView. Choosing a filter,
 * switching tabs or pulling down resets currentPage to 1 before requesting; pulling up increments
 * it first. Results go through a PageCallback bound to the active tab's list and adapter, which
 * also rolls the page back on failure. Tapping a hall or record item opens it through
 * AdUtil.clickAd with a task link.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnClickTypeListener;
import com.qualalia.android.xiaocheng.model.JqbRank;
import com.qualalia.android.xiaocheng.model.TaskHall;
import com.qualalia.android.xiaocheng.model.TaskRecord;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AdUtil;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.PageCallback;
import com.qualalia.android.xiaocheng.view.adapter.jqb.JqbRankAdapter;
import com.qualalia.android.xiaocheng.view.adapter.jqb.TaskHallAdapter;
import com.qualalia.android.xiaocheng.view.adapter.jqb.TaskRecordAdapter;
import com.qualalia.android.xiaocheng.view.widget.AllTaskPopupWindow;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 精趣部落：任务大厅（可按类型筛选）、我的任务、收益排行；点任务进入其类型对应的详情页
 */
public class JqbActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private TextView filter;
    /**
     * Created on the first tap of the filter and reused after that, so its type list is built only
     * once.
     */
    private AllTaskPopupWindow allTaskPopupWindow;

    private String taskType; //筛选的任务类型，null 为全部
    private int tab = 0; //0 任务大厅，1 我的任务，2 收益排行
    /**
     * One page counter shared by all three tabs. A tab switch resets it to 1, so it follows
     * whichever tab is showing.
     */
    private int currentPage = 1;
    private List<TaskHall> hallList = new ArrayList<>();
    private List<TaskRecord> recordList = new ArrayList<>();
    private List<JqbRank> rankList = new ArrayList<>();
    private TaskHallAdapter hallAdapter;
    private TaskRecordAdapter recordAdapter;
    private JqbRankAdapter rankAdapter;

    @Override
    public int initContentView() {
        return R.layout.jqb_activity;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("精趣部落");
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        filter = (TextView) findViewById(R.id.text_jqb_filter);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allTaskPopupWindow == null) {
                    allTaskPopupWindow = new AllTaskPopupWindow(JqbActivity.this, new OnClickTypeListener() {
                        @Override
                        public void onClick(View view) {
                            // The tapped view's tag holds the task type sent as task_type, and the
                            // view's text becomes the filter label.
                            taskType = (String) view.getTag();
                            filter.setText(((TextView) view).getText());
                            // A new filter starts again from page 1.
                            currentPage = 1;
                            requestNet();
                        }
                    });
                }
                allTaskPopupWindow.showAsDropDown(filter);
            }
        });

        hallAdapter = new TaskHallAdapter(this, hallList);
        recordAdapter = new TaskRecordAdapter(this, recordList);
        rankAdapter = new JqbRankAdapter(this, rankList);
        listView = (PullToRefreshListView) findViewById(R.id.lv_jqb);
        listView.setAdapter(hallAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Rank rows are neither TaskHall nor TaskRecord, so tapping them does nothing.
                if (item instanceof TaskHall) {
                    openTask(((TaskHall) item).getId(), ((TaskHall) item).getTask_type());
                } else if (item instanceof TaskRecord) {
                    openTask(((TaskRecord) item).getId(), ((TaskRecord) item).getTask_type());
                }
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                requestNet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request. If that page fails, pageCallback's
                // failure path lowers it again so the next pull asks for it once more.
                currentPage++;
                requestNet();
            }
        });

        ((RadioGroup) findViewById(R.id.rg_jqb)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the hall and record buttons maps to tab 2, the rank
                // list.
                tab = checkedId == R.id.rb_jqb_hall ? 0 : checkedId == R.id.rb_jqb_record ? 1 : 2;
                // The type filter applies only to the hall tab, so it is hidden on the other two.
                filter.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
                listView.setAdapter(tab == 0 ? hallAdapter : tab == 1 ? recordAdapter : rankAdapter);
                currentPage = 1;
                requestNet();
            }
        });
    }

    @Override
    public void initData() {
        requestNet();
    }

    public void requestNet() {
        RequestParams params = AppUtils.getParams(this);
        params.put("page", currentPage);
        if (tab == 0) {
            // taskType stays null until a filter is chosen, and only the hall request carries
            // task_type.
            params.put("task_type", taskType);
            NetworkManager.getTaskHallList(this, params, pageCallback(hallList, hallAdapter), currentPage);
        } else if (tab == 1) {
            NetworkManager.getTaskRecordList(this, params, pageCallback(recordList, recordAdapter), currentPage);
        } else {
            NetworkManager.getJqbRank(this, params, pageCallback(rankList, rankAdapter), currentPage);
        }
    }

    /** 加载失败的页下次上拉重新请求 */
    private <T> PageCallback<T> pageCallback(List<T> list, BaseAdapter adapter) {
        return new PageCallback<T>(listView, list, adapter) {
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // The > 1 guard keeps the page at least 1, so a failed first page is retried as
                // page 1. For example, a pull-up from 3 to 4 that fails sets it back to 3.
                if (currentPage > 1)
                    currentPage--;
            }
        };
    }

    /**
     * 与广告、推送同一张表：按任务类型打开详情页
     */
    private void openTask(String id, int taskType) {
        // For example, id 12 with type 3 builds the link xiaochenglink/task/id=12&type=3, passed
        // with 0 as the third argument.
        AdUtil.clickAd(this, "xiaochenglink/task/id=" + id + "&type=" + taskType, 0);
    }
}
