/*
 * Posts two kinds of notification. The constructor taking an int icon builds a custom RemoteViews
 * notification for downloads, and its update methods rewrite the title, text and icon before
 * reposting. The constructor taking String content builds a NotificationCompat builder for push
 * messages, which defaultNotification posts. The RemoteViews methods need the download
 * constructor, and defaultNotification posts nothing unless the push constructor set mBuilder.
 * Download states use id 1, while push and messageNotification use id 2, so each post replaces the
 * one shown under its id.
 */
package com.qualalia.android.xiaocheng.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.NotificationCompat;
import android.widget.RemoteViews;

import com.qualalia.android.xiaocheng.Constants;
import com.qualalia.android.xiaocheng.R;

import java.io.File;

public class MyNotification {

    private Context context;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    private String title;
    private int icon;
    private Notification notification;
    private RemoteViews remoteViews;

    //下载通知
    public MyNotification(Context context, String title, int icon) {
        this.context = context;
        this.title = title;
        this.icon = icon;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.download_notification);
        notification = new Notification();
        // DEFAULT_ALL requests default sound, vibration and lights on every notify of this object,
        // including each status repost.
        notification.defaults = Notification.DEFAULT_ALL;  //设置默认效果
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.icon = R.mipmap.ic_launcher;   //设置状态栏通知图标
        // bigContentView only exists from API 16, so the expanded layout is set only there;
        // contentView is set on all versions.
        if (Build.VERSION.SDK_INT >= 16) {
            notification.bigContentView = remoteViews;
        }
        notification.contentView = remoteViews;
    }

    //推送通知
    public MyNotification(Context context, String title, String content) {
        this.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(title)   //设置通知栏标题
                .setContentText(content)  //设置通知栏具体内容
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)    //点击后是否自动清除
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE) //手机振动，使用默认的
                .setSmallIcon(R.mipmap.ic_launcher); //小图标 通知里面的
    }

    public void defaultNotification(PendingIntent pendingIntent) {
        if (mBuilder != null) {
            mBuilder.setContentIntent(pendingIntent);  //设置点击后事件
            // Because the id is fixed at 2, a newer push replaces an older one that is still
            // showing.
            mNotificationManager.notify(2, mBuilder.build());
        }
    }

    //普通通知
    public void messageNotification(String title, String content) {
        // Fills the download layout's views and reuses the icon passed to the download
        // constructor.
        remoteViews.setTextViewText(R.id.text_download_title, title);
        remoteViews.setTextViewText(R.id.text_download_content, content);
        remoteViews.setImageViewResource(R.id.image_download_icon, icon);
        mNotificationManager.notify(2, notification);
    }

    //下载中
    public void downloadNotification() {
        remoteViews.setTextViewText(R.id.text_download_title, title);
        remoteViews.setTextViewText(R.id.text_download_content, "正在下载中...");
        remoteViews.setImageViewResource(R.id.image_download_icon, icon);
        mNotificationManager.notify(1, notification);
    }

    //下载完成
    public void downloadDoneNotification() {
        remoteViews.setTextViewText(R.id.text_download_title, title);
        remoteViews.setTextViewText(R.id.text_download_content, "下载完成");
        remoteViews.setImageViewResource(R.id.image_download_icon, icon);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The APK path is Constants.APK_Root followed by title, so title must be the saved APK's
        // file name.
        intent.setDataAndType(Uri.fromFile(new File(Constants.APK_Root + title)), "application/vnd.android.package-archive");
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its data
        // each time, separate from the push slot that uses code 0.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The tap action is attached just before the repost, so tapping the finished notification
        // opens the APK with the package installer.
        setOnClick(mPendingIntent);
        mNotificationManager.notify(1, notification);
    }

    //下载失败
    public void downloadFailNotification() {
        remoteViews.setTextViewText(R.id.text_download_title, title);
        remoteViews.setTextViewText(R.id.text_download_content, "下载失败");
        remoteViews.setImageViewResource(R.id.image_download_icon, icon);
        mNotificationManager.notify(1, notification);
    }

    //设置点击事件
    public void setOnClick(PendingIntent intent) {
        // The click is bound only to the ll_download view of the layout;
        // notification.contentIntent is never set.
        remoteViews.setOnClickPendingIntent(R.id.ll_download, intent);
    }
}
