/*
 * Abstract base for the app's activities. onCreate sets the layout from initContentView, binds
 * ButterKnife views, then calls initView and initData in that order, and analytics sessions follow
 * onResume and onPause. Helpers for the loading, reload, no-network and no-data overlays look up
 * views by fixed ids in the subclass layout. They share the isLoading flag and one
 * AnimationDrawable, so a retry reruns initData. Other helpers cover WebView cache timing,
 * keyboard hiding, swipe-to-finish, WeChat share setup, the user's grade and the storage
 * permission.
 */
package com.qualalia.android.xiaocheng.view.activity.base;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.UserInfo;
import com.qualalia.android.xiaocheng.model.WxAppSecretInfo;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.widget.SildingFinishLayout;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;

public abstract class BaseActivity extends AutoLayoutActivity {

    public abstract int initContentView();

    public abstract void initView();

    /**
     * Runs at the end of onCreate and again from the retry listeners in loadFail and noNetwork, so
     * it must be safe to call more than once.
     */
    public abstract void initData();
    private RelativeLayout loadView;
    private TextView hint;
    private LinearLayout loadingView;
    private Button btn;
    private LinearLayout noNetwork;
    private ImageView imageView;
    /**
     * Set while a load's animation runs; loadFail's tap handler ignores taps while it is true, so
     * a retry cannot start twice.
     */
    private boolean isLoading = false;
    private AnimationDrawable animationDrawable;//动画
    private LinearLayout noDataView;//无数据
    TextView refreshText;
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    private Handler handler = new Handler();

