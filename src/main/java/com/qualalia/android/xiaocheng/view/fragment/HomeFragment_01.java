/*
 * Shows news categories as a row of tabs in a horizontal scroll bar, paired with a pager that
 * holds one ArticleFragment per category. The category list comes either from JSON cached in the
 * database (loadCacheOrNetwork) or from the network (getClassify). Either source posts to
 * mHandler, which builds the tabs and then the pages. Tab checks, page swipes, touch callbacks and
 * picks in the "more" popup grid all end in setTab, which keeps tab, page, styling and scroll
 * position in step. initView must have found rgChanne and viewPager before mHandler's message is
 * handled.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualalia.android.xiaocheng.HomeRecommend;
import com.qualalia.android.xiaocheng.NewsTitle;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.core.CacheFile;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.interfaces.OnTouchHomeListener;
import com.qualalia.android.xiaocheng.model.NewsClassify;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.adapter.home.GridViewTitleAdapter;
import com.qualalia.android.xiaocheng.view.adapter.home.PageFragmentAdapter;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change listener and as the OnTouchHomeListener, and both route into setTab.
 */
public class HomeFragment_01 extends BaseFragment implements CallBack.ListCallback<ArrayList<HomeRecommend>>, ViewPager.OnPageChangeListener, OnTouchHomeListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_01, container, false);
        ButterKnife.bind(this, view);
        // mView keeps the inflated root, and the loading view stays up until dismissLoading runs
        // once a category list has arrived.
        mView = view;
        showLoading(view);
        // The static field holds the most recently created instance, and each new instance
        // overwrites it.
        fragment = this;
        return view;
    }

    private View mView;
    private Handler handler = new Handler();
    private RadioGroup rgChanne;
    private ViewPager viewPager;
    private HorizontalScrollView hvChanne;
    private ImageView imageMore;

    /**
     * Index of the current tab. The popup grid adapter receives it so it can mark that entry.
     */
    private int checkedItem = 0;//选中的item
    private List<Fragment> fragmentList = new ArrayList<>();
    private PageFragmentAdapter adapter = null;


    private GridViewTitleAdapter adapterTitle;

    private DbService dbTitle;
    /**
     * Counts successful getClassify responses. Only the first one (num == 1) rewrites the
     * database.
     */
    private int num = 1;
    /**
     * Null until the cache or the network supplies a list. After it is set, later network lists no
     * longer replace it, so tabs built from the cache stay for this instance.
     */
    private List<NewsClassify> classifyList;
    private List<NewsTitle> listTitle = new ArrayList<>();
    private Gson gson = new Gson();
    private CacheFile mCache;

    @Override
    public void initView() {
        // These views are looked up through the activity, not this fragment's own view, so the IDs
        // must exist in the activity's view tree.
        rgChanne = (RadioGroup) getActivity().findViewById(R.id.rgChanne);
        viewPager = (ViewPager) getActivity().findViewById(R.id.vpFragmentList);
        hvChanne = (HorizontalScrollView) getActivity().findViewById(R.id.hvChanne);
        imageMore = (ImageView) getActivity().findViewById(R.id.image_more_title);
        rgChanne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // initTab gives each button an id equal to its position, so checkedId is used
                // directly as the page index. Tapping the third tab (id 2) shows page 2.
                viewPager.setCurrentItem(checkedId);
            }
        });
        // Page swipes come back through onPageSelected to setTab, which checks the matching
        // button. That fires the listener above with the page already shown.
        viewPager.setOnPageChangeListener(this);

        imageMore.setOnClickListener(onClickListener);
    }

    @Override
    public void initData() {
        // The DAO is fetched once and reused on later initData calls.
        if (dbTitle == null)
            dbTitle = DbService.getInstance(getActivity()).setNewsTitleDao();
        loadCacheOrNetwork();
    }

    @Override
    public void onSuccess(ArrayList<HomeRecommend> data, int totalNum, int currentPage) {
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public static Fragment fragment;

    public HomeFragment_01() {
    }

    /**
     * When online, a cached list builds the tabs at once, and getClassify is still called to
     * refresh the stored copy. When offline, only the cache can be used, and its absence ends in
     * loadFail.
     */
    public void loadCacheOrNetwork() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            try {
                listTitle = dbTitle.loadAllNewsTitle();
                // If the returned list is empty, get(0) throws and the catch block takes over.
                String json_title = listTitle.get(0).getJson_title();
                // When online, the cached text is used unless it reads "-1".
                if (!StrUtil.parseEmpty(json_title).equals("-1")) {
                    classifyList = gson.fromJson(json_title, new TypeToken<ArrayList<NewsClassify>>() {
                    }.getType());
                    // The handler ignores the message code, and any message builds the tabs and
                    // then the pages.
                    mHandler.sendEmptyMessage(1);
                }
                // Runs even after a cache hit. Because classifyList is now set, the response only
                // refreshes the stored JSON.
                getClassify();
            } catch (Exception e) {
                getClassify();
            }

        } else {
            try {
                listTitle = dbTitle.loadAllNewsTitle();
                String json_title = listTitle.get(0).getJson_title();
                if (!StrUtil.parseEmpty(json_title).equals("")) {
                    classifyList = gson.fromJson(json_title, new TypeToken<ArrayList<NewsClassify>>() {
                    }.getType());
                    // When offline, no network response will close the loading view, so it is
                    // closed here.
                    dismissLoading();
                    mHandler.sendEmptyMessage(1);
                } else {
                    loadFail();
                }

            } catch (Exception e) {
                loadFail();
            }
        }

    }

    /**
     * idx is both the tab's child index and the page index. If classifyList is null (the exception
     * is caught) or empty, categories are requested again and the tabs are left untouched.
     */
    private void setTab(int idx) {
        try {
            if (classifyList.size() <= 0) {
                getClassify();
                return;
            }
        } catch (Exception e) {
            getClassify();
            return;
        }

        // Buttons were added in list order, so child idx is the tab for category idx.
        RadioButton rb = (RadioButton) rgChanne.getChildAt(idx);
        rb.setChecked(true);
        checkedItem = idx;
        // The checked button grows to 1.2 scale at full opacity, and every other button returns to
        // 1.0 scale at 0.9 opacity.
        for (int i = 0; i < classifyList.size(); i++) {
            RadioButton radioButton = (RadioButton) rgChanne.getChildAt(i);
            if (radioButton.isChecked()) {
                animation(radioButton);
            } else {
                animation2(radioButton);
            }

        }
        int left = rb.getLeft();
        int width = rb.getMeasuredWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Scrolls so the tab's center sits at the screen's center. For example, left 400, width
        // 100 and screen 720 give 400 + 50 - 360 = 90.
        int len = left + width / 2 - screenWidth / 2;
        hvChanne.smoothScrollTo(len, 0);
    }


    /**
     * Requests the category list with page argument 1. The callbacks below decide whether it fills
     * the tabs, the cache, or both.
     */
    public void getClassify() {
        RequestParams params = AppUtils.getParams(getActivity());
        NetworkManager.getNewsClassify(getActivity(), params, new CallBack.ListCallback<ArrayList<NewsClassify>>() {
            @Override
            public void onSuccess(ArrayList<NewsClassify> data, int totalNum, int currentPage) {
                // A null or empty response changes nothing, and the loading view stays up.
                if (data != null && data.size() > 0) {
                    dismissLoading();
                    // "最新" is prepended with id "-1" to the received list. That makes it tab 0,
                    // and the cached JSON then includes it.
                    NewsClassify newsClassify = new NewsClassify();
                    newsClassify.setCat_name("最新");
                    newsClassify.setId("-1");
                    data.add(0, newsClassify);
                    // Only the first list to arrive becomes classifyList. If the cache got there
                    // first, this list is only stored.
                    if (classifyList == null) {
                        classifyList = data;
                        mHandler.sendEmptyMessage(1);
                    }
                    // Deletes every stored row and then saves one, so the table holds a single
                    // NewsTitle with the JSON and a millisecond timestamp string.
                    if (num == 1) {
                        String json = gson.toJson(data);
                        NewsTitle newsTitle = new NewsTitle(json, System.currentTimeMillis() + "");
                        dbTitle.deleteAllNewsTitle();
                        dbTitle.savaNewsTitle(newsTitle);
                    }
                    num++;
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure while online shows the fail state, while a failure while offline only
                // shows a toast.
                if (AppUtils.isNetworkAvailable(getActivity()))
                    loadFail();
                else
                    ToastUtils.makeToast(getActivity(), "请检查网络！");
            }
        }, 1);


    }

    /**
     * 动态添加RadioButton
     */
    private void initTab() {
        // Each button's id is set to its index, which the checked-change listener and setTab both
        // rely on.
        for (int i = 0; i < classifyList.size(); i++) {
            RadioButton rb = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.tab_rb, null);
            rb.setId(i);
            rb.setTextSize(15);
            rb.setText(classifyList.get(i).getCat_name());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rgChanne.addView(rb, params);
        }
        // check(0) marks the first tab, and setTab(0) applies the enlarged style and the scroll
        // position.
        rgChanne.check(0);
        setTab(0);
    }

    private void initViewPager() {
        // One page per category, in the same order as the tabs. The prepended "最新" entry gets id
        // "-1".
        for (int i = 0; i < classifyList.size(); i++) {

            ArticleFragment frag = new ArticleFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", classifyList.get(i).getId());
            bundle.putString("name", classifyList.get(i).getCat_name());
            frag.setArguments(bundle);
            fragmentList.add(frag);
        }
        // The child fragment manager ties the pages to this fragment's lifecycle.
        adapter = new PageFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
    }

    //动画
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animation(View view) {
        // Each animator is given only a target value, so it animates from the view's current scale
        // and alpha over 500 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.2f});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.2f});
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY).with(alphaAnimator);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * The reverse of animation: it returns the view to normal size and 0.9 opacity over 500 ms.
     */
    private void animation2(View view) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f});
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.9f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY).with(alphaAnimator);
        animatorSet.setDuration(500);
        animatorSet.start();

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // A new grid and popup are built on every click, so the grid always reflects the
            // current classifyList and checkedItem.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.more_title_dialog, null);

            GridView gridView = (GridView) view.findViewById(R.id.gridview);

            adapterTitle = new GridViewTitleAdapter(getActivity(), classifyList, checkedItem);

            gridView.setAdapter(adapterTitle);

            PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);

            if (pop.isShowing()) {
                pop.dismiss();
            } else {
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                int screenWidth = wm.getDefaultDisplay().getWidth();
                int popupWidth = pop.getWidth();

                int xOffSet = (screenWidth / 2 - popupWidth / 2);

                // The popup drops down beneath the tapped "more" image.
                pop.showAsDropDown(v);


            }
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Updates the grid's highlight, then switches the tab and therefore the page
                    // through setTab.
                    adapterTitle.refresh(position);
                    setTab(position);
                }
            });


        }
    };

    /**
     * A Handler created with no looper argument runs on the looper of the thread that created the
     * fragment. The tabs are built before the pages.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            initTab();
            initViewPager();
        }
    };

    @Override
    public void onTouch(int position) {
        // Positions from outside touch events follow the same path as tab and page changes.
        setTab(position);
    }
}
