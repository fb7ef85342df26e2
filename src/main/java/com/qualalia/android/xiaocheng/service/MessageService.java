/*
 * Polls the server every five seconds for a push message and turns each non-null reply into a
 * system notification whose tap opens a detail screen chosen by the message's type. onCreate
 * builds the request parameters once, registers the JPush broadcast receiver and posts the polling
 * task. The task reposts itself on the handler, so the loop runs until onDestroy removes it.
 * getMessage passes each result to setOnClick, which builds the target intent and posts it through
 * the notification field. onDestroy stops the loop and then calls AppUtils.startService with this
 * service.
 */
package com.qualalia.android.xiaocheng.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushService;

import com.qualalia.android.xiaocheng.model.PushMessage;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.receiver.MessageReceiver;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.MyNotification;
import com.qualalia.android.xiaocheng.view.activity.home.WelfareEventDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.AdDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.AnswerDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.ArticleDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.MiaoshaDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.SystemNoticeDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.TaskDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.news.NewsDetailActivity;
import com.loopj.android.http.RequestParams;

/**
 * 消息推送
 */
public class MessageService extends Service {

    private MessageReceiver receiver;
    private IntentFilter filter;
    /**
     * Created with the thread that constructs the service, which for an Android service is the
     * main thread, so the polling task and its reposts run there.
     */
    private Handler handler = new Handler();
    /**
     * Filled once in onCreate and never rebuilt, so every poll sends the same parameters object.
     */
    private RequestParams params;
    /**
     * The repost happens as soon as getMessage returns, not after its network callback fires.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // 每5秒取一次推送消息
            getMessage();
            handler.postDelayed(this, 5 * 1000);
        }
    };

    /**
     * Replaced for every non-null push; setOnClick reads it, so it must be assigned before
     * setOnClick runs, as onSuccess does.
     */
    private MyNotification notification;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        params = AppUtils.getParams(MessageService.this);
        startReceiver();
        // post with no delay runs the first fetch at once instead of five seconds after creation.
        handler.post(task);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without removing the callback, the self-reposting task would keep running on the handler
        // after the service is destroyed.
        handler.removeCallbacks(task);
        AppUtils.startService(MessageService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Runs for every start request, because the default onStartCommand delegates to onStart,
        // so JPush init and the PushService start repeat each time.
        JPushInterface.init(MessageService.this);
        startService(new Intent(MessageService.this, PushService.class));
        startReceiver();
    }

    //获取推送消息
    public void getMessage() {
        // onFailure is empty and onSuccess ignores null data, so a failed or empty poll is simply
        // dropped and the next tick tries again.
        NetworkManager.getPushMessage(MessageService.this, params, new CallBack.CommonCallback<PushMessage>() {
            @Override
            public void onSuccess(PushMessage data) {
                if (data != null) {
                    // Uses the push constructor, the only one that sets up the builder that
                    // defaultNotification needs.
                    notification = new MyNotification(MessageService.this, data.getName(), data.getMsg());
                    setOnClick(data);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * onCreate and every onStart call this; only the first registers, so one push is handled once.
     */
    public void startReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new MessageReceiver();
        filter = new IntentFilter();
        // Integer.MAX_VALUE is the highest priority, so for ordered broadcasts this receiver gets
        // the intent before lower-priority receivers.
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction("cn.jpush.android.intent.REGISTRATION");
        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        filter.addAction("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK");
        filter.addAction("cn.jpush.android.intent.CONNECTION");
        registerReceiver(receiver, filter);
    }

    /**
     * Type 1 is an ad routed on ad_type; every type puts its id under "id". Any other
     * type leaves the intent without a target class.
     */
    public void setOnClick(PushMessage data) {
        Intent intent = new Intent();
        // ad_type 1 and 2 both open AdDetailActivity; 6 and 7 both open TaskDetailActivity and
        // differ only in the flg extra, 1 or 2. An ad_type outside 1 to 7 also leaves no class
        // set.
        if (data.getType() == 1) {
            intent.putExtra("id", data.getType_id());
            if (data.getAd_type() == 1 || data.getAd_type() == 2) {
                intent.setClass(MessageService.this, AdDetailActivity.class);
            } else if (data.getAd_type() == 3) {
                intent.setClass(MessageService.this, AnswerDetailActivity.class);
            } else if (data.getAd_type() == 4) {
                intent.setClass(MessageService.this, ArticleDetailActivity.class);
            } else if (data.getAd_type() == 5) {
                intent.setClass(MessageService.this, MiaoshaDetailActivity.class);
            } else if (data.getAd_type() == 6) {
                intent.setClass(MessageService.this, TaskDetailActivity.class);
                intent.putExtra("flg", 1);
            } else if (data.getAd_type() == 7) {
                intent.putExtra("flg", 2);
                intent.setClass(MessageService.this, TaskDetailActivity.class);
            }
        } else if (data.getType() == 2) {
            intent.putExtra("id", data.getType_id());
            intent.setClass(MessageService.this, SystemNoticeDetailActivity.class);
        } else if (data.getType() == 3) {
            intent.putExtra("id", data.getType_id());
            intent.setClass(MessageService.this, NewsDetailActivity.class);
        } else if (data.getType() == 4) {
            intent.putExtra("id", data.getType_id());
            intent.setClass(MessageService.this, WelfareEventDetailActivity.class);
        }
        // Every push shares one PendingIntent slot: FLAG_UPDATE_CURRENT gives it this push's extras.
        notification.defaultNotification(PendingIntent.getActivity(MessageService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