    private SildingFinishLayout sildingFinishLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        // Binding must follow setContentView so the annotated views exist, and must come before
        // initView, which may use them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels any toast from ToastUtils so it does not stay on screen after this activity.
        ToastUtils.cancelToast();
        // Slides this activity out to the right; 0 gives the revealed activity no enter animation.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * 顶部提示页加载失败重新加载操作
     */
    public void showReloading(View.OnClickListener onClickListener) {
        LinearLayout loadingView = (LinearLayout) findViewById(R.id.ll_loading);
        LinearLayout reloadView = (LinearLayout) findViewById(R.id.ll_reload);
        // Layouts without the top loading bar fall back to hiding the full-screen loader.
        if (null != loadingView && null != reloadView) {
            loadingView.setVisibility(View.GONE);
            reloadView.setVisibility(View.VISIBLE);
            reloadView.setOnClickListener(onClickListener);
        } else {
            dismissLoading();
        }
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        // Views are looked up on each call, so any subclass layout with these ids works; loadFail
        // and dismissLoading later reuse the stored references.
        loadView = (RelativeLayout) findViewById(R.id.loading);
        imageView = (ImageView) findViewById(R.id.image_loading_popup);
        hint = (TextView) findViewById(R.id.text_loading_hint);

        if (null != loadView) {
            loadView.setVisibility(View.VISIBLE);
            // hint is used without a null check, so a layout that has R.id.loading must also
            // contain text_loading_hint.
            hint.setVisibility(View.GONE);
            if (null != imageView) {
                // The drawable is loaded once and reused, so later calls and retries start the
                // same animation.
                if (null == animationDrawable) {
                    animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.load_pic); //取出动画资源文件
                }
                imageView.setImageDrawable(animationDrawable);
                // When offline, the first frame is shown but the animation stays stopped and
                // isLoading stays false.
                if (AppUtils.isNetworkAvailable(this)) {
                    animationDrawable.start();//启动动画
                    isLoading = true;
                }
            }
        }
    }

    /**
     * 加载失败操作
     */
    public void loadFail() {
        // Relies on showLoading having run first, because it uses the hint and loadView references
        // that showLoading stores.
        if (null != animationDrawable) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        hint.setVisibility(View.VISIBLE);//文字
        isLoading = false;//加载
        hint.setText("点击屏幕 重新加载");
        // A tap anywhere on the overlay retries. Online, with no load running, it restarts the
        // animation, hides the hint, resets its text and calls initData again. Offline it only
        // shows a toast.
        loadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(BaseActivity.this)) {
                    if (!isLoading) {
                        isLoading = true;
                        if (null != animationDrawable) {
                            animationDrawable.start();
                        }
                        hint.setVisibility(View.GONE);
                        hint.setText("努力加载中...");
                        initData();
                    }
                } else {
                    ToastUtils.makeToast(BaseActivity.this, "请检查网络");
                }
            }
        });
    }

    /**
     * 无网络操作
     */
    public void noNetwork() {
        // Swaps the top loading bar for the no-network panel and clears isLoading; tapping the
        // refresh text retries when a network is available.
        loadingView = (LinearLayout) findViewById(R.id.ll_loading);
        noNetwork = (LinearLayout) findViewById(R.id.linear_no_network);
        btn = (Button) findViewById(R.id.btn);//点击刷新
        refreshText = (TextView) findViewById(R.id.refresh_text);
        isLoading = false;
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
            // Only loadingView is null-checked, so a layout with ll_loading must also contain
            // linear_no_network and refresh_text.
            noNetwork.setVisibility(View.VISIBLE);
            refreshText.setOnClickListener(new View.OnClickListener() {//点击刷新事件
                @Override
                public void onClick(View v) {
                    if (AppUtils.isNetworkAvailable(BaseActivity.this)) {
                        isLoading = true;//有网络
                        if (null != animationDrawable) {//动画
                            animationDrawable.start();
                        }
                        loadingView.setVisibility(View.VISIBLE);
                        noNetwork.setVisibility(View.GONE);
                        // hint is the reference stored by showLoading, so this retry path relies
                        // on showLoading having run.
                        hint.setVisibility(View.GONE);//通知
                        hint.setText("努力加载中...");
                        initData();
                    } else {
                        ToastUtils.makeToast(BaseActivity.this, "请检查网络");
                    }
                }
            });
        }
    }


    /**
     * 距上次加载超过两小时且有网络时使用默认缓存策略，否则优先使用缓存
     */
    public void getLoadingTime(String key, WebSettings ws) {
        // getPreferences uses a file private to this activity class, so each subclass keeps its
        // own timestamp for each key.
        SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        long lastLoadTime = sharedPref.getLong(key, 0);
        // Example: with no stored time (0) the elapsed time is far above 7,200,000 ms, so the
        // first online call uses LOAD_DEFAULT and records the current time. A call one hour later
        // then gets LOAD_CACHE_ELSE_NETWORK.
        if ((System.currentTimeMillis() - lastLoadTime) >= 2 * 3600 * 1000 && AppUtils.isNetworkAvailable(this)) {
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);
            SharedPreferences.Editor editor = sharedPref.edit();
            // The timestamp is only written on the network path, so offline calls never push back
            // the next refresh.
            editor.putLong(key, System.currentTimeMillis());
            editor.commit();
        } else {
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /**
     * 无数据操作
     */
    public void noData() {
        loadingView = (LinearLayout) findViewById(R.id.ll_loading);
        noDataView = (LinearLayout) findViewById(R.id.linear_no_data);
        // Neither view is null-checked, so the layout must contain both ll_loading and
        // linear_no_data.
        loadingView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * 消失操作
     */
    public void dismissLoading() {
        // Before showLoading has run, both references are null and this does nothing.
        if (null != animationDrawable) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        if (null != loadView) {
            loadView.setVisibility(View.GONE);
        }
    }

    /**
     * 键盘点击其他地方键盘消失，放在onTouch中
     */
    public void hideTheSoftKeyboard() {
        try {
            // Hides the keyboard for whichever view has focus; with no focused view nothing
            // happens.
            View v = getCurrentFocus();
            if (v != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写 getResource 方法，防止系统字体影响
     */
    @Override
    public Resources getResources() {//禁止字体跟随系统改变
        // Resetting the configuration to defaults on every call keeps font scale and the other
        // settings at their defaults, so text does not follow the system font size. showLoading's
        // drawable lookup also goes through this.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 右滑finish
     */
    public void findSildFinish(int resId, View v) {

        // The view with resId must be a SildingFinishLayout; a swipe it reports finishes the
        // activity, and v is passed to it as the touch view.
        sildingFinishLayout = (SildingFinishLayout) findViewById(resId);
        sildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                finish();
            }
        });
        sildingFinishLayout.setTouchView(v);
    }

    public void initSdkInfo(String weiXinAppId, String weiXinAppSecret) {

        //初始化ShareSDK
        try {
            // Registers WeChat Moments and WeChat friends with the same app id and secret; SortId
            // orders friends (1) before Moments (2).
            ShareSDK.initSDK(this, "SHARESDK_APP_KEY");
            HashMap<String, Object> mm1s = new HashMap<String, Object>();//微信朋友圈
            mm1s.put("Id", 1);
            mm1s.put("SortId", 2);
            mm1s.put("AppId", weiXinAppId);
            mm1s.put("AppSecret", weiXinAppSecret);
            mm1s.put("BypassApproval", false);
            mm1s.put("Enable", "true");//是否可用：true或false
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, mm1s);//微信朋友圈


            HashMap<String, Object> wechatMap = new HashMap<String, Object>();//微信好友
            wechatMap.put("Id", 2);
            wechatMap.put("SortId", 1);
            wechatMap.put("AppId", weiXinAppId);
            wechatMap.put("AppSecret", weiXinAppSecret);
            wechatMap.put("BypassApproval", false);
            wechatMap.put("Enable", "true");//是否可用：true或false
            ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatMap);//微信好友
        } catch (Exception e) {
            // Any setup failure is only logged, and sharing stays unconfigured.
            e.printStackTrace();
        }

    }

    public void reqWeiXinAppId() {
        RequestParams params = AppUtils.getParams(this);//可以 传入参数
        // Fetches the WeChat app id and secret from the server and saves them under AppId and
        // AppSecret in the "weixinAppId" preferences. It then configures ShareSDK with them; on
        // failure or a null response nothing changes.
        NetworkManager.getWxAppset(BaseActivity.this, params, new CallBack.CommonCallback<WxAppSecretInfo>() {
            @Override
            public void onSuccess(WxAppSecretInfo data) {
                if (data != null) {
                    String weiXinAppId = data.getAppid();
                    String weiXinAppSecret = data.getAppsecret();
                    SharedPreferences sharedPref = MyApplication.getInstance().getSharedPreferences("weixinAppId", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("AppId", weiXinAppId);
                    editor.putString("AppSecret", weiXinAppSecret);
                    editor.commit();
                    initSdkInfo(weiXinAppId, weiXinAppSecret);
                }

            }

            @Override
            public void onFailure(String error) {

            }
        });

    }

    public void getUserInfo1() {

        RequestParams params = AppUtils.getParams(this);//可以 传入参数
        // Fetches the user's info and stores only its grade in the "UserInfo" preferences;
        // failures are ignored.
        NetworkManager.getUserInfo1(BaseActivity.this, params, new CallBack.CommonCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    SharedPreferences sharedPref = MyApplication.getInstance().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putInt("grade", data.getGrade());

                    editor.commit();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }

    /**
     * 文件保存的读写权限
     */
    public boolean getWritePermission() {
        // Returns true only when write access is already granted. Otherwise it starts the
        // permission request and returns false at once, before the user answers, so callers must
        // try again after the grant.
        boolean isPermissionOn = true;
        //有权限没有通过，需要申请
        if (ContextCompat.checkSelfPermission(BaseActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            // The toast is posted to the handler, so it shows after the permission request call
            // has returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeToast(BaseActivity.this, "请打开手机文件读写权限");
                }
            });
            isPermissionOn = false;
        } else {
            isPermissionOn = true;
        }
        return isPermissionOn;


    }

}
