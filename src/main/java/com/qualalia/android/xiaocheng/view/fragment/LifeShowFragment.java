/*
 * Shows a two-column staggered feed of life-show posts from two switchable sources: all posts
 * (type 1) and posts by followed users (type 2). Each source has its own list, page counter and
 * cache key. On load, cached JSON is shown first when present, then a page is requested through
 * NetworkManager, whose reply returns to this fragment's onSuccess or onFailure. Pull-to-refresh,
 * load-more, the detail-screen result and RefreshLifeShowEvent all go through refreshLifeShow or
 * the page counters, and loadMoreOrRefresh tells onSuccess whether to replace the list or append
 * to it. Like taps update the view and both model copies at once and send the request in the
 * background, guarded by clickZan.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.core.CacheFile;
import com.qualalia.android.xiaocheng.events.RefreshLifeShowEvent;
import com.qualalia.android.xiaocheng.interfaces.OnPostsChildClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnShareDeleteClickListener;
import com.qualalia.android.xiaocheng.model.LifeShowList;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.LifeShowDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.lifeshow.LifeShowAdapter;
import com.qualalia.android.xiaocheng.view.widget.DividerGridItemDecoration;
import com.qualalia.android.xiaocheng.view.widget.ShareDialog;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 如果用户没有登录，点击相关操作却需要异步获取数据的地方跳转到登陆页面
 */
public class LifeShowFragment extends BaseFragment implements CallBack.ListCallback<ArrayList<LifeShowList>> {
    private int type = 1;//1是全部 2是我关注的
    /**
     * Page counters are kept per feed, so switching type keeps the other feed's position. A
     * refresh resets only the current feed's counter to 1.
     */
    private int allCurrentPage = 1;
    private int friendsCurrentPage = 1;
    private int loadMoreOrRefresh = 1;//1刷新 2加载更多
    @BindView(R.id.recycle_life_show)
    RecyclerView recycleView;
    @BindView(R.id.ptr_life_show)
    PtrClassicFrameLayout frameLayout;
    @BindView(R.id.rl_nothing)
    RelativeLayout nothing;
    @BindView(R.id.text_no_hint)
    TextView nothingHint;
    /**
     * Used only to delay the load-more request by one second.
     */
    private Handler handler = new Handler();
    private StaggeredGridLayoutManager layoutManager;
    private LifeShowAdapter adapter;
    private View view;
    /**
     * Backing lists for the two feeds, created in initAdapter. The adapter is pointed at one of
     * them through refresh, depending on type.
     */
    private List<LifeShowList> allList;
    private List<LifeShowList> friendsList;
    private RecyclerAdapterWithHF mAdapter;
    private CacheFile mCache;
    private ShareDialog shareDialog;
    private Platform.ShareParams shareParams;
    private Gson gson = new Gson();
    /**
     * Sent with every request of either feed. It is replaced only by a non-empty refresh reply,
     * which supplies the first item's value.
     */
    private String last_get_time = "";
    /**
     * Holds one random value from 0 to 8 per received item. Values are appended in onSuccess,
     * cleared on refresh, and passed to the adapter together with the list.
     */
    private ArrayList<Integer> integers = new ArrayList<>();
    private int clickPosition;
    private long startTime = 0l, endTime = 0l, cha = 0l;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initAdapter touches recycleView or frameLayout, or
        // those fields are still null.
        view = inflater.inflate(R.layout.life_show_fragment, container, false);
        ButterKnife.bind(this, view);
        showLoading(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAdapter();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // mCache must be set before loadCacheOrNetwork reads from it.
        mCache = CacheFile.getCache(getActivity());
        loadCacheOrNetwork();
    }


