/*
 * Shows one topic's introduction and its active users for the "id" extra it was started with.
 * initView reads that id before initData uses it. initData sends two requests with the same
 * parameters: the topic detail is handled by this activity's own callback methods, and the
 * active-user list by an inline callback. Each user row can follow or unfollow through
 * onItemChildClickListener, which updates that row from the server's reply. The apply button sends
 * logged-in users to ApplyTopicMasterActivity with the same id and others to login.
 */
package com.qualalia.android.xiaocheng.view.activity.topic;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.model.Attention;
import com.qualalia.android.xiaocheng.model.TopicActiveUser;
import com.qualalia.android.xiaocheng.model.TopicDetail;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.topic.TopicUserAdapter;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题简介：话题信息、活跃用户（可关注），申请成为题主
 */
public class TopicDetailActivity extends BaseActivity implements CallBack.CommonCallback<TopicDetail>, View.OnClickListener {

    /**
     * Topic id from the starting intent, used by both requests and passed on to the apply screen.
     */
    private String id;
    private ImageView icon;
    private TextView name;
    private TextView number;
    private TextView describe;
    /**
     * Active users shown by adapter; it is replaced by the server's list on success and indexed by
     * row position when a follow result arrives.
     */
    private List<TopicActiveUser> list = new ArrayList<>();
    private TopicUserAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.topic_detail_activity;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.text_top_title)).setText("话题简介");
        findViewById(R.id.top_title_return).setOnClickListener(this);
        findViewById(R.id.btn_topic_detail_apply).setOnClickListener(this);
        icon = (ImageView) findViewById(R.id.image_topic_detail_icon);
        name = (TextView) findViewById(R.id.text_topic_detail_name);
        number = (TextView) findViewById(R.id.text_topic_detail_number);
        describe = (TextView) findViewById(R.id.text_topic_detail_describe);
        // onItemChildClickListener is a field initializer, so it is already set when initView
        // runs.
        adapter = new TopicUserAdapter(list, this, onItemChildClickListener);
        ((ListView) findViewById(R.id.lv_topic_detail_user)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Only the detail callback dismisses loading; the active-user request does not touch it.
        showLoading();
        RequestParams params = AppUtils.getParams(this);
        // One params object serves both requests below, and both carry the topic id.
        params.put("id", id);
        NetworkManager.getTopicDetail(this, params, this);
        NetworkManager.getTopicActiveList(this, params, new CallBack.ListCallback<ArrayList<TopicActiveUser>>() {
            @Override
            public void onSuccess(ArrayList<TopicActiveUser> data, int totalNum, int currentPage) {
                // The field now points at the server's list, which the follow handler indexes
                // into, and the adapter is given that same list.
                list = data;
                adapter.refresh(list);
            }

            @Override
            public void onFailure(String msg) {

            }
        }, 1);
    }

    @Override
    public void onSuccess(TopicDetail data) {
        dismissLoading();
        // A null body still dismisses loading but leaves the header views as laid out.
        if (data != null) {
            ImageLoadUtil.loadPosts(this, data.getThumb_img(), icon);
            name.setText(data.getGroup_name());
            // With 12 posts and 30 joined members this reads "帖子12 · 30人参加".
            number.setText("帖子" + data.getSubject_num() + " · " + data.getJoin_num() + "人参加");
            describe.setText(data.getDescription());
        }
    }

    @Override
    public void onFailure(String msg) {
        // Shows a load failure when the network is available and the no-network state otherwise.
        if (AppUtils.isNetworkAvailable(this)) {
            loadFail();
        } else {
            noNetwork();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the return and apply views use this listener, so any other click is the apply
        // button.
        if (v.getId() == R.id.top_title_return) {
            finish();
        } else if (!MyApplication.isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Intent intent = new Intent(this, ApplyTopicMasterActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * 关注 / 取消关注：user/follow 切换关注状态，按返回的 is_follow 更新该行
     */
    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onClick(View v, String userId, final int position) {
            // Following requires login; without it the login screen opens and no request is sent.
            if (!MyApplication.isLogin) {
                startActivity(new Intent(TopicDetailActivity.this, LoginActivity.class));
                return;
            }
            RequestParams params = AppUtils.getParams(TopicDetailActivity.this);
            // Here "id" carries the user to follow, not the topic.
            params.put("id", userId);
            NetworkManager.attention(TopicDetailActivity.this, params, new CallBack.CommonCallback<Attention>() {
                @Override
                public void onSuccess(Attention data) {
                    // The server returns the new is_follow, with 0 meaning not followed now. That
                    // value is written into the row instead of the state being flipped locally.
                    ToastUtils.makeToast(TopicDetailActivity.this, data.getIs_follow() == 0 ? "取消关注成功" : "关注成功");
                    list.get(position).setIs_focus(data.getIs_follow());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.makeToast(TopicDetailActivity.this, msg);
                }
            });
        }
    };
}
