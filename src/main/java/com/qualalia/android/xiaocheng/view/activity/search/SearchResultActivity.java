/*
 * Lists one kind of search result for a keyword, paged by pull-up. The "type" extra picks the
 * title, the adapter, the backing list, the search endpoint and the screen a row tap opens; both
 * lists exist but only one is filled. initData requests the current page and is reused by both
 * pull directions, and one generic callback merges each page into whichever list it was given.
 */
package com.qualalia.android.xiaocheng.view.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.SearchItem;
import com.qualalia.android.xiaocheng.model.SearchResult;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.LifeShowDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.adapter.search.SearchFriendsAdapter;
import com.qualalia.android.xiaocheng.view.adapter.search.SearchPostsAdapter;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多搜索结果：extra "word" 关键字，"type" 1 帖子 / 2 生活秀 / 3 用户，上拉加载下一页
 */
public class SearchResultActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private BaseAdapter adapter;
    private List<SearchItem> items = new ArrayList<>();
    /**
     * Used only when type is 3; items backs types 1 and 2.
     */
    private List<SearchResult.UserListBean> users = new ArrayList<>();
    private String word;
    private int type;
    /**
     * 1-based; pull-down resets it, pull-up increments it, and a failed request decrements it
     * again.
     */
    private int page = 1;

    @Override
    public int initContentView() {
        return R.layout.search_result_activity;
    }

    @Override
    public void initView() {
        word = getIntent().getStringExtra("word");
        // Defaults to 1 when the extra is missing.
        type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.text_top_title)).setText(type == 1 ? "相关帖子" : type == 2 ? "相关生活秀" : "相关用户");
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (PullToRefreshListView) findViewById(R.id.lv_search_result);
        // The adapter has to wrap the same list initData fills for this type, or results would
        // never show.
        adapter = type == 3 ? new SearchFriendsAdapter(this, users) : new SearchPostsAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(onRefreshListener);
        listView.setOnItemClickListener(onItemClickListener);
        // Stays until the first non-empty page arrives.
        showLoading();
    }

    @Override
    public void initData() {
        RequestParams params = AppUtils.getParams(this);
        params.put("keyword", word);
        params.put("page", page);
        if (type == 1) {
            NetworkManager.searchPosts(this, params, callback(items), page);
        } else if (type == 2) {
            NetworkManager.searchLifeShow(this, params, callback(items), page);
        } else {
            NetworkManager.searchPeople(this, params, callback(users), page);
        }
    }

    /**
     * Clears the list when the server reports page 1, so a pull-down replaces rather than appends.
     * An empty page 1 clears the adapter and shows the no-data view; an empty later page only
     * toasts that there is no more and leaves the list as it is.
     */
    private <T> CallBack.ListCallback<ArrayList<T>> callback(final List<T> list) {
        return new CallBack.ListCallback<ArrayList<T>>() {
            @Override
            public void onSuccess(ArrayList<T> data, int totalNum, int currentPage) {
                listView.onRefreshComplete();
                // Uses the page number from the response, not the page field.
                if (currentPage == 1) {
                    list.clear();
                }
                if (data.size() > 0) {
                    dismissLoading();
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                } else if (currentPage == 1) {
                    adapter.notifyDataSetChanged();
                    noData();
                } else {
                    ToastUtils.makeToast(SearchResultActivity.this, getResources().getString(R.string.tishi_more));
                }
            }

            @Override
            public void onFailure(String msg) {
                listView.onRefreshComplete();
                // E.g. a failed page 4 sets page back to 3, so the next pull-up asks for 4 again.
                if (page > 1)
                    page--;
                // Separates a load failure from having no network.
                if (AppUtils.isNetworkAvailable(SearchResultActivity.this)) {
                    loadFail();
                } else {
                    noNetwork();
                }
            }
        };
    }

    PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            page = 1;
            initData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            page++;
            initData();
        }
    };

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Type 3 opens the user's home page with "userId"; otherwise "id" goes to the post
            // detail for type 1 or the life-show detail for other types.
            Intent intent = new Intent();
            if (type == 3) {
                intent.setClass(SearchResultActivity.this, PersonalHomeActivity.class);
                intent.putExtra("userId", ((SearchResult.UserListBean) parent.getItemAtPosition(position)).getId());
            } else {
                intent.setClass(SearchResultActivity.this, type == 1 ? PostsDetailActivity.class : LifeShowDetailActivity.class);
                intent.putExtra("id", ((SearchItem) parent.getItemAtPosition(position)).getId());
            }
            startActivity(intent);
        }
    };
}
