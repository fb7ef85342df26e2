/*
 * Lists the posts of the user whose id PersonalHomeActivity.getUserId_2 returns, one page at a
 * time. The page field holds the page being requested: pull-down resets it to 1, pull-up
 * increments it before asking, and a failure steps it back. Results land in the shared list, which
 * the adapter is then refreshed with. Tapping a row or its comments area opens the post detail
 * through the host activity with request code 7001.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnPostsChildClickListener;
import com.qualalia.android.xiaocheng.model.PersonalPostsInfo;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.adapter.topic.PersonalPostsAdapter;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页的帖子：PersonalHomeActivity.getUserId_2() 这个用户发的帖子，下拉刷新，上拉加载更多
 */
public class MyPostsFragment extends BaseFragment implements CallBack.ListCallback<ArrayList<PersonalPostsInfo>> {
    private PullToRefreshListView listView;
    private PersonalPostsAdapter adapter;
    /**
     * Shared with the adapter. Page 1 replaces its contents and later pages append.
     */
    private List<PersonalPostsInfo> list = new ArrayList<>();
    /**
     * Page to request next, always at least 1.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.my_posts_fragment, container, false);
        listView = (PullToRefreshListView) v.findViewById(R.id.lv_my_posts);
        showLoading(v);
        return v;
    }

    @Override
    public void initView() {
        // The adapter gets the same list object that onSuccess fills.
        adapter = new PersonalPostsAdapter(list, getActivity(), onChildClickListener);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(onRefreshListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PersonalPostsInfo posts = (PersonalPostsInfo) parent.getItemAtPosition(position);
                openPosts(posts.getId());
            }
        });
    }

    @Override
    public void initData() {
        RequestParams params = AppUtils.getParams(getActivity());
        params.put("uid", PersonalHomeActivity.getUserId_2());
        // Uses the current page value, so callers set page before calling.
        params.put("page", page);
        NetworkManager.getPersonalPosts(getActivity(), params, this, page);
    }

    /**
     * 帖子详情删帖返回后（7001）从第一页重新加载
     */
    public void refreshData() {
        page = 1;
        initData();
    }

    /**
     * 由 Activity 发起，PersonalHomeActivity.onActivityResult 才能按 7001 收到结果
     */
    public void openPosts(String id) {
        Intent intent = new Intent(getActivity(), PostsDetailActivity.class);
        intent.putExtra("id", id);
        getActivity().startActivityForResult(intent, 7001);
    }

    @Override
    public void onSuccess(ArrayList<PersonalPostsInfo> data, int totalNum, int currentPage) {
        listView.onRefreshComplete();
        // Example: a pull-up from page 2 to 3 with an empty reply keeps the rows and shows the
        // no-more toast. A page 1 reply always clears first, so a refresh after deleting a post
        // drops it.
        if (currentPage == 1) {
            list.clear();
        } else if (data.size() == 0) {
            ToastUtils.makeToast(getActivity(), getResources().getString(R.string.tishi_more));
        }
        list.addAll(data);
        adapter.refresh(list);
        // Loading is dismissed when any rows exist, including rows kept from earlier pages. Only
        // an empty list after the reply shows no-data.
        if (list.size() > 0) {
            dismissLoading();
        } else {
            noData();
        }
    }

    @Override
    public void onFailure(String msg) {
        listView.onRefreshComplete();
        // This undoes the increment made by pull-up so the next pull-up asks for the same page
        // again, while page 1 stays 1.
        if (page > 1)
            page--;
        if (AppUtils.isNetworkAvailable(getActivity()))
            loadFail();
        else
            noNetwork();
    }

    OnPostsChildClickListener onChildClickListener = new OnPostsChildClickListener() {
        @Override
        public void onClick(View v, String id, int type, int position, String uId) {
            // Only the comments area opens the post, and clicks on other child views are ignored
            // here.
            if (v.getId() == R.id.relative_comments) {
                openPosts(id);
            }
        }
    };

    PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Pull-down always restarts from page 1.
            refreshData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Increment before the request so initData asks for the next page; onFailure reverses
            // it.
            page++;
            initData();
        }
    };
}