    /**
     * 判断是否有缓存
     * 如果无缓存
     * 判断是否有网络连接，若没有则显示网络调整界面，有则网络请求
     * 如果有缓存则读取缓存然后刷新，
     * 然后判断是否有网络连接，若没有则显示网络调整界面，有则网络请求
     */
    public void loadCacheOrNetwork() {

        // Both keys are read, but only the one for the current type is used. Example for type 1
        // with a cache and a network: the cached list is appended to allList, then getAllData runs
        // with loadMoreOrRefresh still 1, so a non-empty reply clears allList and replaces the
        // cached items.
        String lifeShowData = mCache.getAsString("lifeShowData");
        String friendShowData = mCache.getAsString("friendShowData");
        if (type == 1) {
            if (!StrUtil.parseEmpty(lifeShowData).equals("")) {
                ArrayList<LifeShowList> list = gson.fromJson(lifeShowData, new TypeToken<ArrayList<LifeShowList>>() {
                }.getType());
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    setLifeShowView(list, 1);
                    getAllData();
                } else {
                    setLifeShowView(list, 1);
                    // Offline with a cache: the cached items are shown and the loading view is
                    // hidden, with no request.
                    dismissLoading();
                }
            } else {
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    getAllData();
                } else {
                    // With neither a cache nor a network, loadFail shows the failure state.
                    loadFail();
                }
            }


        } else {
            if (!StrUtil.parseEmpty(friendShowData).equals("")) {
                ArrayList<LifeShowList> list = gson.fromJson(friendShowData, new TypeToken<ArrayList<LifeShowList>>() {
                }.getType());
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    setLifeShowView(list, 1);
                    // Unlike the type 1 branch, the loading view is dismissed before the
                    // followed-feed request is sent.
                    dismissLoading();
                    getFriendsData();
                } else {
                    setLifeShowView(list, 1);
                    dismissLoading();
                }
            } else {
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    getFriendsData();
                } else {
                    loadFail();
                }
            }


        }
    }

    /**
     * 获取最新的数据
     */
    public void getAllData() {
        RequestParams params = AppUtils.getParams(getActivity());
        params.put("type", 1);
        params.put("page", allCurrentPage);
        // The page size is 10. onSuccess and setLifeShowView treat a reply of fewer than 10 items
        // as the last page.
        params.put("limit", 10);
        params.put("last_get_time", last_get_time);
        // Only the all-posts request sets startTime, but onSuccess logs the elapsed time for
        // either feed.
        startTime = System.currentTimeMillis();
        NetworkManager.getLifeShowList(getActivity(), params, this, allCurrentPage);

    }

    /**
     * 获取我关注的的用户发表的数据
     */
    public void getFriendsData() {
        RequestParams params = AppUtils.getParams(getActivity());
        params.put("type", 2);
        params.put("page", friendsCurrentPage);
        params.put("limit", 10);
        params.put("last_get_time", last_get_time);

        NetworkManager.getLifeShowList(getActivity(), params, this, friendsCurrentPage);

    }

    public void initAdapter() {
        allList = new ArrayList<>();
        friendsList = new ArrayList<>();
        // Two vertical columns with automatic gap handling turned off. The scroll listener added
        // below instead invalidates span assignments on every scroll state change.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recycleView.setLayoutManager(layoutManager);
        recycleView.setHasFixedSize(true);
        // The adapter starts on allList, and refresh later swaps in friendsList when type is 2.
        // The RecyclerView holds the wrapper, not this adapter.
        adapter = new LifeShowAdapter(allList, integers, getActivity(), onItemClickListener);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        recycleView.setAdapter(mAdapter);
        recycleView.addItemDecoration(new DividerGridItemDecoration(getActivity(), R.drawable.line_gray_20, true));
        recycleView.setItemAnimator(new DefaultItemAnimator());


        // Load-more starts enabled. setLifeShowView turns it off after a refresh that returns null
        // or fewer than 6 items.
        frameLayout.setLoadMoreEnable(true);
        frameLayout.setPtrHandler(refreshListener);
        frameLayout.setOnLoadMoreListener(loadMoreListener);

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });

    }

    PtrDefaultHandler refreshListener = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Pull-down reloads the current feed from page 1.
            refreshLifeShow();
        }
    };

    OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // The request is delayed by 1000 ms on the handler. The footer is marked complete,
            // with more data, before the request is sent.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameLayout.loadMoreComplete(true);
                    // Set before the request so that onSuccess appends to the list instead of
                    // clearing it.
                    loadMoreOrRefresh = 2;
                    if (type == 1) {
                        // The counter is advanced before the request and rolled back in onFailure if
                        // the request fails, so a retry asks for the same page.
                        allCurrentPage++;
                        getAllData();
                    } else if (type == 2) {
                        friendsCurrentPage++;
                        getFriendsData();
                    }
                }
            }, 1000);
        }
    };

    public void refreshLifeShow() {
        // Marks the next reply as a refresh, so onSuccess clears the list, the cache and the
        // random values before adding. Example: after three load-mores on the all feed,
        // allCurrentPage goes from 4 back to 1.
        loadMoreOrRefresh = 1;
        if (type == 1) {
            allCurrentPage = 1;
            getAllData();
        } else if (type == 2) {
            friendsCurrentPage = 1;
            getFriendsData();
        }
    }

    /**
     * True while a like request is in flight. It is reset in both callbacks of zanLifeShow, so
     * only one like request runs at a time.
     */
    private boolean clickZan = false;

    OnPostsChildClickListener onItemClickListener = new OnPostsChildClickListener() {
        @Override
        public void onClick(View view, String id, int type, int position, String uId) {
            switch (view.getId()) {
                case R.id.text_item_show_zan://晒出点赞数
                    if (MyApplication.isLogin) {
                        if (clickZan) {
                            ToastUtils.makeToast(getActivity(), "操纵太过频繁");
                            return;
                        }
                        clickZan = true;
                        // The view and both model copies are toggled at once, before the server
                        // replies. A failed request only shows a toast and does not undo the
                        // toggle.
                        zanLifeShow(id);
                        setZanView(view, position);
                    } else {
                        toLogin();
                    }
                    break;
                case R.id.image_item_show_icon://点击头像
                    if (MyApplication.isLogin) {
                        Intent in = new Intent(getActivity(), PersonalHomeActivity.class);
                        // id is forwarded as userId only when the adapter passes type 0; otherwise
                        // PersonalHomeActivity starts without it.
                        if (type == 0) {
                            in.putExtra("userId", id);
                        }
                        startActivity(in);

                    } else {
                        toLogin();
                    }
                    break;
                default://点击了帖子
                    clickPosition = position;
                    Intent intent = new Intent(getActivity(), LifeShowDetailActivity.class);
                    intent.putExtra("id", id);
                    // Request code 7001 is matched in onActivityResult, which refreshes the feed
                    // when the detail screen returns RESULT_OK.
                    startActivityForResult(intent, 7001);
                    break;

            }

        }
    };

    public void zanLifeShow(String postsID) {
        RequestParams param = AppUtils.getParams(getActivity());
        param.put("id", postsID);
        // Uses its own callback, separate from the feed callback, so the reply never touches
        // loadMoreOrRefresh or the page counters.
        NetworkManager.zanLifeShow(getActivity(), param, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                clickZan = false;

            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(getActivity(), msg);
                clickZan = false;

            }
        });
    }

    /**
     * Writes the like state into the fragment's own list for the current type. position must be
     * valid for that list, or get throws IndexOutOfBoundsException.
     */
    public void setZan(int position, int isZan, int zanNumber) {
        LifeShowList lifeShow = new LifeShowList();
        if (type == 1) {
            lifeShow = allList.get(position);
        } else if (type == 2) {
            lifeShow = friendsList.get(position);
        }
        lifeShow.setIs_zan(isZan);
        lifeShow.setZan(String.valueOf(zanNumber));

    }

    /**
     * The view's tag must hold a Boolean, with true meaning liked, and its text must be 赞 or a
     * decimal number; otherwise the cast or parseInt fails. A liked view switches to the cancelled
     * icon and white text, any other view to the red icon and red text.
     */
    public void setZanView(View view, int position) {
        TextView zan = (TextView) view;
        if ((boolean) view.getTag()) {
            view.setTag(false);
            zan.setTextColor(getResources().getColor(R.color.white));
            zan.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.zan_cancle), null, null);
            if (zan.getText().toString().equals("赞")) {

            } else if (zan.getText().toString().equals("1")) {
                zan.setText("赞");
                adapter.zan(position, 0, 0);
                setZan(position, 0, 0);
            } else {
                int i = Integer.parseInt(zan.getText().toString()) - 1;
                if (i > 999) {
                    zan.setText("999");
                } else {
                    zan.setText(String.valueOf(i));
                }
                adapter.zan(position, 0, i);
                setZan(position, 0, i);
            }

        } else {
            view.setTag(true);
            zan.setTextColor(getResources().getColor(R.color.text_red));
            zan.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.zan), null, null);
            if (zan.getText().toString().equals("赞")) {
                zan.setText("1");
                adapter.zan(position, 1, 1);
                setZan(position, 1, 1);
            } else {
                // The display is capped at 999 while adapter and model keep the real count.
                // Example: liking at 999 shows 999 but stores 1000.
                int i = Integer.parseInt(zan.getText().toString()) + 1;
                if (i > 999) {
                    zan.setText("999");
                } else {
                    zan.setText(String.valueOf(i));
                }
                adapter.zan(position, 1, i);
                setZan(position, 1, i);
            }

        }
    }


    public void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns RESULT_OK after a delete or a like.
        if (requestCode == 7001 && resultCode == Activity.RESULT_OK) {
            refreshLifeShow();
        }
    }


    /**
     * Positions past the end of the current list are ignored, and posts without a share block show
     * nothing. The dialog is created once and reused.
     */
    public void showDialog(int position) {
        LifeShowList lifeShow;
        if (type == 1) {
            if (position >= allList.size()) {
                return;
            }
            lifeShow = allList.get(position);
        } else {
            if (position >= friendsList.size()) {
                return;
            }
            lifeShow = friendsList.get(position);
        }
        LifeShowList.ShareBean shareBean = lifeShow.getShare();
        if (shareBean != null) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(getActivity());
            }
            shareDialog.showDialog(shareBean.getTitle(), shareBean.getPic(), shareBean.getUrl(), shareBean.getDescription(), "3");
        }
    }

    public void deletePosts(String id, final int position) {
        RequestParams params = AppUtils.getParams(getActivity());
        params.put("id", id);
        NetworkManager.deleteLifeShow(getActivity(), params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(getActivity(), "删除成功");
                // The list to remove from is chosen by the type field when the reply arrives, not
                // when the delete was requested.
                if (type == 1) {
                    allList.remove(position);
                    adapter.refresh(allList, integers);
                } else {
                    friendsList.remove(position);
                    adapter.refresh(friendsList, integers);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(getActivity(), msg);
            }
        });
    }


    OnShareDeleteClickListener onShareDeleteClickListener = new OnShareDeleteClickListener() {
        @Override
        public void onClick(String id, int position) {
            deletePosts(id, position);
        }
    };

    /**
     * 根据不同的跳转去请求不同的数据
     *
     * @param type 1是全部 2是我关注的
     */
    public void refreshAdapter(int type) {
        this.type = type;
        // Switching feeds: an empty list triggers a page-1 request, while a non-empty list is
        // shown again without any request.
        if (type == 1) {
            if (allList == null) {
                allList = new ArrayList<>();
            }
            if (allList.size() == 0) {
                allCurrentPage = 1;
                getAllData();
            } else {
                nothing.setVisibility(View.GONE);
                adapter.refresh(allList, integers);
                // Also notifies the wrapper adapter that the RecyclerView actually holds.
                recycleView.getAdapter().notifyDataSetChanged();
            }

        } else {
            if (friendsList == null) {
                friendsList = new ArrayList<>();
            }
            if (friendsList.size() == 0) {
                friendsCurrentPage = 1;
                getFriendsData();
            } else {
                adapter.refresh(friendsList, integers);
                recycleView.getAdapter().notifyDataSetChanged();
            }
        }

    }


    @Override
    public void onSuccess(ArrayList<LifeShowList> data, int type, int currentPage) {
        Log.i("csshresult", "时间结束：" + (System.currentTimeMillis() - startTime));
        if (data != null && data.size() > 0) {
            // On refresh the old data is dropped: the random values, that feed's cached JSON and
            // its list are cleared. last_get_time is taken from the first new item.
            if (loadMoreOrRefresh == 1) {
                frameLayout.refreshComplete();
                integers.clear();
                last_get_time = data.get(0).getLast_get_time();
                if (type == 1) {
                    String json = gson.toJson(data);
                    mCache.remove("lifeShowData");
                    mCache.put("lifeShowData", json);
                    allList.clear();
                } else {
                    String json = gson.toJson(data);
                    mCache.remove("friendShowData");
                    mCache.put("friendShowData", json);
                    friendsList.clear();
                }
            }
            // Fewer than 10 items means the last page, so the footer stops offering more.
            if (data.size() < 10) {
                frameLayout.loadMoreComplete(false);
            }

            int num;
            // One random value is added per item, so integers grows with the list. Example: a
            // refresh returning 10 items leaves 10 values, and a following load-more of 4 makes
            // 14.
            for (int i = 0; i < data.size(); i++) {
                num = new Random().nextInt(9);
                integers.add(num);
            }

            setLifeShowView(data, currentPage);
            dismissLoading();
        } else {
            // An empty or null reply shows the empty view even on load-more, and the refresh
            // header is completed.
            frameLayout.refreshComplete();
            noData();
        }
    }

    @Override
    public void onFailure(String msg) {
        // Undoes the increment made by load-more so the next try asks for the same page. Page 1 is
        // never decremented.
        if (type == 1 && allCurrentPage > 1)
            allCurrentPage--;
        else if (type == 2 && friendsCurrentPage > 1)
            friendsCurrentPage--;
        // Without a network, noNetwork shows the offline state. Otherwise the header and footer
        // are completed, and load-more stays offered for a retry.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            noNetwork();
        } else {
            if (frameLayout != null) {
                frameLayout.refreshComplete();
                frameLayout.loadMoreComplete(true);
            } else {
                frameLayout.loadMoreComplete(false);
            }

        }
    }


    /**
     * Appends data to the list chosen by the type field and passes that list to the adapter with
     * the random values. An empty or null page 1 shows the empty view, while a later empty page
     * shows a no-more toast.
     */
    public void setLifeShowView(ArrayList<LifeShowList> data, int currentPage) {

        if (data != null && data.size() > 0) {
            nothing.setVisibility(View.GONE);
            if (type == 1) {
                allList.addAll(data);
                adapter.refresh(allList, integers);
            } else if (type == 2) {
                friendsList.addAll(data);
                adapter.refresh(friendsList, integers);
            }
            // A full page of 10 keeps load-more available.
            if (data.size() == 10) {
                frameLayout.loadMoreComplete(true);
            }
        } else {
            if (currentPage == 1) {
                noData();
            } else {
                ToastUtils.makeToast(getActivity(), "没有更多了");
            }
        }

        // For load-more replies, 10 or more items keep the footer offering more, and fewer end it.
        // For refresh replies, null or fewer than 6 items turn load-more off entirely. With 6 to 9
        // items it stays enabled, though onSuccess has already marked it complete with no more
        // data.
        if (loadMoreOrRefresh == 2) {
            if (data != null && data.size() >= 10) {
                frameLayout.loadMoreComplete(true);
            } else {
                frameLayout.loadMoreComplete(false);
            }
        } else {
            if (data == null) {
                frameLayout.setLoadMoreEnable(false);
            } else if (data.size() < 6) {
                frameLayout.setLoadMoreEnable(false);
            }
        }

    }

    /**
     * EventBus 2 calls this on the main thread for each RefreshLifeShowEvent; it reloads the
     * current feed from page 1.
     */
    public void onEventMainThread(RefreshLifeShowEvent event) {
        refreshLifeShow();
    }

}
