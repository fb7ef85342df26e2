/*
 * Builds the home screen: a pull-to-refresh list of recommended posts, a header with an ad banner,
 * shortcut buttons, an embedded web page and a scrolling notice line, and a horizontal strip of
 * topic categories. Each data set is shown from its DbService cache first where one exists, then
 * refreshed over the network through NetworkManager callbacks. The fragment is itself the callback
 * for recommendation pages, and the shared fields page and type tell onSuccess whether to replace
 * or append rows and whether to rewrite the cache. loadCacheOrNetwork uses the adapter and banner
 * that initView creates, so initView must run before initData.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalia.android.xiaocheng.HomeBanner;
import com.qualalia.android.xiaocheng.HomeRecommend;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.TopicName;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.model.IndexMessage;
import com.qualalia.android.xiaocheng.model.TopicNameSection;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AdUtil;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;
import com.qualalia.android.xiaocheng.view.activity.base.WebActivity;
import com.qualalia.android.xiaocheng.view.activity.home.WelfareEventActivity;
import com.qualalia.android.xiaocheng.view.activity.interactive.JavaScriptInterface;
import com.qualalia.android.xiaocheng.view.activity.jqb.AdDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.AnswerDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.ArticleDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.MiaoshaDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.SystemNoticeDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.TaskDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.LifeShowDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.news.NewsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.TopicActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.TopicHomeActivity_01;
import com.qualalia.android.xiaocheng.view.activity.user.InviteFriendActivity;
import com.qualalia.android.xiaocheng.view.activity.user.SignInActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.home.HomeListAdapter;
import com.qualalia.android.xiaocheng.view.adapter.topic.TopicNameAdapter;
import com.qualalia.android.xiaocheng.view.widget.DividerItemDecoration;
import com.qualalia.android.xiaocheng.view.widget.VerticalTextview;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：
 * 主界面首页列表
 */
public class HomeFragment extends BaseFragment implements CallBack.ListCallback<ArrayList<HomeRecommend>> {

