/*
 * Shows a pull-to-refresh feed of posts plus four group shortcuts and an "all groups" entry. After
 * onCreateView binds the views, initData builds the list and adapter and, when online, requests
 * the first feed page and the top group list. subIndexList fetches page `page` and either replaces
 * or appends the results in listBeen, depending on `type`. The pull listeners and onResume set
 * page and type before calling it. The group list lands in topGroupListInfo and is drawn by
 * mHandler. Shortcut taps, row taps and taps on views inside a row each open another activity, and
 * some row actions first send a logged-out user to LoginActivity.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnPostsChildClickListener;
import com.qualalia.android.xiaocheng.model.SubIndexListInfo;
import com.qualalia.android.xiaocheng.model.TopGroupListInfo;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.TopicActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.TopicHomeActivity_01;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.topic.SubIndexListAdapter;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class TopicHomeFragment extends BaseFragment {


    /**
     * The same list instance is handed to the adapter and mutated in place by subIndexList; a like
     * action replaces it with whatever adapter.zan returns.
     */
    private List<com.qualalia.android.xiaocheng.model.SubIndexListInfo.ListBean> listBeen;
    private SubIndexListAdapter adapter;

    @BindView(R.id.lv_topic_home)
    PullToRefreshListView listView;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.text_three)
    TextView textThree;
    @BindView(R.id.text_four)
    TextView textFour;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.image_one)
    CircleImageView imageOne;
    @BindView(R.id.image_two)
    CircleImageView imageTwo;
    @BindView(R.id.image_three)
    CircleImageView imageThree;
    @BindView(R.id.image_four)
    CircleImageView imageFour;
    @BindView(R.id.image_all)
    CircleImageView imageAll;

    /**
     * One-based page number sent with each feed request; pull up increments it, and pull down and
     * onResume reset it to 1.
     */
    private int page = 1;
    /**
     * Used only to delay the pull-to-refresh work by one second; distinct from mHandler, which
     * draws the shortcuts.
     */
    private Handler handler = new Handler();
    private Intent intent;
    /**
     * Replaced wholesale by a non-empty group response; mHandler and the shortcut clicks index
     * into it by position.
     */
    private List<TopGroupListInfo> topGroupListInfo;
    /**
     * 1 means the next successful page replaces the list, 2 means it is appended; it is read when
     * the response arrives, not when the request is sent.
     */
    private int type = 1;
    /**
     * Sent back with every feed request and updated only by a response that has items; pull down
     * does not reset it.
     */
    private String last_get_time = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.topic_home_fragment, container, false);
        // Must run before initData, which calls methods on listView and so needs the bound field.
        ButterKnife.bind(this, v);
        // The loading state ends on the first non-null success (dismissLoading) or on any failure
        // (loadFail).
        showLoading(v);
        return v;
    }

    @Override
    public void initView() {


    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared even when offline, so a failed check is not retried on the next
        // resume.
        if(MyApplication.refreshTopic)
        {
            if(AppUtils.isNetworkAvailable(getActivity()))
            {
                // Same reset as pull down: request page 1 and replace the current list.
                page = 1;
                type = 1;
                subIndexList();
            }
            else
            {
                ToastUtils.makeToast(getActivity(),"请检查网络");
            }
            MyApplication.refreshTopic = false;
        }
    }

    @Override
    public void initData() {
        topGroupListInfo = new ArrayList<TopGroupListInfo>();
        listBeen = new ArrayList<com.qualalia.android.xiaocheng.model.SubIndexListInfo.ListBean>();
        adapter = new SubIndexListAdapter(getActivity(), listBeen, onChildClickListener);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(onRefreshListener);
        listView.setOnItemClickListener(onItemClickListener);
        // When offline neither request is sent, and nothing here retries them later; only a pull
        // or the refreshTopic flag loads the feed again.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            subIndexList();
            getTopGroupList();
        } else {
            ToastUtils.makeToast(getActivity(), "请检查网络");
        }
    }

    /**
     * Builds the base parameters from AppUtils.getParams, adds page and last_get_time, and fills
     * listBeen from the reply.
     */
    public void subIndexList() {
        RequestParams params = AppUtils.getParams(getActivity());
        params.put("page", page);
        params.put("last_get_time", last_get_time);
        NetworkManager.subIndexList(getActivity(), params, new CallBack.CommonCallback<SubIndexListInfo>() {
            @Override
            public void onSuccess(SubIndexListInfo data) {
                // A null reply leaves the loading view and the refresh indicator untouched.
                if (data != null) {
                    dismissLoading();
                    listView.onRefreshComplete();
                    // An empty page shows a toast and keeps the list and last_get_time. page is
                    // not rolled back, so after pulling up from page 2 and getting nothing, page
                    // stays 3 and the next pull asks for 4.
                    if (data.getList().size() > 0) {
                        // Replace mode clears before adding; with 20 posts shown and 10 returned
                        // on pull down, 10 remain.
                        if (type == 1) {
                            listBeen.clear();
                        }
                        last_get_time = data.getLast_get_time();
                        listBeen.addAll(data.getList());
                        // Passes the same list instance back to the adapter after the in-place
                        // change.
                        adapter.refresh(listBeen);
                    } else {
                        ToastUtils.makeToast(getActivity(), getResources().getString(R.string.tishi_more));
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                loadFail();
                listView.onRefreshComplete();
                // Failure undoes the pull-up increment but never drops page below 1; a failed page
                // 3 request leaves page at 2.
                if (page > 1)
                    page--;
            }
        });
    }

    private void getTopGroupList() {
        RequestParams params = AppUtils.getParams(getActivity());
        NetworkManager.setTopGrouplist(getActivity(), params, new CallBack.ListCallback<ArrayList<TopGroupListInfo>>() {
            @Override
            public void onSuccess(ArrayList<TopGroupListInfo> data, int totalNum, int currentPage) {
                // An empty or null list leaves the shortcuts unset, and the click handler below
                // then ignores taps on them.
                if (data != null && data.size() > 0) {
                    topGroupListInfo = data;
                    // Drawing is posted to mHandler, created on the main thread, which reads
                    // topGroupListInfo when the message runs.
                    mHandler.sendEmptyMessage(1);
                }

            }

            // On failure the shortcuts keep whatever the layout shows, and the click guards keep
            // taps on them inert.
            @Override
            public void onFailure(String msg) {
            }
        }, 1);
    }

    /**
     * Reads indexes 0 to 3, filling only the shortcuts for which a group exists. Any message
     * reaches this code whatever its what value.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (topGroupListInfo.size() > 0) {
                ImageLoadUtil.loadIcon(getActivity(), topGroupListInfo.get(0).getThumb_img(), imageOne);
                textOne.setText(topGroupListInfo.get(0).getGroup_name());
            }
            if (topGroupListInfo.size() > 1) {
                ImageLoadUtil.loadIcon(getActivity(), topGroupListInfo.get(1).getThumb_img(), imageTwo);
                textTwo.setText(topGroupListInfo.get(1).getGroup_name());
            }
            if (topGroupListInfo.size() > 2) {
                ImageLoadUtil.loadIcon(getActivity(), topGroupListInfo.get(2).getThumb_img(), imageThree);
                textThree.setText(topGroupListInfo.get(2).getGroup_name());
            }
            if (topGroupListInfo.size() > 3) {
                ImageLoadUtil.loadIcon(getActivity(), topGroupListInfo.get(3).getThumb_img(), imageFour);
                textFour.setText(topGroupListInfo.get(3).getGroup_name());
            }
        }
    };

    OnPostsChildClickListener onChildClickListener = new OnPostsChildClickListener() {
        @Override
        public void onClick(View v, String id, int type, int position, String uId) {
            // Dispatches on the id of the child view tapped inside a row; `type` in this method is
            // the parameter, which shadows the feed-mode field.
            switch (v.getId()) {
                case R.id.image_photo:
                    // Logged-out users are sent to login and the break skips the action.
                    if (!MyApplication.isLogin) {
                        toLogin();
                        break;
                    }
                    Intent intent = new Intent(getActivity(), PersonalHomeActivity.class);
                    // userId is added only when the row's type is 0; otherwise
                    // PersonalHomeActivity starts with no extra.
                    if(type == 0)
                    {
                        intent.putExtra("userId",id);
                    }
                    startActivity(intent);
                    break;
                case R.id.text_from_value:

                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), TopicHomeActivity_01.class);
                    intent1.putExtra("id", id);
                    startActivity(intent1);
                    break;
                case R.id.relative_zan:
                    if (!MyApplication.isLogin) {
                        toLogin();
                        break;
                    }
                    // listBeen now refers to the list the adapter returns, so later feed loads
                    // mutate that list.
                    listBeen = adapter.zan();
                    break;
                case R.id.relative_comments:
                    if (!MyApplication.isLogin) {
                        toLogin();
                        break;
                    }
                    Intent in = new Intent(getActivity(), PostsDetailActivity.class);
                    in.putExtra("id", id);
                    in.putExtra("flg", true);
                    startActivity(in);
                    break;
            }
        }
    };

    PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // page and type change inside the delayed runnable, one second after the pull, not at
            // pull time.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    type = 1;
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        subIndexList();
                    } else {
                        // The refresh must be completed on this branch too, or the pull indicator
                        // stays showing.
                        listView.onRefreshComplete();
                        ToastUtils.makeToast(getActivity(), "请检查网络！");
                    }
                }
            }, 1000);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // page moves forward before the request, so an empty load still leaves it
                    // incremented; a failed one rolls it back.
                    page++;
                    type = 2;
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        subIndexList();
                    } else {
                        // Offline undoes the increment so the next pull up asks for the same page
                        // again.
                        page--;
                        listView.onRefreshComplete();
                        ToastUtils.makeToast(getActivity(), "请检查网络！");
                    }

                }
            }, 1000);
        }
    };

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), PostsDetailActivity.class);
            // The tap position is one ahead of the list index: position 1 maps to listBeen index
            // 0.
            intent.putExtra("id", listBeen.get(position - 1).getId());
            startActivity(intent);
        }
    };

    @OnClick({R.id.relative_one, R.id.relative_two, R.id.relative_three, R.id.relative_four, R.id.relative_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_one:
                if (topGroupListInfo.size() < 1) {
                    break;
                }
                // Stored in the shared intent field, which each tap overwrites.
                intent = new Intent();
                intent.setClass(getActivity(), TopicHomeActivity_01.class);
                // Indexes 0 to 3 match the four shortcuts filled by mHandler; a tap on one whose
                // group has not loaded does nothing.
                intent.putExtra("id", topGroupListInfo.get(0).getId());
                startActivity(intent);
                break;
            case R.id.relative_two:
                if (topGroupListInfo.size() < 2) {
                    break;
                }
                intent = new Intent();
                intent.setClass(getActivity(), TopicHomeActivity_01.class);
                intent.putExtra("id", topGroupListInfo.get(1).getId());
                startActivity(intent);
                break;
            case R.id.relative_three:
                if (topGroupListInfo.size() < 3) {
                    break;
                }
                intent = new Intent();
                intent.setClass(getActivity(), TopicHomeActivity_01.class);
                intent.putExtra("id", topGroupListInfo.get(2).getId());
                startActivity(intent);
                break;
            case R.id.relative_four:
                if (topGroupListInfo.size() < 4) {
                    break;
                }
                intent = new Intent();
                intent.setClass(getActivity(), TopicHomeActivity_01.class);
                intent.putExtra("id", topGroupListInfo.get(3).getId());
                startActivity(intent);
                break;
            case R.id.relative_all:
                // "All" needs no loaded group data, so it has no size guard.
                intent = new Intent();
                intent.setClass(getActivity(), TopicActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Starts the login screen through the hosting activity rather than the fragment.
        getActivity().startActivity(intent);
    }
}
