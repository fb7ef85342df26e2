/*
 * Handles JPush broadcasts. A connection change becomes a NetChange event on the default EventBus,
 * and an opened notification opens a screen. onReceive picks the branch by action, newTask
 * supplies a context that can start activities from a receiver, and open picks the screen from the
 * extra JSON.
 */
package com.qualalia.android.xiaocheng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.events.OpenJsEvent;
import com.qualalia.android.xiaocheng.util.AdUtil;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;
import com.qualalia.android.xiaocheng.view.activity.food.FoodActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.SystemNoticeDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 极光推送的广播。
 * 连接变化：通知 H5 页面网络状态（NetChange，id -1 为断网）。
 * 点开通知：附加信息（cn.jpush.android.EXTRA，JSON）带 url 时用 FoodActivity 打开，MainActivity 未打开时
 * 先打开 MainActivity 再由它打开；否则按 type（与 user/pushMsg 相同：1 广告/任务，2 系统通知，3 资讯，4 福利）打开对应页面。
 */
public class MessageReceiver extends BroadcastReceiver {
    /**
     * Prefix of the JPush actions; onReceive appends CONNECTION or NOTIFICATION_OPENED to it.
     */
    private static final String JPUSH = "cn.jpush.android.intent.";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ((JPUSH + "CONNECTION").equals(action)) {
            // 1 when the network is available and -1 otherwise, so going offline posts
            // {"type":"NetChange","id":-1}.
            int id = AppUtils.isNetworkAvailable(context) ? 1 : -1;
            EventBus.getDefault().post(new OpenJsEvent("{\"type\":\"NetChange\",\"id\":" + id + "}"));
        } else if ((JPUSH + "NOTIFICATION_OPENED").equals(action)) {
            try {
                // A malformed extra throws JSONException here; the error is only printed and no
                // screen opens.
                open(newTask(context), new JSONObject(StrUtil.parseEmpty(intent.getStringExtra("cn.jpush.android.EXTRA"))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //从广播里打开页面需要新任务
    private Context newTask(Context context) {
        return new ContextWrapper(context.getApplicationContext()) {
            @Override
            public void startActivity(Intent intent) {
                // Starting an activity from the application context requires
                // FLAG_ACTIVITY_NEW_TASK; adding it here covers each startActivity(Intent) call
                // made through this wrapper.
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    private void open(Context context, JSONObject extra) {
        // optString gives "" for a missing key, so without a url the type branches run.
        String url = extra.optString("url");
        String id = extra.optString("type_id");
        if (!StrUtil.isEmpty(url)) {
            if (MyApplication.isOpenMain) {
                context.startActivity(new Intent(context, FoodActivity.class).putExtra("url", url));
            } else {
                MyApplication.foodUrl = url;
                context.startActivity(new Intent(context, MainActivity.class));
            }
        } else if (extra.optInt("type") == 1) {
            // For example, type 1 with type_id "5" and ad_type 2 builds
            // "xiaochenglink/task/id=5&type=2". A missing type reads as 0 and matches no branch.
            AdUtil.clickAd(context, "xiaochenglink/task/id=" + id + "&type=" + extra.optInt("ad_type"), 0);
        } else if (extra.optInt("type") == 2) {
            context.startActivity(new Intent(context, SystemNoticeDetailActivity.class).putExtra("id", id));
        } else if (extra.optInt("type") == 3) {
            AdUtil.clickAd(context, "xiaochenglink/zixun/id=" + id, 0);
        } else if (extra.optInt("type") == 4) {
            AdUtil.clickAd(context, "xiaochenglink/welfare/id=" + id, 0);
        }
    }
}
