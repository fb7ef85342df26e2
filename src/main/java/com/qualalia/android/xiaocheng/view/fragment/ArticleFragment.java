/*
 * Shows one channel of a home feed as a pull-to-refresh list, with two modes chosen by the channel
 * id from the arguments. Id "-1" builds a recommend feed whose list header holds an ad banner, a
 * WebView strip and a scrolling message line. Any other id builds a plain news list with a news-ad
 * banner in the header. onCreateView inflates the view once and reuses it, adds the header, then
 * initRecommendAdapter picks the adapter, listeners and first requests for the mode. Each network
 * callback fills the shared lists and refreshes its adapter or banner; pull-down resets the page
 * counter and sets the mode flag to 1 to replace data, and pull-up increments the page and sets
 * the flag to 2 to append. Taps on rows, banners, messages and row children open detail screens,
 * and send guests to login where an account is needed.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.qualalia.android.xiaocheng.HomeBanner;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnPostsChildClickListener;
import com.qualalia.android.xiaocheng.model.HomeRecommendInfo;
import com.qualalia.android.xiaocheng.model.IndexMessage;
import com.qualalia.android.xiaocheng.model.News;
import com.qualalia.android.xiaocheng.model.NewsAd;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AdUtil;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.StrUtil;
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
import com.qualalia.android.xiaocheng.view.activity.topic.TopicHomeActivity_01;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.home.HomeRecommendAdapter;
import com.qualalia.android.xiaocheng.view.adapter.news.NewsFragmentAdapter;
import com.qualalia.android.xiaocheng.view.widget.VerticalTextview;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment state is split by mode: the recommend lists, adList and recommendAdapter are only set
 * up when channelId is "-1", and list, adapter and adNewsList only otherwise, so in each mode the
 * other mode's lists stay null.
 */
