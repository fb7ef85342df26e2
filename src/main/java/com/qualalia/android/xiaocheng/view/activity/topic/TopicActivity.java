/*
 * Shows the topic square as one list whose adapter switches between all topics grouped by category
 * and the topics the user has joined. initView builds both adapters over the sections and myTopics
 * lists, which this activity also fills. A radio group then chooses which adapter the RecyclerView
 * shows. initData fetches the categorized list once and flattens it into header and item entries.
 * The joined list is fetched again each time its tab is picked while logged in. Taps in either
 * list end in onClick, which opens the topic home page for that topic id.
 */
package com.qualalia.android.xiaocheng.view.activity.topic;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.MyTopicList;
import com.qualalia.android.xiaocheng.model.TopicList;
import com.qualalia.android.xiaocheng.model.TopicSection;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.topic.MyTopicAdapter;
import com.qualalia.android.xiaocheng.view.adapter.topic.TopicRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题广场：按分类的全部话题，以及我加入的话题
 */
public class TopicActivity extends BaseActivity implements TopicRecycleAdapter.OnRecycleItemClickListener {

    private RecyclerView recyclerView;
    private TextView noTopic;
    /**
     * Flat list behind topicAdapter, in which each category is one header entry followed by its
     * topics. The adapter was built over this same list, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<TopicSection> sections = new ArrayList<>();
    /**
     * Backing list of myTopicAdapter, refilled in place on each fetch so the adapter keeps seeing
     * it.
     */
    private List<MyTopicList> myTopics = new ArrayList<>();
    private TopicRecycleAdapter topicAdapter;
    private MyTopicAdapter myTopicAdapter;

    @Override
    public int initContentView() {
        return R.layout.topic_activity;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("话题广场");
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noTopic = (TextView) findViewById(R.id.text_topic_no_data);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_topic);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passes this activity as the item click listener, so taps on topics reach onClick below.
        topicAdapter = new TopicRecycleAdapter(this, R.layout.item_topic_recycle, R.layout.item_topic_header, sections, this);
        myTopicAdapter = new MyTopicAdapter(this, R.layout.item_my_topic, myTopics);
        myTopicAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends a joined-topic tap through the same onClick as the all-topics list, using
                // the id at the tapped position.
                onClick(view, myTopics.get(position).getId());
            }
        });
        // The all-topics adapter is shown until the radio group changes.
        recyclerView.setAdapter(topicAdapter);
        ((RadioGroup) findViewById(R.id.rg_topic)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hides the empty hint on every switch; only a joined-topics fetch that returns
                // nothing shows it again.
                noTopic.setVisibility(View.GONE);
                if (checkedId == R.id.rb_topic_all) {
                    recyclerView.setAdapter(topicAdapter);
                } else if (!MyApplication.isLogin) {
                    // Without login this opens the login screen and checks the all-topics button
                    // again, which fires this listener once more with rb_topic_all and restores
                    // topicAdapter.
                    startActivity(new Intent(TopicActivity.this, LoginActivity.class));
                    group.check(R.id.rb_topic_all);
                } else {
                    recyclerView.setAdapter(myTopicAdapter);
                    // Fetched again on every switch to this tab, so topics joined since the last
                    // fetch appear.
                    getMyTopicList();
                }
            }
        });
    }

    @Override
    public void initData() {
        showLoading();
        NetworkManager.getTopicList(this, AppUtils.getParams(this), new CallBack.ListCallback<ArrayList<TopicList>>() {
            @Override
            public void onSuccess(ArrayList<TopicList> data, int totalNum, int currentPage) {
                dismissLoading();
                // Clears first so a repeated success does not duplicate entries. Two categories
                // with 2 and 0 topics give 4 entries: a header, two items, then a header.
                sections.clear();
                for (TopicList topicList : data) {
                    sections.add(new TopicSection(true, topicList.getCat_name()));
                    // A category whose topic list is null still adds its header.
                    if (topicList.getFind() != null) {
                        for (TopicList.FindBean findBean : topicList.getFind()) {
                            sections.add(new TopicSection(findBean));
                        }
                    }
                }
                topicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                // Tells a server-side failure apart from no connectivity, so the base activity can
                // show the matching state.
                if (AppUtils.isNetworkAvailable(TopicActivity.this)) {
                    loadFail();
                } else {
                    noNetwork();
                }
            }
        }, 1);
    }

    /**
     * 我加入的话题
     */
    public void getMyTopicList() {
        // Called only from the tab listener when logged in; a failure just shows a toast and
        // leaves the previous list.
        NetworkManager.getMyTopicList(this, AppUtils.getParams(this), new CallBack.ListCallback<ArrayList<MyTopicList>>() {
            @Override
            public void onSuccess(ArrayList<MyTopicList> data, int totalNum, int currentPage) {
                myTopics.clear();
                myTopics.addAll(data);
                myTopicAdapter.notifyDataSetChanged();
                // Shows the empty hint when the user has joined no topics.
                noTopic.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(TopicActivity.this, msg);
            }
        }, 1);
    }

    /**
     * 进入话题首页
     */
    @Override
    public void onClick(View view, String id) {
        // Both lists pass the topic id here; it is forwarded under the "id" extra key.
        Intent intent = new Intent(this, TopicHomeActivity_01.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
