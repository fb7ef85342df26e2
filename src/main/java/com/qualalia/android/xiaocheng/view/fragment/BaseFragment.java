/*
 * Base class for the app's fragments. Once the activity exists it calls initView and then
 * initData. It drives a loading overlay through several states: a running animation, a load
 * failure with tap-to-retry, a no-network panel with a retry text, and an empty-data panel. Every
 * retry path calls initData again. showLoading has to run first, because it stores mView, loadView
 * and the no-network panel that loadFail, noNetwork and noData use later. It also picks a WebView
 * cache mode from a stored two-hour timestamp and reports page start and end to Umeng analytics on
 * resume and pause.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    /**
     * Root view set by showLoading; loadFail, noNetwork and noData look up their views under it.
     */
    public View mView;
    private RelativeLayout loadView;
    private AnimationDrawable animationDrawable;
    private TextView hint;
    private ImageView imageView;
    private LinearLayout noNetwork;
    /**
     * Starts true. showLoading sets it false when the network is up, and loadFail sets it false;
     * loadFail's retry handler acts only while it is false.
     */
    private boolean hasNet = true;
    //刷新动画显示中
    private boolean isLoading = false;

    private LinearLayout loadingView;
    private Button btn;
    private LinearLayout noDataView;

    public TextView refreshText;

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData() ;

    /**
     * onActivityCreated runs after the fragment's view has been created, so initView can find
     * views and initData can use them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    /**
     * 显示加载动画
     */
    public void showLoading(View view){
        // mView is stored so the later state methods can find views without being passed the root
        // again.
        mView = view;
        loadView = (RelativeLayout) view.findViewById(R.id.loading);
        imageView = (ImageView) view.findViewById(R.id.image_loading_popup);
        hint = (TextView) view.findViewById(R.id.text_loading_hint);
        noNetwork = (LinearLayout) view.findViewById(R.id.linear_no_network);

        // When the layout has no loading overlay, the call does nothing.
        if(loadView != null){
            loadView.setVisibility(View.VISIBLE);
            hint.setVisibility(View.GONE);
            if(imageView != null){
                // The drawable is created once and reused, so later calls restart the same
                // animation instance.
                if(animationDrawable == null)
                    animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.load_pic);
                imageView.setImageDrawable(animationDrawable);
                // Offline, the first frame is shown but not animated, and the flags stay
                // unchanged.
                if(AppUtils.isNetworkAvailable(getActivity())){
                    animationDrawable.start();
                    hasNet = false;
                    isLoading = true;
                }
            }
        }
    }

    /**
     * Switches the overlay to a failure state: it stops the animation, shows a tap-to-reload hint
     * and makes the whole overlay clickable. It relies on mView and loadView from an earlier
     * showLoading.
     */
    public void loadFail(){
        hint = (TextView) mView.findViewById(R.id.text_loading_hint);
        if(animationDrawable != null && animationDrawable.isRunning())
            animationDrawable.stop();
        isLoading = false;
        hasNet = false;
        hint.setText("点击屏幕 重新加载");
        hint.setVisibility(View.VISIBLE);
        loadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry runs only when the device is online, hasNet is false and no load is in
                // progress, so repeated taps during a reload start initData only once. Offline
                // taps, and taps while hasNet is true, show a check-network toast instead.
                if(AppUtils.isNetworkAvailable(getActivity()) && !hasNet){
                    if(!isLoading){
                        isLoading = true;
                        if(animationDrawable != null)
                            animationDrawable.start();
                        // The hint is hidden before its text changes, so the loading text is
                        // stored but not displayed.
                        hint.setVisibility(View.GONE);
                        hint.setText("努力加载中...");
                        initData();
                    }
                }else {
                    ToastUtils.makeToast(getActivity(),"请检查网络");
                }
            }
        });
    }

    /**
     * Replaces the loading area with the no-network panel and wires a retry on refreshText. The
     * panel itself comes from showLoading's lookup.
     */
    public void noNetwork(){
        hint = (TextView) mView.findViewById(R.id.text_loading_hint);
        loadingView = (LinearLayout) mView.findViewById(R.id.ll_loading);
        btn = (Button) mView.findViewById(R.id.btn);
        refreshText = (TextView) mView.findViewById(R.id.refresh_text);
        loadingView.setVisibility(View.GONE);
        noNetwork.setVisibility(View.VISIBLE);
        isLoading = false;
        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When online it restores the loading area, hides the panel and reruns initData.
                // This handler does not check isLoading.
                if(AppUtils.isNetworkAvailable(getActivity())){
                    isLoading = true;
                    if(animationDrawable != null)
                        animationDrawable.start();
                    loadingView.setVisibility(View.VISIBLE);
                    noNetwork.setVisibility(View.GONE);
                    hint.setVisibility(View.GONE);
                    hint.setText("努力加载中...");
                    initData();
                }else {
                    ToastUtils.makeToast(getActivity(),"请检查网络");
                }
            }
        });
    }

    /**
     * Shows the empty-data panel instead of the loading area. It needs mView from showLoading.
     */
    public void noData(){
        noDataView = (LinearLayout) mView.findViewById(R.id.linear_no_data);
        loadingView = (LinearLayout) mView.findViewById(R.id.ll_loading);
        loadingView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭加载动画
     */
    public void dismissLoading(){
        // Any exception while stopping the animation or hiding the overlay is ignored.
        try {
            if(animationDrawable != null && animationDrawable.isRunning())
                animationDrawable.stop();
            if(loadView != null)
                loadView.setVisibility(View.GONE);
        }catch (Exception e){

        }
    }

    /**
     * Variant that sets only loadView and hint. It starts the animation whatever the network
     * state, and it leaves mView, the no-network panel and the flags untouched.
     */
    public void showLoading1(View view){
        loadView = (RelativeLayout) view.findViewById(R.id.loading);
        if(loadView != null){
            loadView.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_loading_popup);
            hint = (TextView) view.findViewById(R.id.text_loading_hint);
            if(imageView != null){
                if(animationDrawable == null)
                    animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.load_pic);
                imageView.setImageDrawable(animationDrawable);
                animationDrawable.start();
            }

        }
    }

    /**
     * 是否缓存两小时依据
     * @param key 缓存key
     * @param settings webview settings
     */
    public void getLoadingTime(String key, WebSettings settings){
        // Last-fetch times are kept per key in the host activity's private preferences. A missing
        // key reads as 0, so the first call fetches fresh content whenever the device is online.
        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
        long lastLoadTime = sharedPref.getLong(key, 0);
        // Example: a last load 3 hours ago (10,800,000 ms, at least 7,200,000) while online gives
        // LOAD_NO_CACHE and a new timestamp. A load 1 hour ago, or any offline call, uses the
        // cache first. The timestamp is only updated when a fresh fetch is chosen.
        if ((System.currentTimeMillis() - lastLoadTime) >= 7200000 && AppUtils.isNetworkAvailable(getActivity())) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong(key, System.currentTimeMillis());
            editor.commit();
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every subclass reports the same fixed page name, and each start is paired with the end
        // in onPause.
        MobclickAgent.onPageStart("MainActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
    }
}