public class ArticleFragment extends BaseFragment {
    /**
     * Root view inflated on the first onCreateView and kept, so the header and list are built only
     * once per fragment instance.
     */
    private View view;
    private PullToRefreshListView listView;
    private NewsFragmentAdapter adapter;
    private List<News> list;
    private ConvenientBanner banner;
    private List<HomeBanner> adList;
    private ConvenientBanner banner1;
    private List<NewsAd> adNewsList;
    private WebView webView;
    private String channelId;
    private String channelName;
    /**
     * Messages for the scrolling header line; the field is replaced by reference on each
     * successful getIndexMsg, so the click listener reads it at tap time.
     */
    private List<IndexMessage> listMessage = new ArrayList<>();
    public VerticalTextview textMessage;
    /**
     * True until the first message list arrives, so startAutoScroll runs once even though
     * pull-down fetches messages again.
     */
    private boolean isFirst = true;
    private HomeRecommendAdapter recommendAdapter;
    /**
     * Timestamps from the previous response, sent back as last_get_time on the next request of the
     * same feed; null on the first request.
     */
    private String homeLastTime;
    private String newsLastTime;
    private List<HomeRecommendInfo.NewsListBean> newsListBean;
    private List<HomeRecommendInfo.SubListBean> subListBeen;
    private List<HomeRecommendInfo.AdBean> adListBean;
    private Handler handler = new Handler();
    /**
     * Page counters and load modes: type and typeNews are 1 for a replace-from-top load and 2 for
     * an append; page and type serve the recommend feed, pageNews and typeNews the news feed.
     */
    private int page = 1;
    private int pageNews = 1;
    private int type = 1;
    private int typeNews = 1;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here only when setArguments has not already filled channelId.
        if (channelId == null && getArguments() != null) {
            channelName = getArguments().getString("name");
            channelId = getArguments().getString("id");
        }
        // On a later onCreateView the cached view is detached from its old parent, because a view
        // that still has a parent cannot be added to the new container, and it is returned without
        // rebuilding the header or requesting data again.
        if (view != null) {
            ViewGroup oldParent = (ViewGroup) view.getParent();
            if (oldParent != null) {
                oldParent.removeView(view);
            }
            return view;
        }
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.home_viewpager_fragment, null);
            listView = (PullToRefreshListView) view.findViewById(R.id.lv_home_fragment);
        }
        // The loading state stays until the first successful list response calls dismissLoading.
        showLoading(view);
        // Inflated against listView without attaching, so the header's layout attributes are
        // resolved but it only joins the list through addHeaderView below.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_header, listView, false);
        LinearLayout linearMsg = (LinearLayout) header.findViewById(R.id.linear_msg);
        banner = (ConvenientBanner) header.findViewById(R.id.banner_home);
        banner1 = (ConvenientBanner) header.findViewById(R.id.banner_home1);
        webView = (WebView) header.findViewById(R.id.web_posts_detail);
        textMessage = (VerticalTextview) header.findViewById(R.id.text_message);

        // channelId must be non-null here since equals is called on it; "-1" shows the image
        // banner, WebView and message line, any other id shows only the news-ad banner.
        if (channelId.equals("-1")) {
            banner.setVisibility(View.VISIBLE);
            banner1.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            linearMsg.setVisibility(View.VISIBLE);
            initWebView(webView);
            initTextMessage();
            getIndexMsg();
        } else {
            banner.setVisibility(View.GONE);
            banner1.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            linearMsg.setVisibility(View.GONE);

        }
        // The header is laid out as a list row, so it gets AbsListView params: full width, height
        // taken from its content.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(layoutParams);
        ListView lv = listView.getRefreshableView();
        // The header is added before initRecommendAdapter sets the adapter, the order older
        // ListView versions require for header views.
        lv.addHeaderView(header);
        initRecommendAdapter();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setArguments(Bundle args) {
        // Overridden so the channel fields are set as soon as arguments are attached, before
        // onCreateView runs; args must not be null because getString is called on it.
        super.setArguments(args);
        channelName = args.getString("name");
        channelId = args.getString("id");
    }

    /**
     *加载推荐
     */
    public void initRecommendAdapter() {
        if (channelId.equals("-1")) {
            newsListBean = new ArrayList<>();
            subListBeen = new ArrayList<>();
            adListBean = new ArrayList<>();
            recommendAdapter = new HomeRecommendAdapter(getActivity(), onChildClickListener, newsListBean, subListBeen, adListBean);
            listView.setAdapter(recommendAdapter);
            listView.setOnRefreshListener(onRefreshListener);
            listView.setOnItemClickListener(onItemClickListener);
            getAd();
            getRecommend();
        } else {
            list = new ArrayList<>();
            initNewsBanner();
            adapter = new NewsFragmentAdapter(getActivity(), list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(onItemClickListener1);
            listView.setOnRefreshListener(onRefreshListener1);
            getNewsAd();
            getData();
        }
    }

    /**
     * 加载推荐列表信息
     */
    public void getRecommend() {
        // The common params from AppUtils are extended with the page number and the last timestamp
        // of this feed.
        RequestParams params = AppUtils.getParams(getActivity());
        params.put("page", page);
        params.put("last_get_time", homeLastTime);
        NetworkManager.getHomeRecommendList(getActivity(), params, new CallBack.CommonCallback<HomeRecommendInfo>() {
            @Override
            public void onSuccess(HomeRecommendInfo data) {
                // With type 1 the sub list is cleared and the news and ad lists are replaced by
                // the response; with type 2 only the response's sub list is appended to what is
                // already shown.
                if (data != null) {
                    if (type == 1) {
                        subListBeen.clear();
                        newsListBean.clear();
                        newsListBean.addAll(data.getNews_list());
                        // adListBean is reassigned to the response list rather than filled, so the
                        // adapter receives the new list through refresh below.
                        adListBean = data.getAd();

                    }
                    // The timestamp is updated on every success, whether replacing or appending.
                    homeLastTime = data.getLast_get_time();
                    subListBeen.addAll(data.getSub_list());
                    recommendAdapter.refresh(newsListBean, subListBeen, adListBean);
                    listView.onRefreshComplete();
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                // page is stepped back so a retried pull-up asks for the same page again, and page
                // 1 is never lowered; a pull-up that moved page from 2 to 3 and failed returns it
                // to 2.
                loadFail();
                listView.onRefreshComplete();
                if (page > 1)
                    page--;
            }
        });
    }

    /**
     * 推荐
     */
    PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {

        // Work runs after a 1000 ms delay on handler. When online, pull-down resets to page 1 in
        // replace mode and reloads the list, the banner, the message line and the WebView page;
        // offline, only the refresh indicator is closed and a toast is shown.
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    type = 1;
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        getRecommend();
                        getAd();
                        getIndexMsg();
                        webView.loadUrl("https://api.app-server.example/1/app_h5/index_nav_101_android.html");
                    } else {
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
                    // The increment happens before the network check, so the offline branch undoes
                    // it here and a failed request undoes it in getRecommend's onFailure.
                    page++;
                    type = 2;
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        getRecommend();
                    } else {
                        page--;
                        listView.onRefreshComplete();
                        ToastUtils.makeToast(getActivity(), "请检查网络！");
                    }
                }
            }, 1000);

        }
    };

    /**
     * 加载新闻列表 内容信息
     */
    public void getData() {
        // channelId is sent as type_id1, so each news channel requests its own list.
        RequestParams params = AppUtils.getParams(getActivity());
        params.put("page", pageNews);
        params.put("type_id1", channelId);
        params.put("last_get_time", newsLastTime);
        NetworkManager.getNewsList(getActivity(), params, new CallBack.ListCallback<ArrayList<News>>() {
            @Override
            public void onSuccess(ArrayList<News> data, int totalNum, int currentPage) {
                // Null or empty responses leave the list unchanged but still close the refresh
                // indicator; typeNews 1 clears before adding, 2 appends, and newsLastTime comes
                // from the first item of the page.
                if (data != null && data.size() > 0) {
                    if (typeNews == 1) {
                        list.clear();
                    }
                    newsLastTime = data.get(0).getLast_get_time();
                    list.addAll(data);
                    adapter.refresh(list);
                    dismissLoading();
                }
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(String msg) {
                // pageNews is stepped back on failure, never below 1, so the next pull-up asks for
                // the same page again.
                loadFail();
                listView.onRefreshComplete();
                if (pageNews > 1)
                    pageNews--;
            }
        }, page);
    }

    /**
     * 新闻
     */
    PullToRefreshBase.OnRefreshListener2 onRefreshListener1 = new PullToRefreshBase.OnRefreshListener2() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // No network check here, unlike the recommend listener; offline requests end in the
            // onFailure callbacks of getData and getNewsAd.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    typeNews = 1;
                    pageNews = 1;
                    getData();
                    getNewsAd();
                }
            }, 1000);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // pageNews is advanced before the request; getData's onFailure steps it back
                    // if the request fails.
                    pageNews++;
                    typeNews = 2;
                    getData();
                }
            }, 1000);
        }
    };

    /**
     * 点击
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Data rows start at position 2: with 3 news items, positions 2 to 4 open news items 0
            // to 2 in NewsDetailActivity, and position 5 opens sub-list item 5 - 3 - 2 = 0 in
            // PostsDetailActivity.
            if (position <= newsListBean.size() + 1) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewsDetailActivity.class);
                intent.putExtra("id", newsListBean.get(position - 2).getNews_id());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), PostsDetailActivity.class);
                intent.putExtra("id", subListBeen.get(position - newsListBean.size() - 2).getId());
                startActivity(intent);
            }
        }
    };
    /**
     * 点击 新闻跳转
     */
    AdapterView.OnItemClickListener onItemClickListener1 = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position p opens list item p - 2, so position 2 is the first news item, matching the
            // recommend listener's offset.
            Intent intent = new Intent();
            intent.setClass(getActivity(), NewsDetailActivity.class);
            intent.putExtra("id", list.get(position - 2).getNews_id());
            startActivity(intent);
        }
    };

    /**
     * Handles taps on views inside recommend rows, told apart by view id; id is read as an ad id,
     * user id, topic id or post id depending on which view was tapped.
     */
    OnPostsChildClickListener onChildClickListener = new OnPostsChildClickListener() {
        @Override
        public void onClick(View v, String id, int type, int position, String uId) {
            Intent in = null;
            switch (v.getId()) {
                case R.id.linear_ad:
                    AdUtil.clickAd(getActivity(), id, 0);
                    break;
                case R.id.image_ad_see_now:
                    AdUtil.clickAd(getActivity(), id, 0);
                    break;
                case R.id.image_photo://跳转到个人中心
                    if (MyApplication.isLogin) {
                        in = new Intent(getActivity(), PersonalHomeActivity.class);
                        // type here is the callback parameter, which shadows the type field;
                        // userId is only attached when it is 0.
                        if (type == 0) {
                            in.putExtra("userId", id);
                        }
                        startActivity(in);
                    } else {
                        toLogin();
                    }
                    break;
                case R.id.text_from_value://跳转到个话题
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TopicHomeActivity_01.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    break;
                case R.id.relative_zan://点赞
                    if (MyApplication.isLogin) {
                        // The adapter's zan() result replaces subListBeen, so later row clicks and
                        // appends in getRecommend use the list the adapter returned.
                        subListBeen = recommendAdapter.zan();

                    } else {
                        toLogin();
                    }
                    break;
                case R.id.relative_comments:// 跳转到帖子详情
                    if (MyApplication.isLogin) {
                        in = new Intent(getActivity(), PostsDetailActivity.class);
                        in.putExtra("id", id);
                        in.putExtra("flg", true);
                        startActivity(in);
                    } else {
                        toLogin();
                    }

                    break;
                default:
                    break;
            }
        }
    };


    /**************************************************
     * 新闻列表 点击处理
     ***********************************************/
    /**
     * 初始化NewsViewPager广告
     */
    public void initNewsBanner() {
        // banner1 starts bound to an empty list and getNewsAd later swaps in the real one; the
        // click listener reads the adNewsList field at tap time, so it indexes the latest list
        // given to the banner.
        adNewsList = new ArrayList<>();
        banner1.setPages(new CBViewHolderCreator<LocalImageHolderView1>() {
                             @Override
                             public LocalImageHolderView1 createHolder() {
                                 return new LocalImageHolderView1();
                             }
                         },
                adNewsList)
                .setPageIndicator(new int[]{R.mipmap.dot_not_choose, R.mipmap.dot_choose})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("id", adNewsList.get(position).getNews_id());
                        startActivity(intent);
                    }
                });
    }

    /**
     * 加载新闻列表广告信息
     */
    public void getNewsAd() {
        RequestParams requestParams = AppUtils.getParams(getActivity());
        requestParams.put("type_id1", channelId);
        NetworkManager.getNewsAD(getActivity(), requestParams, new CallBack.ListCallback<ArrayList<NewsAd>>() {
            @Override
            public void onSuccess(ArrayList<NewsAd> data, int totalNum, int currentPage) {
                if (data != null && data.size() > 0) {
                    // The field takes the response list itself, and refreshBanner hands that new
                    // list to the banner.
                    adNewsList = data;
                    refreshBanner();
                } else {
                    // No ads or a failed request hides the banner; a toast appears only when the
                    // failure coincides with no network.
                    banner1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                banner1.setVisibility(View.GONE);
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.makeToast(getActivity(), "请检查网络！");
                }
            }
        }, 1);
    }

    /**
     * 新闻刷新广告
     */
    public void refreshBanner() {
        // A single ad disables looping and stops auto-turning; two or more loop and turn every
        // 5000 ms.
        if (adNewsList != null) {
            banner1.setVisibility(View.VISIBLE);
            if (adNewsList.size() == 1) {
                banner1.setCanLoop(false);
                banner1.stopTurning();
            } else {
                banner1.setCanLoop(true);
                banner1.startTurning(5000);
            }
        }
        banner1.notifyDataSetChanged(adNewsList);
    }

    /**
     * 新闻广告轮播项
     */
    public class LocalImageHolderView1 implements Holder<NewsAd> {
        private ImageView imageView;
        private TextView title;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.news_banner, null);
            imageView = (ImageView) view.findViewById(R.id.image_news_banner_pic);
            title = (TextView) view.findViewById(R.id.text_news_banner_title);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, NewsAd data) {
            ImageLoadUtil.loadPosts(context, data.getPic(), imageView);
            // Title width budget i is the screen width minus 20 dp, the indicator dots and one
            // text size s. Dots take 2 dp each plus 5 dp gaps, so 3 ads reserve 2*3 + 2*5 = 16 dp
            // and a single ad reserves 5 dp.
            int width = MainActivity.screenWidth;
            int mW = (int) getResources().getDimension(R.dimen.font_size_32);
            int s = AppUtils.dip2px(getActivity(), mW / 2);
            int point;
            int o;
            // The size is read inside try so that any exception here falls back to a dot count of
            // 0.
            try {
                o = adNewsList.size();
            } catch (Exception e) {
                o = 0;
            }
            if (o != 1) {
                point = AppUtils.dip2px(getActivity(), 2) * o + (o - 1) * AppUtils.dip2px(getActivity(), 5);
            } else {
                point = AppUtils.dip2px(getActivity(), 5);
            }
            int i = width - (AppUtils.dip2px(getActivity(), 20) + point + s);
            title.setText(data.getTitle());
            Paint paint = new Paint();
            paint.setTextSize(s);
            int text_w = (int) paint.measureText(title.getText().toString());
            // Truncation starts from 5 characters and grows the prefix, each with … appended,
            // until its measured width reaches i, then keeps one character fewer; if 12 characters
            // plus … first reach i, 11 characters plus … are shown.
            if (text_w > i) {
                for (int j = 5; j < data.getTitle().length(); j++) {
                    title.setText(data.getTitle().substring(0, j) + "…");
                    text_w = (int) paint.measureText(title.getText().toString());
                    if (text_w >= i) {
                        title.setText(data.getTitle().substring(0, j - 1) + "…");
                        title.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            } else {
                title.setVisibility(View.VISIBLE);
            }

        }
    }


    /*****************************************
     * 推荐处理部分
     **********************************************/

    /**
     * 初始化ViewPager广告
     */
    public void initBanner() {
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                            @Override
                            public LocalImageHolderView createHolder() {
                                return new LocalImageHolderView();
                            }
                        },
                adList)
                .setPageIndicator(new int[]{R.mipmap.dot_not_choose, R.mipmap.dot_choose})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        AdUtil.clickAd(getActivity(), adList.get(position).getAd_url(), 0);
                    }
                });
        // Same looping rule as the news banner: one ad stays still, more turn every 5000 ms.
        if (adList.size() == 1) {
            banner.setCanLoop(false);
            banner.stopTurning();
        } else {
            banner.setCanLoop(true);
            banner.startTurning(5000);
        }
        banner.notifyDataSetChanged(adList);
    }
    /**
     * 加载广告信息
     */
    public void getAd() {
        // Sends a fixed id parameter of 3; an empty result or a failure leaves the banner as it
        // was.
        RequestParams params = AppUtils.getParams(getActivity());
        params.put("id", 3);
        NetworkManager.getAd(getActivity(), params, new CallBack.ListCallback<ArrayList<HomeBanner>>() {
            @Override
            public void onSuccess(ArrayList<HomeBanner> data, int totalNum, int currentPage) {
                if (data != null && data.size() > 0) {
                    adList = data;
                    initBanner();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        }, 1);
    }

    /**
     * ViewPager广告轮播项
     */
    public class LocalImageHolderView implements Holder<HomeBanner> {
        private ImageView imageView;
        private TextView textTitle;
        private RelativeLayout bg;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.news_banner, null);
            imageView = (ImageView) view.findViewById(R.id.image_news_banner_pic);
            textTitle = (TextView) view.findViewById(R.id.text_news_banner_title);
            bg = (RelativeLayout) view.findViewById(R.id.relative_bg);
            return view;
        }

        /**
         * The title strip is shown only when the banner has a name, and textNumber cuts that name
         * using the current banner count for the indicator width.
         */
        @Override
        public void UpdateUI(Context context, final int position, HomeBanner data) {
            ImageLoadUtil.loadAd(context.getApplicationContext(), data.getAd_pic(), imageView);
            if (!StrUtil.isEmpty(data.getAd_name())) {
                bg.setVisibility(View.VISIBLE);
                textNumber(adList.size(), textTitle, data.getAd_name());
            } else {
                bg.setVisibility(View.GONE);
            }
        }
    }

    /*************************************
     * 跑马灯数据拉去展示及点击处理
     ***********************************/

    /**
     * 获取轮播消息信息
     */
    private void getIndexMsg() {
        // Version and device parameters are added only when a network is available; offline the
        // request goes out with empty params and its outcome goes to the callbacks.
        RequestParams params = new RequestParams();
        if (AppUtils.isNetworkAvailable(getActivity())) {
            params.put("app_id", "101");
            params.put("sys", "android");
            params.put("app_ver", AppUtils.getVersionName(getActivity()));
            params.put("sys_ver", Build.VERSION.RELEASE);
            params.put("device_id", AppUtils.getUniquePsuedoID());
        }

        NetworkManager.getIndexMsg(getActivity(), params, new CallBack.ListCallback<ArrayList<IndexMessage>>() {
            @Override
            public void onSuccess(ArrayList<IndexMessage> data, int totalNum, int currentPage) {
                // The old list is emptied before the field takes the new one, so the list object
                // given to textMessage earlier is cleared too; then the new list is handed over.
                listMessage.clear();
                listMessage = data;
                textMessage.setTextList(listMessage);
                // Auto-scroll starts on the first successful load only; later loads just swap the
                // text list.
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

    /**
     * 初始化轮播
     */
    private void initTextMessage() {
        // Starts with the empty message list; the timing below holds each message 5000 ms with a
        // 500 ms change animation.
        textMessage.setTextList(listMessage);
        textMessage.setText(12, AppUtils.dip2px(getActivity(), 6), getResources().getColor(R.color.black_deep));
        textMessage.setTextStillTime(5000);
        textMessage.setAnimTime(500);

        textMessage.setTextList(listMessage);
        textMessage.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guests are sent to login. Logged-in taps dispatch on the message's type, and for
                // type 1 on ad_type, passing type_id as id; unmatched values do nothing.
                if (!MyApplication.isLogin) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {


                    if (listMessage.get(position).getType().equals("1")) {
                        if (listMessage.get(position).getAd_type().equals("1") || listMessage.get(position).getAd_type().equals("2")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), AdDetailActivity.class);
                            intent.putExtra("id", listMessage.get(position).getType_id());
                            getActivity().startActivity(intent);
                        } else if (listMessage.get(position).getAd_type().equals("3")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), AnswerDetailActivity.class);
                            intent.putExtra("id", listMessage.get(position).getType_id());
                            getActivity().startActivity(intent);
                        } else if (listMessage.get(position).getAd_type().equals("4")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ArticleDetailActivity.class);
                            intent.putExtra("id", listMessage.get(position).getType_id());
                            intent.putExtras(intent);
                            getActivity().startActivity(intent);
                        } else if (listMessage.get(position).getAd_type().equals("5")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), MiaoshaDetailActivity.class);
                            intent.putExtra("id", listMessage.get(position).getType_id());
                            getActivity().startActivity(intent);


                        } else if (listMessage.get(position).getAd_type().equals("6")) {
                            // ad_type 6 and 7 both open TaskDetailActivity, told apart by flg 1 or
                            // 2.
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TaskDetailActivity.class);
                            intent.putExtra("id", listMessage.get(position).getType_id());
                            intent.putExtra("flg", 1);
                            getActivity().startActivity(intent);


                        } else if (listMessage.get(position).getAd_type().equals("7")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TaskDetailActivity.class);
                            intent.putExtra("id", listMessage.get(position).getType_id());
                            intent.putExtra("flg", 2);
                            getActivity().startActivity(intent);


                        }
                    } else if (listMessage.get(position).getType().equals("2")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SystemNoticeDetailActivity.class);
                        intent.putExtra("id", listMessage.get(position).getType_id());
                        getActivity().startActivity(intent);
                    } else if (listMessage.get(position).getType().equals("3")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("id", listMessage.get(position).getType_id());
                        getActivity().startActivity(intent);
                    } else if (listMessage.get(position).getType().equals("4")) {
                        // Type 4 opens WelfareEventActivity without passing type_id.
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WelfareEventActivity.class);
                        getActivity().startActivity(intent);
                    } else if (listMessage.get(position).getType().equals("5")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PostsDetailActivity.class);
                        intent.putExtra("id", listMessage.get(position).getType_id());
                        intent.putExtra("flg", true);
                        getActivity().startActivity(intent);
                    } else if (listMessage.get(position).getType().equals("6")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LifeShowDetailActivity.class);
                        intent.putExtra("id", listMessage.get(position).getType_id());
                        getActivity().startActivity(intent);
                    } else if (listMessage.get(position).getType().equals("7")) {
                        // Type 7 treats type_id as a URL and passes it as "url" to WebActivity.
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebActivity.class);
                        intent.putExtra("url", listMessage.get(position).getType_id());
                        getActivity().startActivity(intent);
                    }
                }

            }
        });
    }


    /**
     * 初始化webView
     */
    private void initWebView(WebView mWebView) {
        // JavaScript, DOM storage and database storage are on, and LOAD_NO_CACHE makes the page
        // load from the network instead of the HTTP cache.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");

        // Database and app cache share one directory under the app's private files folder.
        final String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAppCacheEnabled(true);

        // The system user-agent is kept but each "Android" in it becomes a marker carrying the app
        // version and app id 101, in the form APP_WEBVIEW_Android_Ver_<version>_app_id_101.
        String userAgent = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(userAgent.replace("Android", "APP_WEBVIEW_" + "Android" + "_Ver_" + AppUtils.getVersionName(getActivity()) + "_app_id_" + "101"));
        // The page's scripts reach JavaScriptInterface under the name "android"; the same URL is
        // reloaded on pull-down in the recommend listener.
        mWebView.addJavascriptInterface(new JavaScriptInterface(getActivity()), "android");
        mWebView.loadUrl("https://api.app-server.example/1/app_h5/index_nav_101_android.html");

    }


    /**
     * Shared by the row-child and message handlers when MyApplication.isLogin is false.
     */
    public void toLogin() {

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);

    }


    /**
     * 预留几位数字 设置文本框名字长度
     */
    private void textNumber(int pointNum, TextView title, String name) {
        // Same width budget and truncation as the news banner holder, but the dot count comes from
        // pointNum. Text that fits is shown whole; if no prefix reaches the budget, the loop ends
        // with the last prefix tried still set.
        int width = MainActivity.screenWidth;
        int m = (int) getResources().getDimension(R.dimen.font_size_32);
        // Half of font_size_32 passed through dip2px is both the paint size used for measuring and
        // the width reserved beside the title.
        int text_size = AppUtils.dip2px(getActivity(), m / 2);
        int point;
        if (pointNum != 1) {
            point = AppUtils.dip2px(getActivity(), 2) * pointNum + (pointNum - 1) * AppUtils.dip2px(getActivity(), 5);
        } else {
            point = AppUtils.dip2px(getActivity(), 5);
        }
        int i = width - (AppUtils.dip2px(getActivity(), 20) + point + text_size);
        title.setText(name);
        Paint paint = new Paint();
        paint.setTextSize(text_size);
        int text_w = (int) paint.measureText(title.getText().toString());
        if (text_w > i) {
            // Prefixes start at 5 characters, so names longer than the budget are never cut below
            // 4 characters plus ….
            for (int j = 5; j < name.length(); j++) {
                title.setText(name.substring(0, j) + "…");
                text_w = (int) paint.measureText(title.getText().toString());
                if (text_w >= i) {
                    title.setText(name.substring(0, j - 1) + "…");
                    title.setVisibility(View.VISIBLE);
                    return;
                }
            }
        } else {
            title.setVisibility(View.VISIBLE);
        }
    }

}
