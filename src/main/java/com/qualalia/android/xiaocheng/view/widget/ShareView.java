/*
 * Wraps a ShareDialog whose share override routes the chosen platform to share and closes the
 * menu. showShare stores the title, link, text and picture and opens the menu; share reads those
 * fields, so showShare must come first. Each result reaches listener, which moves to the UI
 * thread, shows a toast and, for a completed share, sends taskHandle with ad_id before passing the
 * result on to the caller's callBack. initSdkInfo registers the WeChat platforms and reads
 * bypassApproval when it runs.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.model.ShareText;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ShareParamsUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Share-to-earn panel of the ad and task screens: the share menu of ShareDialog without its post
 * actions. A completed share is recorded for the ad (taskHandle) before the caller hears of it.
 */
public class ShareView {
    private Activity activity;
    private ShareDialog dialog;
    private PlatformActionListener callBack;
    /**
     * Read only inside initSdkInfo, so it takes effect when that runs again.
     */
    private boolean bypassApproval;
    private boolean customerLogo;
    private String title, url, description, picUrl, adId;

    public ShareView(Activity activity) {
        this.activity = activity;
        // Replaces the dialog's own share handling with ShareView's, so the dialog's post actions
        // never run from here.
        dialog = new ShareDialog(activity) {
            @Override
            public void share(Platform platform) {
                ShareView.this.share(platform);
                dismiss();
            }
        };
        dialog.isMyPosts(3);
    }

    /**
     * Registers both WeChat platforms with the app id and secret stored in the "weixinAppId"
     * preferences.
     */
    public void initSdkInfo() {
        // Both platforms get the same AppId and AppSecret; a missing preference gives the empty
        // default of getString.
        SharedPreferences pref = MyApplication.getInstance().getSharedPreferences("weixinAppId", Context.MODE_PRIVATE);
        ShareSDK.initSDK(activity, "SHARESDK_APP_KEY");
        String[] names = {WechatMoments.NAME, Wechat.NAME};
        for (int i = 0; i < names.length; i++) {
            HashMap<String, Object> info = new HashMap<>();
            // Moments gets Id 1 and SortId 2, Wechat gets Id 2 and SortId 1.
            info.put("Id", i + 1);
            info.put("SortId", 2 - i);
            info.put("AppId", pref.getString("AppId", ""));
            info.put("AppSecret", pref.getString("AppSecret", ""));
            info.put("BypassApproval", bypassApproval);
            info.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(names[i], info);
        }
    }

    public void setWechatBypassApproval(boolean bypassApproval) {
        this.bypassApproval = bypassApproval;
        // Registers the platforms again, since the earlier registration carries the old flag.
        initSdkInfo();
    }

    public void setCallBack(PlatformActionListener callBack) {
        this.callBack = callBack;
    }

    /**
     * The shares carry the advertiser's picture; without this they go with the app's logo.
     */
    public void setCustomerLogo() {
        customerLogo = true;
    }

    /**
     * Opens the panel. The link is the first entry of shareUrls, else shareUrl; the text is one of
     * shareTexts picked at random, else the description.
     */
    public void showShare(String title, JSONArray shareUrls, String description, String picUrl, JSONObject shareStatus,
                          int androidMore, String adId, String shareUrl, ArrayList<ShareText> shareTexts,
                          String shareType, int showBrowser, int from) {
        this.title = title;
        this.picUrl = picUrl;
        this.adId = adId;
        // optJSONObject gives null for an empty array or a first entry that is not an object, and
        // optString falls back when "url" is absent, so shareUrl is used in each of those cases.
        JSONObject first = shareUrls == null ? null : shareUrls.optJSONObject(0);
        url = first == null ? shareUrl : first.optString("url", shareUrl);
        // nextInt(size) picks an index from 0 to size - 1: with three texts, 0, 1 or 2 with equal
        // chance.
        this.description = shareTexts == null || shareTexts.isEmpty() ? description
                : shareTexts.get(new Random().nextInt(shareTexts.size())).getContent();
        dialog.show();
    }

    private void share(Platform platform) {
        // The picture goes in only after setCustomerLogo; otherwise null is passed for it.
        Platform.ShareParams params = ShareParamsUtil.setParams(title, customerLogo ? picUrl : null, url, description, platform);
        params.setShareType(Platform.SHARE_WEBPAGE);
        // Set on each share so the result of this share reaches listener.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    private final PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(final Platform platform, final int action, final HashMap<String, Object> res) {
            // Toasts and the caller's callback run on the UI thread, whichever thread reports the
            // result.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeToast(activity, "分享成功！");
                    RequestParams params = AppUtils.getParams(activity);
                    params.put("ad_id", adId);
                    // The record request is only started here; the caller's onComplete below runs
                    // without waiting for its reply, and only a failure is shown, as a toast with
                    // the server's message.
                    NetworkManager.taskHandle(activity, params, new CallBack.CommonCallback<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data) {
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtils.makeToast(activity, msg);
                        }
                    });
                    // The callback is optional; without one the toast is the only feedback.
                    if (callBack != null) {
                        callBack.onComplete(platform, action, res);
                    }
                }
            });
        }

        @Override
        public void onError(final Platform platform, final int action, final Throwable t) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeToast(activity, "分享失败！");
                    if (callBack != null) {
                        callBack.onError(platform, action, t);
                    }
                }
            });
        }

        @Override
        public void onCancel(final Platform platform, final int action) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeToast(activity, "分享已取消！");
                    if (callBack != null) {
                        callBack.onCancel(platform, action);
                    }
                }
            });
        }
    };
}