    /**
     * Holds the inflated root view; nothing in this class reads it back.
     */
    private View mView;
    @BindView(R.id.lv_home_fragment)
    PullToRefreshListView listView;
    @BindView(R.id.loading)
    RelativeLayout loading;       //加载失败重新加载框
    @BindView(R.id.recycle_topic_home_category)
    RecyclerView recycleCategory;   //话题标签分类
    /**
     * Found in the list header by initListHeader, not bound by ButterKnife, so it stays null until
     * initView has run; onHiddenChanged checks for that.
     */
    ConvenientBanner banner;
    /**
     * Public, and filled from the header in initListHeader; getIndexMsg and initTextMessage both
     * use it, so it must be set before either runs.
     */
    public VerticalTextview textMessage;      //滚动消息通知
    private HomeListAdapter recommendAdapter;
    /**
     * Replaced by the cached list in loadCacheOrNetwork; onSuccess then clears and fills whichever
     * list this field holds at that moment.
     */
    private List<HomeRecommend> recommendList;
    private List<TopicName> topicNameList;  //话题标签分类列表
    private DbService dbService;
    private DbService dbHome;
    private DbService dbBanner;
    /**
     * Null or empty until the cache or getAd supplies banners; initBanner, the banner click
     * handler and onHiddenChanged all read this field.
     */
    private List<HomeBanner> adList;
    /**
     * 1 means the first page (a pull-down or the first load), whose rows replace the list and the
     * cache; 2 means a pull-up that appends a further page.
     */
    private int type = 1;
    private boolean isUpdateHomeRecommend = true;
    /**
     * Page number sent with each recommendation request; pull-up raises it before asking, and
     * offline pull-up or a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Created on the thread that builds the fragment; the refresh listener posts its delayed work
     * here.
     */
    private Handler handler = new Handler();
    /**
     * Starts empty so initTextMessage can hand a non-null list to the notice view before any data
     * arrives; getIndexMsg swaps in the server list later.
     */
    private List<IndexMessage> listMessage = new ArrayList<IndexMessage>();
    /**
     * Makes sure startAutoScroll on the notice view is called only on the first successful notice
     * load.
     */
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);
        mView = view;
        // Loading view from the base class; it stays up until dismissLoading or loadFail runs in
        // the data callbacks.
        showLoading1(view);
        // The topic strip is filled here rather than in initData, straight from the view creation,
        // using the RecyclerView bound just above.
        getTopicNameList();
        return view;
    }

    @Override
    public void initView() {
        // The header is added before the adapter is set, the order ListView needs on older Android
        // versions for header views to appear.
        initListHeader();
        initRecommendAdapter();
    }

    /**
     * 轮播图界面隐藏时停止切换，显示时开始自动切换
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (banner != null) {
            if (hidden) {
                // The banner turns only while the fragment is visible; a hidden home tab stops the
                // carousel.
                banner.stopTurning();
            } else {
                // With one banner or none there is nothing to rotate, so turning restarts only for
                // two or more, one page every 5000 ms.
                if (adList != null && adList.size() > 1) {
                    banner.startTurning(5000);
                }
            }
        }
    }

    @Override
    public void initData() {
        // Each DAO helper is fetched once and reused, so later refreshes skip the lookup.
        if (dbHome == null) {
            dbHome = DbService.getInstance(getActivity()).setHomeRecommendDao();
        }
        if (dbService == null) {
            dbService = DbService.getInstance(getActivity()).setTopicDao();
        }
        if (dbBanner == null) {
            dbBanner = DbService.getInstance(getActivity()).setHomeBannerDao();
        }
        // Cache or network loads first, then the notice line is requested independently of the
        // list and banner results.
        loadCacheOrNetwork();
        getIndexMsg();
    }

    /**
     * 初始化首页列表Adapter
     */
    public void initRecommendAdapter() {
        recommendList = new ArrayList<HomeRecommend>();
        recommendAdapter = new HomeListAdapter(getActivity(), recommendList);
        // The adapter starts with an empty list; loadCacheOrNetwork and onSuccess later pass it
        // the real rows through refresh.
        listView.setAdapter(recommendAdapter);
        listView.setOnRefreshListener(onRefreshListener);
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 初始化首页Header
     * 轮播图、快捷点、公告通知滚动区域
     */
    public void initListHeader() {

        // Inflated with listView as parent but not attached, so the header can be added through
        // addHeaderView below.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_header, listView, false);
        banner = (ConvenientBanner) header.findViewById(R.id.banner_home);
        WebView webView = (WebView) header.findViewById(R.id.web_posts_detail);
        LinearLayout signIn = (LinearLayout) header.findViewById(R.id.ll_sign_in);
        LinearLayout topic = (LinearLayout) header.findViewById(R.id.ll_splendid);
        LinearLayout invite = (LinearLayout) header.findViewById(R.id.ll_invite_friend);
        LinearLayout event = (LinearLayout) header.findViewById(R.id.ll_event);
        LinearLayout news = (LinearLayout) header.findViewById(R.id.ll_news);
        textMessage = (VerticalTextview) header.findViewById(R.id.text_message);
        signIn.setOnClickListener(onClickListener);
        topic.setOnClickListener(onClickListener);
        invite.setOnClickListener(onClickListener);
        event.setOnClickListener(onClickListener);
        news.setOnClickListener(onClickListener);
        initWebView(webView);
        initTextMessage();
        // A list header needs AbsListView layout params; full width, with height taken from its
        // content.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(layoutParams);
        // Headers go on the inner ListView wrapped by the pull-to-refresh widget, not on the
        // wrapper itself.
        ListView lv = listView.getRefreshableView();
        lv.addHeaderView(header);
    }

    /**
     * Opens the login screen; the sign-in shortcut calls it when no user is logged in.
     */
    public void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 获取话题标签列表
     */
    public void getTopicNameList() {
        // Always fetched again here because this runs from onCreateView, before initData has set
        // dbService.
        dbService = DbService.getInstance(getActivity()).setTopicDao();
        topicNameList = dbService.loadAllTopicName();
        // A non-empty cache is used as is and no request is made; only an empty or null cache goes
        // to the network.
        if (topicNameList != null && topicNameList.size() > 0) {
            initTopicName();
        } else {
            RequestParams params = AppUtils.getParams(getActivity());
            NetworkManager.getTopicNameList(getActivity(), params, new CallBack.ListCallback<ArrayList<TopicName>>() {
                @Override
                public void onSuccess(ArrayList<TopicName> data, int totalNum, int currentPage) {
                    if (data != null) {
                        // A synthetic first entry with id "0" is put at index 0; the click handler
                        // below ignores position 0, so this entry opens nothing.
                        TopicName topicName = new TopicName();
                        topicName.setGroup_name("精选");
                        topicName.setId("0");
                        data.add(0, topicName);
                        // The old list is emptied before the field is pointed at the server list,
                        // so later position lookups use the new data.
                        if (topicNameList != null) {
                            topicNameList.clear();
                        }
                        topicNameList = data;
                        initTopicName();
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            }, 1);
        }
    }

    /**
     * 初始化话题标签
     */
    public void initTopicName() {
        // Each TopicName is wrapped in a TopicNameSection in the same order, so adapter position i
        // matches topicNameList index i.
        List<TopicNameSection> list = new ArrayList<>();
        for (int i = 0; i < topicNameList.size(); i++) {
            TopicName topicName = topicNameList.get(i);
            TopicNameSection topicNameSection = new TopicNameSection(topicName);
            list.add(topicNameSection);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleCategory.setLayoutManager(linearLayoutManager);
        // The last argument 0 is passed to TopicNameAdapter as given; its meaning lies in that
        // adapter.
        TopicNameAdapter topicNameAdapter = new TopicNameAdapter(getActivity(), R.layout.item_topic_name, list, 0);
        recycleCategory.setAdapter(topicNameAdapter);
        recycleCategory.addItemDecoration(new DividerItemDecoration(
                getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.line_white_divider));
        topicNameAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int i) {
                // Position 0 is the first entry in the list; taps on it are ignored, and any other
                // position opens that topic by its id.
                if (i != 0) {
                    Intent intent = new Intent(getActivity(), TopicHomeActivity_01.class);
                    intent.putExtra("id",topicNameList.get(i).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Rebuilds the banner pages from the current adList; it does not start automatic turning,
     * which only onHiddenChanged does in this class.
     */
    public void initBanner() {
        // The creator makes a fresh LocalImageHolderView for each page; every holder keeps its own
        // ImageView.
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, adList)
                .setPageIndicator(new int[]{R.mipmap.dot_not_choose, R.mipmap.dot_choose})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The click reads adList at tap time, so a banner rebuilt by getAd maps
                        // taps to the new list; the trailing 0 is passed to AdUtil as given.
                        AdUtil.clickAd(getActivity(), adList.get(position).getAd_url(), 0);
                    }
                });
        // Tells the banner its page data has changed so it redraws with the list just passed in.
        banner.notifyDataSetChanged(adList);
    }

    /**
     * 加载缓存或加载网络请求
     */
    public void loadCacheOrNetwork() {
        // Both caches are read before the network check, so either branch can show stored content.
        recommendList = dbHome.loadAllHomeRecommend();
        adList = dbBanner.loadAllHomeBanner();
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            // Offline, cached content is shown only when both the list and the banner caches have
            // rows; with either empty the failure view is shown instead.
            if (recommendList != null && recommendList.size() > 0 && adList != null && adList.size()>0) {
                recommendAdapter.refresh(recommendList);
                initBanner();
                dismissLoading();
            } else {
                loadFail();
            }
        } else {
            // Online, a cached banner is shown at once and the network result replaces it later;
            // getAd runs in both branches.
            if (adList != null && adList.size() > 0) {
                initBanner();
                getAd();
            }else {
                getAd();
            }
            // With cached rows the loading view is dismissed right away and page 1 then refreshes
            // in place; without them the loading view stays until onSuccess or onFailure.
            if (recommendList != null && recommendList.size() > 0) {
                recommendAdapter.refresh(recommendList);
                dismissLoading();
                getRecommend();
            } else {
                getRecommend();
            }
        }
    }

    /**
     * 获取精选贴列表
     */
    public void getRecommend() {
        RequestParams params = AppUtils.getParams(getActivity());
        // The current page field is sent both as a request parameter and as the page argument for
        // the callback.
        params.put("page", page);
        // This fragment is the callback, so results arrive in onSuccess or onFailure below.
        NetworkManager.getRecommendList(getActivity(), params, HomeFragment.this, page);
    }

    /**
     * 获取幻灯片
     */
    public void getAd() {
        RequestParams params = AppUtils.getParams(getActivity());
        // The fixed value 3 is sent as the "id" parameter of the banner request.
        params.put("id", 3);
        NetworkManager.getAd(getActivity(), params, new CallBack.ListCallback<ArrayList<HomeBanner>>() {
            @Override
            public void onSuccess(ArrayList<HomeBanner> data, int totalNum, int currentPage) {
                // An empty or null response leaves the banner and its cache as they were.
                if (data != null && data.size() > 0) {
                    adList = data;
                    initBanner();
                    // The cache is emptied before saving so it holds only the latest server
                    // banners, not old and new together.
                    dbBanner.deleteAllHomeBanner();
                    dbBanner.saveHomeBanner(data);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, 1);
    }

    @Override
    public void onSuccess(ArrayList<HomeRecommend> data, int totalNum, int currentPage) {
        if (data != null && data.size() > 0) {
            // Example: a pull-down sets type 1, so rows from page 1 replace the whole list; a
            // pull-up to page 2 sets type 2 and its rows are appended.
            if (type == 1) {
                recommendList.clear();
            }
            recommendList.addAll(data);
            recommendAdapter.refresh(recommendList);
            // Only first-page results are written to the cache, so a later cached start shows page
            // 1 alone.
            if (type == 1) {
                dbHome.deleteAllHomeRecommend();
                dbHome.savaHomeRecommend(data);
            }
        }
        // Runs for empty results too, so the indicator and loading view end even when no rows came
        // back.
        listView.onRefreshComplete();
        dismissLoading();
    }

    /**
     * On failure, with or without a network, the failure view is shown. The refresh indicator is
     * stopped first, so it does not stay spinning in either case.
     */
    @Override
    public void onFailure(String msg) {
        listView.onRefreshComplete();
        // Example: a pull-up moves page from 2 to 3 and the request fails; page returns to 2, so
        // the next pull-up asks for page 3 again. Page 1 is never lowered.
        if (page > 1)
            page -= 1;
        loadFail();
    }

    //获取首页滚动通知
    private void getIndexMsg() {
        RequestParams params = AppUtils.getParams(getActivity());
        NetworkManager.getIndexMsg(getActivity(), params, new CallBack.ListCallback<ArrayList<IndexMessage>>() {
            @Override
            public void onSuccess(ArrayList<IndexMessage> data, int totalNum, int currentPage) {
                // The field itself is replaced, so the notice click handler, which reads this
                // field on each tap, sees the same list the view shows.
                listMessage = data;
                textMessage.setTextList(listMessage);
                // Later notice loads only swap the text list; auto scroll is started once.
                if (isFirst) {
                    textMessage.startAutoScroll();
                    isFirst = false;
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, 1);
    }

    //初始化公告通知区域
    private void initTextMessage() {
        // Given the list before and after styling; at this point it is the empty list the field
        // starts with.
        textMessage.setTextList(listMessage);
        // Text settings from the notice view; the middle value is 6 dp converted to pixels for
        // this screen.
        textMessage.setText(12, AppUtils.dip2px(getActivity(), 6), getResources().getColor(R.color.black_deep));        //设置属性
        textMessage.setTextStillTime(2500);   //设置停留时长间隔
        textMessage.setAnimTime(300);           //设置进入和退出的时间间隔
        textMessage.setTextList(listMessage);
        textMessage.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every notice tap needs a logged-in user; otherwise only the login screen opens.
                if (!MyApplication.isLogin) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    // Dispatch is by the notice type code, and for type "1" also by its ad_type
                    // code; every branch passes the item's type_id to the target under the key
                    // "type_id".
                    if (listMessage.get(position).getType().equals("1")) {
                        // ad_type "1" and "2" both open the ad detail screen.
                        if (listMessage.get(position).getAd_type().equals("1") || listMessage.get(position).getAd_type().equals("2")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), AdDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type_id", listMessage.get(position).getType_id());
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        } else if (listMessage.get(position).getAd_type().equals("3")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), AnswerDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type_id", listMessage.get(position).getType_id());
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        } else if (listMessage.get(position).getAd_type().equals("4")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ArticleDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type_id", listMessage.get(position).getType_id());
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        } else if (listMessage.get(position).getAd_type().equals("5")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), MiaoshaDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type_id", listMessage.get(position).getType_id());
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        } else if (listMessage.get(position).getAd_type().equals("6")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TaskDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type_id", listMessage.get(position).getType_id());
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        } else if (listMessage.get(position).getAd_type().equals("7")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TaskDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type_id", listMessage.get(position).getType_id());
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    } else if (listMessage.get(position).getType().equals("2")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SystemNoticeDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type_id", listMessage.get(position).getType_id());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else if (listMessage.get(position).getType().equals("3")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), NewsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type_id",listMessage.get(position).getType_id() );
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else if (listMessage.get(position).getType().equals("4")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WelfareEventActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type_id",listMessage.get(position).getType_id());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else if (listMessage.get(position).getType().equals("5")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PostsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type_id", listMessage.get(position).getType_id());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else if (listMessage.get(position).getType().equals("6")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LifeShowDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type_id", listMessage.get(position).getType_id());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else if (listMessage.get(position).getType().equals("7")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebActivity.class);
                        intent.putExtra("title", "浏览器");
                        intent.putExtra("url", listMessage.get(position).getType_id());
                        getActivity().startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 初始化首页WebView区域
     * @param mWebView
     */
    private void initWebView(WebView mWebView) {
        // JavaScript, DOM storage and database storage are turned on so the embedded page can run
        // scripts and keep data locally.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);//开启DOM storage API 功能
        mWebView.getSettings().setDatabaseEnabled(true); //开启database storage API功能
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Database and app cache both point at a webcache folder inside the app's private files
        // directory.
        String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAppCacheEnabled(true);
        // The page can call the methods of JavaScriptInterface through a script object named
        // "android".
        mWebView.addJavascriptInterface(new JavaScriptInterface(getActivity()), "android");
        //加载URL
        mWebView.loadUrl("https://api.app.example/1/app_h5/index_nav_101_android.html");
    }

    /**
     * 下拉刷新和上拉加载接口
     */
    PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Work is delayed by 1000 ms on the handler before the request is sent, for pull-down
            // and pull-up alike.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A pull-down always returns to page 1 with replace mode, whatever page the
                    // list had reached.
                    page = 1;
                    type = 1;
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        getRecommend();
                        try {
                            // Banners are requested again only when none are present; a null
                            // adList throws here, and the catch also calls getAd for that case.
                            if (adList.size() <= 0) {
                                getAd();
                            }
                        } catch (Exception e) {
                            getAd();
                        }
                    } else {
                        // Offline, the indicator is stopped at once, since no callback would end
                        // it.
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
                    // Page is raised before the request so getRecommend sends the next page
                    // number.
                    page += 1;
                    type = 2;
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        getRecommend();
                    } else {
                        // Offline, the raised page is undone so the next pull-up asks for the same
                        // page again.
                        page -= 1;
                        listView.onRefreshComplete();
                        ToastUtils.makeToast(getActivity(), "请检查网络！");
                    }
                }
            }, 1000);
        }
    };

    //首页列表点击事件接口
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions count the header rows; the header added in initListHeader carries no data
            // item, so tapping it gives null and is ignored.
            HomeRecommend recommend = (HomeRecommend) parent.getItemAtPosition(position);
            if (recommend != null) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PostsDetailActivity.class);
                // The detail screen gets the post id under the key "id".
                intent.putExtra("id", recommend.getId());
                startActivity(intent);
            }
        }
    };

    /**
     * 首页头点击事件接口
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.ll_sign_in:   //签到
                    if (!MyApplication.isLogin) {
                        toLogin();
                    } else {
                        intent.setClass(getActivity(), SignInActivity.class);
                        // Started through the hosting activity with request code 1006, so the
                        // result goes to that activity, not to this fragment.
                        getActivity().startActivityForResult(intent, 1006);
                    }
                    break;
                case R.id.ll_splendid:  //精选帖
                    intent.setClass(getActivity(), TopicActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_invite_friend: //邀请朋友
                    intent.setClass(getActivity(), InviteFriendActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_event: //福利活动
                    intent.setClass(getActivity(), WelfareEventActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_news:  //切换到主界面第4个标签
                    ((MainActivity) getActivity()).setChecked(3);
                    break;
            }
        }
    };

    /**
     * One holder per banner page; the field set in createView is the view UpdateUI later fills.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<HomeBanner> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //用代码创建轮播图的ImageView，先显示默认图
            imageView = new ImageView(context);
            // FIT_XY stretches the picture to the page size without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.mipmap.ad_default);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBanner data) {
            // The application context is used for loading, so the request is not tied to the
            // activity context passed in.
            ImageLoadUtil.loadAd(context.getApplicationContext(), data.getAd_pic(), imageView);
        }
    }

}
