/*
 * Application subclass that keeps process-wide state in static fields shared across screens. On
 * start it records itself for getInstance, initialises the EMClient chat SDK, and then calls
 * AppUtils.startService.
 */
package com.qualalia.android.xiaocheng;

import android.app.Application;

import com.hyphenate.chat.EMClient;
import com.qualalia.android.xiaocheng.model.UrlCacheInfo;
import com.qualalia.android.xiaocheng.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs.
     */
    private static MyApplication instance;

    public static boolean isLogin;
    public static User user;
    //未登录时为 ""（TokenUtils 由此判断是否去数据库取）
    public static String token = "";
    //H5 打开私聊时防止重复打开
    public static boolean isOpenChat = true;
    //可离线打开的页面地址
    public static List<UrlCacheInfo> urlCacheInfos = new ArrayList<>();
    public static boolean refreshTopic;
    //点开推送时 MainActivity 未打开：MainActivity 打开后用 FoodActivity 打开此地址
    public static String foodUrl;
    public static boolean isOpenMain;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK init and service start, so getInstance already works for
        // anything they call.
        instance = this;
        EMClient.getInstance().init(this);
        AppUtils.startService(this);
    }
}
