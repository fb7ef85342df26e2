/*
 * A bottom-anchored, full-width sheet that shares a link to WeChat Moments, WeChat friends, QQ,
 * QZone or Sina Weibo through ShareSDK, and can also report, delete or block an item through the
 * app's network layer. Callers fill in the item through the setters, then call showDialog to store
 * the share text and show the sheet. Share results come back through platformActionListener and
 * are passed to the Handler as message codes 1 to 3. A success reports the share to the server,
 * and an error fetches WeChat credentials again. Report, delete and block set clickType first, and
 * either dealSubject or an older endpoint reads it.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.events.CloseActivityEvent;
import com.qualalia.android.xiaocheng.events.LoadUrlEvent;
import com.qualalia.android.xiaocheng.events.OpenJsEvent;
import com.qualalia.android.xiaocheng.interfaces.OnShareDeleteClickListener;
import com.qualalia.android.xiaocheng.model.WxAppSecretInfo;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ShareParamsUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialog extends Dialog {
    private TextView text_shielding,delete,report,friends,moments;
    private LinearLayout linearLayout;
    private String title,from;
    private String imageUrl;
    private String shareUrl;
    private String description;
    private Platform.ShareParams shareParams;
    private OnShareDeleteClickListener onShareDeleteClickListener;
    private Context context;
    private String id,blackUid,typeId;
    /**
     * type picks which older report endpoint is used (1 means posts, anything else means life
     * shows), and position is handed back unchanged to the delete listener.
     */
    private int type=1,position;
    /**
     * Guards against repeated block taps. It is cleared when a block request is sent and set back
     * to true in the network callbacks.
     */
    private boolean isClickBlack=true;
    /**
     * 1 sends report, delete and block through dealSubject, while 0 (the default) uses
     * reportPosts/reportLifeShow, the delete listener and addBlackList.
     */
    private int mUseInterface = 0;
    /**
     * When true, a successful addBlackList finishes the hosting Activity, so context must then be
     * an Activity.
     */
    private boolean isFinish = true;
    /**
     * clickType (1 delete, 2 block, 3 report) is sent as act_type and chooses the dealSubject
     * success toast. shareType (1 to 5, one per platform button) is sent by shareOk as share_type.
     */
    private int clickType,shareType;

    public ShareDialog(Context context) {
        super(context, R.style.dialog);
        this.context=context;
        // The layout is inflated with no parent, so it takes its sizing from the window attributes
        // set at the end of the constructor.
        View view = LayoutInflater.from(context).inflate(
                R.layout.share_dialog, null);
        linearLayout= (LinearLayout) view.findViewById(R.id.ll_share_dialog);
        moments = (TextView) view
                .findViewById(R.id.text_share_wechat_moments);// 朋友圈
        friends = (TextView) view
                .findViewById(R.id.text_share_wechat_friends);// 好友
        TextView qq = (TextView) view.findViewById(R.id.text_share_qq);// QQ
        TextView zone = (TextView) view
                .findViewById(R.id.text_share_wechat_qq_zone);// QQ空间
        TextView weibo = (TextView) view.findViewById(R.id.text_share_weibo);// 微博
        report=(TextView) view.findViewById(R.id.text_share_report);//举报
        delete=(TextView)view.findViewById(R.id.text_share_delete);//删除
        text_shielding=(TextView) view.findViewById(R.id.text_shielding);
        Button dismiss = (Button)view.findViewById(R.id.btn_share_cancel);
        moments.setOnClickListener(onClickListener);
        friends.setOnClickListener(onClickListener);
        qq.setOnClickListener(onClickListener);
        zone.setOnClickListener(onClickListener);
        weibo.setOnClickListener(onClickListener);
        report.setOnClickListener(onClickListener);
        delete.setOnClickListener(onClickListener);
        dismiss.setOnClickListener(onClickListener);
        text_shielding.setOnClickListener(onClickListener);
        setContentView(view);
        // The window is pinned to the bottom and stretched to the display width with content
        // height, which makes it behave like an action sheet.
        setCanceledOnTouchOutside(true);
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();// 获取对话框当前的参数值
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int height=wm.getDefaultDisplay().getHeight();
        int width=wm.getDefaultDisplay().getWidth();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
    }

    public void setDeleteListener(OnShareDeleteClickListener onShareDeleteClickListener){
        this.onShareDeleteClickListener=onShareDeleteClickListener;
    }

    // 微信、微博、QQ分享回调接口
    PlatformActionListener platformActionListener=new PlatformActionListener(){
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }).start();
        }
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            throwable.printStackTrace();
            Log.i("csshresult", "分享异常：" + throwable.toString());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }).start();
        }
        @Override
        public void onCancel(Platform platform, int i) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
            }).start();
        }
    };

    /**
     * This Handler is built during field initialisation without an explicit Looper, so it binds to
     * the Looper of the thread that constructs the dialog. The toasts therefore run there.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtils.makeToast(context, "分享成功！");
                shareOk();
            } else if (msg.what == 2) {
                ToastUtils.makeToast(context, "分享失败！");
                // After a failed share, new WeChat credentials are fetched and applied to
                // ShareSDK. The share is not retried, so the user has to tap the platform again.
                reqWeiXinAppId();

            } else if (msg.what == 3) {
                ToastUtils.makeToast(context, "分享已取消！");
            }
            return false;
        }
    });

    /**
     * 设置使用的场景
     * @param useInterface 调用的接口类型
     *                     0 表示使用原始逻辑，
     *                     1 表示使用通用接口
     */
    public void setUseInterface(int useInterface){
        mUseInterface = useInterface;
    }

    /**
     * Only stores the share fields and shows the dialog. The item id, block info, type and action
     * bar must be set through the other setters beforehand for report, delete and block to send
     * the right values.
     */
    public void showDialog(String title,String imageUrl,String shareUrl,String description,String from){
        this.title=title;
        this.imageUrl=imageUrl;
        this.shareUrl=shareUrl;
        this.description=description;
        this.from=from;
        show();
    }

    /**
     * 若type为1，举报时调用帖子举报接口，否则调用生活秀举报接口
     *
     * @param type
     */
    public void setType(int type){
        this.type=type;
    }

    /**
     * type：0别人的帖子，1我的帖子，其他值隐藏操作栏
     */
    public void isMyPosts(int type){
        if(type==0){
            linearLayout.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            report.setVisibility(View.VISIBLE);
            text_shielding.setVisibility(View.VISIBLE);
        }else if(type==1){
            linearLayout.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            report.setVisibility(View.GONE);
            text_shielding.setVisibility(View.GONE);
        }else if(type==3){
            linearLayout.setVisibility(View.GONE);
        }else{
            linearLayout.setVisibility(View.GONE);
        }

    }

    public void setID(String id){
        this.id=id;
    }

    /**
     * @param blackUid 黑名单ID
     * @param typeId   黑名单类型
     */
    public void setBlackInfo(String blackUid,String typeId){
        this.blackUid=blackUid;
        this.typeId=typeId;
    }

    /**
     * 删除回调时传回的位置
     *
     * @param position
     */
    public void setPosition(int position){
        this.position=position;
    }

    public void isFinishActivity(boolean isFinish) {
        this.isFinish = isFinish;
    }

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View view) {
            // Every action needing an account first checks MyApplication.isLogin. If logged out,
            // it opens LoginActivity and leaves the dialog open. Each action sets clickType before
            // calling dealSubject, which reads it as act_type.
            switch (view.getId()) {
                case R.id.text_share_wechat_moments:
                    shareType=1;
                    Platform circle = ShareSDK.getPlatform(WechatMoments.NAME);
                    share(circle);
                    break;
                case R.id.text_share_wechat_friends:
                    shareType=2;
                    Platform chat = ShareSDK.getPlatform(Wechat.NAME);
                    share(chat);
                    break;
                case R.id.text_share_qq:
                    shareType=3;
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    share(qq);
                    break;
                case R.id.text_share_wechat_qq_zone:
                    shareType=4;
                    Platform qZone = ShareSDK.getPlatform(QZone.NAME);
                    share(qZone);
                    break;
                case R.id.text_share_weibo:
                    shareType=5;
                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    // Clears the stored Weibo account before every Weibo share.
                    weibo.removeAccount(true);
                    share(weibo);
                    break;
                case R.id.text_share_report:
                    // 举报
                    clickType=3;
                    if (!MyApplication.isLogin) {
                        Intent i = new Intent(context,
                                LoginActivity.class);
                        context.startActivity(i);
                    } else {
                        if (mUseInterface == 1) {
                            dealSubject();
                        } else {
                            if (type == 1) {
                                reportPosts();
                            } else {
                                reportLifeShow();
                            }
                        }
                        // Report dismisses after sending the request, and delete dismisses before
                        // it. Either way, the result arrives as a toast after the dialog is gone.
                        dismiss();
                    }
                    break;
                case R.id.text_share_delete:
                    clickType=1;
                    // 删除
                    if (!MyApplication.isLogin) {
                        Intent intent = new Intent(context,
                                LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        dismiss();
                        if (mUseInterface == 1) {
                            dealSubject();
                        } else {
                            if (onShareDeleteClickListener != null) {
                                // position is passed back untouched so the listener can remove the
                                // right row.
                                onShareDeleteClickListener.onClick(id, position);
                            }
                        }
                    }
                    break;
                case R.id.text_shielding:
                    clickType=2;
                    // 屏蔽
                    if (!MyApplication.isLogin) {
                        Intent intent = new Intent(context,
                                LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Blocking is sent only once while a request is pending: the flag is
                        // cleared here and set back in the addBlackList and dealSubject callbacks.
                        if (isClickBlack) {
                            if (mUseInterface == 1) {
                                dealSubject();
                                isClickBlack = false;
                            } else {
                                addBlackList();
                                isClickBlack = false;
                            }
                        }
                        // The dialog is dismissed even when isClickBlack is false, so a second tap
                        // during a pending request just closes the sheet without sending anything.
                        dismiss();
                    }
                    break;
                case R.id.btn_share_cancel:
                    dismiss();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Sends the stored item id to the post report endpoint. It toasts a fixed success message, or
     * the error text on failure.
     */
    public void reportPosts() {
        RequestParams params = AppUtils.getParams(context);
        params.put("id", id);
        NetworkManager.reportPosts(context, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.makeToast(context,"举报成功");
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.makeToast(context,error);
            }
        });
    }

    /**
     * Same as reportPosts but against the life-show report endpoint. It is chosen when type is not
     * 1.
     */
    public void reportLifeShow() {
        RequestParams params = AppUtils.getParams(context);
        params.put("id", id);
        NetworkManager.reportLifeShow(context, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.makeToast(context,"举报成功");
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.makeToast(context,error);
            }
        });
    }

    /**
     * Tells the server that a share succeeded by sending a JSON string in the info parameter. For
     * example, from "post" and shareType 2 give {"from":"post","share_type":"2","extra":""}. The
     * string is built by concatenation, so from is inserted as-is. A failed report is silently
     * ignored.
     */
    private void shareOk() {
        StringBuffer sb = new StringBuffer();
        RequestParams params = AppUtils.getParams(context);
        sb.append("{\"from\":");
        sb.append("\"" + from + "\",\"share_type\":");
        sb.append("\"" + shareType + "\",\"extra\":");
        sb.append("\"\"}");
        params.put("info", sb.toString());
        NetworkManager.pubFx(context, params, new CallBack.CommonCallback() {

            @Override
            public void onSuccess(Object response) {
                Log.i("csshresult", "分享回调成功");
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }

    public void share(Platform platform) {
        // The share parameters are rebuilt from the stored fields for every share, because the
        // helper gets the target platform.
        shareParams=ShareParamsUtil.setParams(title,imageUrl,shareUrl,description,platform);
        // A null platform leaves the dialog open and does nothing. A null params object still
        // dismisses the dialog, but nothing is shared.
        if (platform != null) {
            platform.setPlatformActionListener(platformActionListener);
            if (shareParams != null) {
                // Every share is sent as a webpage share, whatever the helper set.
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                platform.share(shareParams);
            }
            dismiss();
        }
    }

    /**
     * Blocks blackUid with category typeId through the older endpoint. It reads errcode and errmsg
     * from the response, where errcode 0 means success.
     */
    public void addBlackList() {
        RequestParams params = AppUtils.getParams(context);
        params.add("black_uid", blackUid);
        params.add("type", typeId);
        NetworkManager.setBlackList(context, params, new CallBack.CommonCallback() {

            @Override
            public void onSuccess(Object response) {
                String str=new String(response.toString());
                try {
                    JSONObject jb=new JSONObject(str);
                    int errorcode = jb.getInt("errcode");
                    String errorMsg = jb.getString("errmsg");
                    if (errorcode == 0) {
                        // On success, a LoadUrlEvent is posted so subscribers can reload. With
                        // isFinish true, the host Activity then ends with RESULT_FIRST_USER so its
                        // caller can tell a block happened.
                        EventBus.getDefault().post(new LoadUrlEvent("url"));
                        ToastUtils.makeToast(context, errorMsg);
                        if (isFinish) {
                            ((Activity) context).setResult(Activity.RESULT_FIRST_USER);
                            ((Activity) context).finish();
                        }
                    } else {
                        ToastUtils.makeToast(context, "屏蔽失败");
                    }
                    isClickBlack = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.makeToast(context, "屏蔽失败"+error);
                isClickBlack = true;
            }
        });
    }

    /**
     * 通过通用接口删除、屏蔽或举报
     */
    private void dealSubject() {
        RequestParams params = AppUtils.getParams(context);
        params.put("user_id", blackUid);
        params.put("data_id", id);
        params.put("data_type", typeId);
        params.put("act_type", clickType);
        NetworkManager.dealSubject(context, params, new CallBack.CommonCallback() {

            @Override
            public void onSuccess(Object response) {
                // A delete closes the detail screen through CloseActivityEvent. It then asks the
                // web views with ids "1" and "2" to reload, using payloads such as
                // {"type":"reloadUrl","id":"1","url":""}.
                if (clickType == 1) {
                    ToastUtils.makeToast(context, "删除成功");
                    EventBus.getDefault().post(new CloseActivityEvent("close"));
                    String reloadHome = "{\"type\":" + "\"" + "reloadUrl" + "\"," + "\"id\":" + "\"" + "1" + "\","
                            + "\"url\":" + "\"" + "" + "\"" + "}";
                    EventBus.getDefault().post(new OpenJsEvent(reloadHome));
                    String reloadTopics = "{\"type\":" + "\"" + "reloadUrl" + "\"," + "\"id\":" + "\"" + "2" + "\","
                            + "\"url\":" + "\"" + "" + "\"" + "}";
                    EventBus.getDefault().post(new OpenJsEvent(reloadTopics));
                } else if (clickType == 2) {
                    ToastUtils.makeToast(context, "屏蔽成功");
                } else if (clickType == 3) {
                    ToastUtils.makeToast(context, "举报成功");
                }
                // The block guard is reset after any action type, so delete and report responses
                // also re-enable blocking.
                isClickBlack = true;
            }

            @Override
            public void onFailure(String error) {
                if(error!=null){
                    ToastUtils.makeToast(context, error);
                }
                isClickBlack = true;
            }
        });
    }

    /**
     * Initialises ShareSDK and registers the given WeChat app id and secret for both Moments and
     * friends. Only SortId and Id differ between the two. Any exception is printed and swallowed,
     * so a bad configuration fails silently.
     */
    private void initSdkInfo(String weiXinAppId, String weiXinAppSecret) {

        try {
            ShareSDK.initSDK(context, "YOUR_SHARESDK_APP_KEY");
            // 设置微信
            HashMap<String, Object> WechatMomentsMap = new HashMap<String, Object>();
            WechatMomentsMap.put("Id", 1);
            WechatMomentsMap.put("SortId", 2);
            WechatMomentsMap.put("AppId", weiXinAppId);
            WechatMomentsMap.put("AppSecret", weiXinAppSecret);
            WechatMomentsMap.put("BypassApproval", false);
            WechatMomentsMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, WechatMomentsMap);

            HashMap<String, Object> WechatMap = new HashMap<String, Object>();
            WechatMap.put("Id", 2);
            WechatMap.put("SortId", 1);
            WechatMap.put("AppId", weiXinAppId);
            WechatMap.put("AppSecret", weiXinAppSecret);
            WechatMap.put("BypassApproval", false);
            WechatMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(Wechat.NAME, WechatMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the WeChat app id and secret from the server and saves them in the "weixinAppId"
     * preferences under AppId and AppSecret before applying them to ShareSDK. A null response or a
     * failure leaves the current configuration unchanged.
     */
    private void reqWeiXinAppId() {
        RequestParams params = AppUtils.getParams(context);

        NetworkManager.getWxAppset(context, params, new CallBack.CommonCallback<WxAppSecretInfo>() {
            @Override
            public void onSuccess(WxAppSecretInfo response) {
                if (response != null) {
                    final String weiXinAppId = response.getAppid();
                    final String weiXinAppSecret = response.getAppsecret();
                    SharedPreferences sharedPref = MyApplication.getInstance().getSharedPreferences(
                            "weixinAppId", 0);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("AppId", weiXinAppId);
                    editor.putString("AppSecret", weiXinAppSecret);
                    // commit writes synchronously, so the stored values are on disk before
                    // initSdkInfo runs.
                    editor.commit();
                    initSdkInfo(weiXinAppId, weiXinAppSecret);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

}
