/*
 * Bridges a WebView page's JavaScript to native screens and actions. Each @JavascriptInterface
 * method parses the string the page passes, usually JSON. It then starts an Activity, shows a
 * dialog or popup, or posts an OpenJsEvent, LoginEvent or CloseActivityEvent on the default
 * EventBus for other components to handle. UI work is posted through handler, and network calls go
 * through NetworkManager with callbacks that show toasts or open further screens. Login state, the
 * offline URL cache and the chat-opening flag are static fields of MyApplication. The comment
 * target fields cid and datatype are set by openNative and read later by comment, so that call
 * order matters.
 */
package com.qualalia.android.xiaocheng.view.activity.interactive;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.events.CloseActivityEvent;
import com.qualalia.android.xiaocheng.events.LoginEvent;
import com.qualalia.android.xiaocheng.events.OpenJsEvent;
import com.qualalia.android.xiaocheng.interfaces.OnShareDeleteClickListener;
import com.qualalia.android.xiaocheng.model.ChatInfo;
import com.qualalia.android.xiaocheng.model.CreateChat;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.EmojiUtil;
import com.qualalia.android.xiaocheng.util.ImageUtils;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.TokenUtils;
import com.qualalia.android.xiaocheng.view.activity.base.WebActivity;
import com.qualalia.android.xiaocheng.view.activity.food.CommentActivity;
import com.qualalia.android.xiaocheng.view.activity.food.FoodActivity;
import com.qualalia.android.xiaocheng.view.activity.home.FindActivity;
import com.qualalia.android.xiaocheng.view.activity.home.NearPeopleActivity;
import com.qualalia.android.xiaocheng.view.activity.house.FacadeActivity;
import com.qualalia.android.xiaocheng.view.activity.house.HouseRentalActivity;
import com.qualalia.android.xiaocheng.view.activity.house.SaleSecondhouseActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.AdDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.AnswerDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.ArticleDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.JqbActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.MiaoshaDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.SystemNoticeDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.TaskDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.LifeShowDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.PublishActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.PublishBaoLiaoActivity;
import com.qualalia.android.xiaocheng.view.activity.market.PublishCommodityActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.TopicHomeActivity_01;
import com.qualalia.android.xiaocheng.view.activity.user.InviteFriendActivity;
import com.qualalia.android.xiaocheng.view.activity.user.SignInActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.activity.user.message.EaseChatActivity;
import com.qualalia.android.xiaocheng.view.widget.CommentDialog;
import com.qualalia.android.xiaocheng.view.widget.PublishPopupWindow;
import com.qualalia.android.xiaocheng.view.widget.ShareDialog;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java与js交互类
 * class to communicate between Java code and web page's javascript
 */

public class HomeJavaScriptInterface {
    /**
     * Context used for every Intent, toast, dialog and permission check. callPhone and sendMsg
     * cast it to Activity, so it must be an Activity when those paths run.
     */
    private Context mContext;
    /**
     * The hosting WebView, used only as the anchor view when the publish popup is shown at the
     * bottom of the screen.
     */
    private WebView mWebview;
    /**
     * Comment dialog, created on first use in showCommentDialog and reused after that. Its dismiss
     * listener is replaced on each show so drafts are saved under the current key.
     */
    private CommentDialog dialog;
    /**
     * Filled by the background thread in saveImage and read by the handler callback that writes it
     * to the gallery.
     */
    private Bitmap bitmap;
    //主线程的Handler：页面在JavaBridge线程调用本类，对话框、弹窗、Toast和网络请求都post到主线程
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Every message reaching this callback saves the current bitmap. The only message sent
            // is the empty message 1 from saveImage, after a non-null decode. Returning false
            // leaves the message unhandled for the Handler's own handleMessage.
            ImageUtils.saveImageToGallery(mContext, bitmap);
            return false;
        }
    });
    /**
     * Share dialog created on first use and reused by both share paths. showShareDialog resets
     * only isMyPosts, so the ID, blacklist info, delete listener and type set by showShareDialog1
     * stay on the instance.
     */
    private ShareDialog shareDialog;
    /**
     * Set by openNative type "2" and sent as the cid parameter by comment. It holds the last value
     * received, or null if no such call has happened yet.
     */
    private String cid;
    /**
     * Also set by openNative type "2". It picks the comment key prefix in that call and is sent as
     * the datatype parameter by comment.
     */
    private String datatype;
    /**
     * Publish popup, built lazily for openNative type "5" with id "1" and reused on later calls.
     */
    private PublishPopupWindow publishPopupWindow;

    /**
     * Does not load anything or register with the WebView. The caller is expected to add this
     * object to the WebView as a JavaScript interface.
     */
    public HomeJavaScriptInterface(Context context, WebView mWebview) {
        mContext = context;
        this.mWebview = mWebview;
    }

    @JavascriptInterface
    public void openView(String content) {
        Intent intent;
        //无网络时只打开已缓存的页面
        if (!AppUtils.isNetworkAvailable(mContext)) {
            for (int i = 0; i < MyApplication.urlCacheInfos.size(); i++) {
                if (MyApplication.urlCacheInfos.get(i).getUrl().equals(content)) {
                    intent = new Intent(mContext, FoodActivity.class);
                    intent.putExtra("url", content);
                    mContext.startActivity(intent);
                    return;
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeToast(mContext, "请检查网络");
                }
            });
        } else {
            intent = new Intent(mContext, FoodActivity.class);
            intent.putExtra("url", content);
            mContext.startActivity(intent);
        }
    }


    /**
     * Tells the hosting screen that one of three known pages has finished loading. The passed URL
     * must match one of three fixed page addresses with the same query string built below,
     * character for character. The first address maps to id "1", the second to "3" and the third
     * to "2". Any other URL returns without posting an event.
     */
    @JavascriptInterface
    public void closeLoading(String url) {
        String json = null;
        // Rebuilds the query string the pages are loaded with, from the token, device id, app
        // version, OS version and model. If any value differs from the one used at load time, no
        // comparison matches.
        String data = "?token=" + TokenUtils.getToken(mContext) + "&uuid=" + AppUtils.getUniquePsuedoID() + "&app_id=101&app_ver=" + AppUtils.getVersionName(mContext) + "&sys=android&sys_ver=" + android.os.Build.VERSION.RELEASE + "&mbtype=" + android.os.Build.MODEL;
        if (url.equals("https://h5.portal.example/main/index-app_id-101" + data)) {
            json = "{\"type\":\"closeLoading\",\"id\":\"1\",\"url\":\"\"}";
        } else if (url.equals("https://h5.news-site.example/news/list-app_id-101" + data)) {
            json = "{\"type\":\"closeLoading\",\"id\":\"3\",\"url\":\"\"}";
        } else if (url.equals("https://h5.topics.example/subject/index-app_id-101" + data)) {
            json = "{\"type\":\"closeLoading\",\"id\":\"2\",\"url\":\"\"}";
        } else {
            return;
        }
        EventBus.getDefault().post(new OpenJsEvent(json));
    }

    @JavascriptInterface
    public void closeView() {
        EventBus.getDefault().post(new CloseActivityEvent("close"));
    }

    /**
     * Expects JSON with "firpic", the clicked image URL, and "imgs", an array of objects each
     * holding an "img" URL. The preview opens at the index whose URL equals firpic. For example,
     * imgs [a, b, c] with firpic b gives position 1. Without a match the preview starts at 0, and
     * with duplicates the last match wins. Malformed JSON is only logged and no preview opens.
     */
    @JavascriptInterface
    public void showBigImg(String json) {

        try {
            JSONObject object = new JSONObject(json);
            String clickPic = object.getString("firpic");
            String pic = object.getString("imgs");

            JSONArray array = new JSONArray(pic);
            List<LocalMedia> medias = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < array.length(); i++) {
                String imgs = ((JSONObject) (array.get(i))).getString("img");
                if (imgs.equals(clickPic)) {
                    position = i;
                }
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(imgs);
                medias.add(localMedia);
            }

            PictureConfig.getPictureConfig().externalPicturePreview(mContext, position, medias);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns device details to the page as a JSON string built by hand, with the fields
     * usertoken, app_id, app_ver, sys, mbtype and uuid. usertoken is an empty string unless
     * MyApplication.isLogin is true.
     */
    @JavascriptInterface
    public String deviceMsg() {
        StringBuffer sb = new StringBuffer();
        String usertoken = "";
        if (MyApplication.isLogin) {
            usertoken = TokenUtils.getToken(mContext);
        }
        sb.append("{\"usertoken\":");
        sb.append("\"" + usertoken + "\",\"app_id\":");
        String app_id = "101";
        sb.append("\"" + app_id + "\",\"app_ver\":");
        String app_ver = AppUtils.getVersionName(mContext);
        sb.append("\"" + app_ver + "\",\"sys\":\"android\",\"mbtype\":");
        String mbtype = android.os.Build.MODEL;
        sb.append("\"" + mbtype + "\",\"uuid\":");
        String uuid = AppUtils.getUniquePsuedoID();
        sb.append("\"" + uuid + "\"}");
        return sb.toString();
    }

    /**
     * Dispatches on type, a numeric string from "1" to "15". Apart from type "15", data is a JSON
     * object whose "id" field is read. Most types check MyApplication.isLogin first and open
     * LoginActivity instead when logged out. A type outside this set does nothing, and malformed
     * JSON throws JSONException back to the bridge.
     */
    @JavascriptInterface
    public void openNative(String type, String data) throws JSONException {
        Intent intent = new Intent();
        if (type.equals("1")) {
            JSONObject reply = new JSONObject(data);
            String cid = reply.optString("id");
            String nickName = reply.optString("name");
            if (MyApplication.isLogin) {
                intent.setClass(mContext, CommentActivity.class);
                intent.putExtra("id", cid);
                intent.putExtra("name", nickName);
                mContext.startActivity(intent);
            } else {
                toLogin();
            }
        } else if (type.equals("2")) {
            JSONObject json = new JSONObject(data);
            String id = json.optString("id");
            // Stored in fields rather than locals so that comment() can send them later, when the
            // user submits from the dialog.
            cid = json.optString("cid");
            datatype = json.optString("datatype");
            if (MyApplication.isLogin) {
                // The dialog key prefix depends on datatype. "1" gives "topic_", "2" gives "news_"
                // and "3" gives "commodity_", so id "42" with datatype "2" uses the key "news_42".
                // Any other datatype shows no dialog.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (datatype.equals("1")) {
                            showCommentDialog(id, "topic_");//话题
                        }

                        if (datatype.equals("2")) {
                            showCommentDialog(id, "news_");//新闻
                        }

                        if (datatype.equals("3")) {
                            showCommentDialog(id, "commodity_");//商品
                        }
                    }
                });
            } else {
                toLogin();
            }
        } else if (type.equals("3")) {
            if (!MyApplication.isLogin) {
                toLogin();
            } else {
                // isOpenChat guards against opening more than one chat at once. It is cleared here
                // and set back to true only when the chat screen opens or a request in createChat
                // or getChatInfo fails. While it is false, further type "3" calls are ignored.
                if (MyApplication.isOpenChat) {
                    MyApplication.isOpenChat = false;
                    JSONObject json = new JSONObject(data);
                    final String userId = json.optString("id");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            createChat(userId);
                        }
                    });
                }
            }
        } else if (type.equals("4")) {
            JSONObject json = new JSONObject(data);
            if (MyApplication.isLogin) {
                intent = new Intent(mContext, PersonalHomeActivity.class);
                intent.putExtra("userId", json.optString("id"));
                mContext.startActivity(intent);
            } else {
                toLogin();
            }
        } else if (type.equals("5")) {
            JSONObject json = new JSONObject(data);
            String id = json.optString("id");
            String group_id = json.optString("group_id");
            if (MyApplication.isLogin) {
                // The "id" field picks the publish screen. Id "1" shows the popup, "2" and "3"
                // open PublishActivity with type 2 or 1, and "4" to "7" open the commodity or
                // housing screens. For ids "3" and "4", group_id is passed through. Other ids do
                // nothing while logged in.
                if (id.equals("1")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (publishPopupWindow == null) {
                                publishPopupWindow = new PublishPopupWindow(mContext);
                            }
                            publishPopupWindow.setFlg(1);
                            publishPopupWindow.showAtLocation(mWebview,
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    });
                } else if (id.equals("2")) {
                    intent.setClass(mContext, PublishActivity.class);
                    intent.putExtra("type", 2);
                    mContext.startActivity(intent);
                }else if (id.equals("3")) {
                    intent.setClass(mContext, PublishActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("from",1);
                    intent.putExtra("checkedItem",group_id);
                    mContext.startActivity(intent);
                }  else if (id.equals("4")) {
                    intent.setClass(mContext, PublishCommodityActivity.class);
                    intent.putExtra("group_id",group_id);
                    mContext.startActivity(intent);
                } else if (id.equals("5")) {
                    intent.setClass(mContext, HouseRentalActivity.class);
                    mContext.startActivity(intent);
                } else if (id.equals("6")) {
                    intent.setClass(mContext, SaleSecondhouseActivity.class);
                    mContext.startActivity(intent);
                } else if (id.equals("7")) {
                    intent.setClass(mContext, FacadeActivity.class);
                    mContext.startActivity(intent);
                }
            } else {
                toLogin();
            }
        } else if (type.equals("6")) {
            JSONObject json = new JSONObject(data);
            String id = json.optString("id");
            // Needs no login. The tab id is appended to a fixed prefix, so id "2" posts the
            // message "SwitchMainTab2".
            EventBus.getDefault().post(new LoginEvent("SwitchMainTab" + id));
        } else if (type.equals("7")) {
            if (MyApplication.isLogin) {
                // Posts two refresh events, one for page id "1" and one for page id "2", so that
                // both pages reload.
                String json = "{\"type\":\"refreshH5\",\"id\":\"1\",\"url\":\"\"}";
                EventBus.getDefault().post(new OpenJsEvent(json));
                String json2 = "{\"type\":\"refreshH5\",\"id\":\"2\",\"url\":\"\"}";
                EventBus.getDefault().post(new OpenJsEvent(json2));
            } else {
                toLogin();
            }
        } else if (type.equals("8")) {
            // The phone number arrives in the "id" field. Both the dial path and the SMS path go
            // through a permission check that may only request the permission and return.
            JSONObject json = new JSONObject(data);
            String phone = json.optString("id");
            callPhone(phone);
        } else if (type.equals("9")) {
            JSONObject json = new JSONObject(data);
            String phone = json.optString("id");
            sendMsg(phone);
        } else if (type.equals("10")) {
            JSONObject json = new JSONObject(data);
            if (!MyApplication.isLogin) {
                toLogin();
            } else {
                String id = json.optString("id");
                intent.setClass(mContext, SystemNoticeDetailActivity.class);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
            }
        } else if (type.equals("11")) {
            JSONObject json = new JSONObject(data);
            String id = json.optString("id");
            intent.setClass(mContext, LifeShowDetailActivity.class);
            intent.putExtra("id", id);
            mContext.startActivity(intent);
        } else if (type.equals("12")) {
            JSONObject json = new JSONObject(data);
            if (!MyApplication.isLogin) {
                toLogin();
            } else {
                String id = json.optString("id");
                // The "type" field must be a numeric string, or parseInt throws
                // NumberFormatException. Values 1 and 2 share AdDetailActivity. Values 6 and 7
                // both open TaskDetailActivity and differ only in the "flg" extra. Other values
                // start nothing.
                int itemType = Integer.parseInt(json.optString("type"));
                intent.putExtra("id", id);

                if ((itemType == 1) || (itemType == 2)) {
                    intent.setClass(mContext, AdDetailActivity.class);
                    mContext.startActivity(intent);
                } else if (itemType == 3) {
                    intent.setClass(mContext, AnswerDetailActivity.class);
                    mContext.startActivity(intent);
                } else if (itemType == 4) {
                    intent.setClass(mContext, ArticleDetailActivity.class);
                    mContext.startActivity(intent);
                } else if (itemType == 5) {
                    intent.setClass(mContext, MiaoshaDetailActivity.class);
                    mContext.startActivity(intent);
                } else if (itemType == 6) {
                    intent.setClass(mContext, TaskDetailActivity.class);
                    intent.putExtra("flg",1);
                    mContext.startActivity(intent);
                }
                else if (itemType == 7) {
                    intent.setClass(mContext, TaskDetailActivity.class);
                    intent.putExtra("flg",2);
                    mContext.startActivity(intent);
                }
            }
        } else if (type.equals("13")) {
            if (!MyApplication.isLogin) {
                toLogin();
            } else {
                Intent intentNearBy = new Intent(mContext, NearPeopleActivity.class);
                mContext.startActivity(intentNearBy);
            }
        } else if (type.equals("14")) {
            if (!MyApplication.isLogin) {
                toLogin();
            } else {
                Intent intentNearBy = new Intent(mContext, InviteFriendActivity.class);
                mContext.startActivity(intentNearBy);
            }
        } else if (type.equals("15")) {
            if (!MyApplication.isLogin) {
                toLogin();
            } else {
                // Unlike the other types, data here is the raw URL and is not parsed as JSON.
                Intent intentWeb = new Intent(mContext, FoodActivity.class);
                intentWeb.putExtra("url", data);
                mContext.startActivity(intentWeb);
            }
        }

    }

    /**
     * Forwards the page's value as the url field of an "isVisibleDian" event. An empty string or
     * the literal text "null" is dropped, so no event is posted.
     */
    @JavascriptInterface
    public void jsMethod(String paramFromJS) {
        if (!paramFromJS.equals("") && !paramFromJS.equals("null")) {
            String json = "{\"type\":\"isVisibleDian\",\"id\":\"\",\"url\":\"" + paramFromJS + "\"}";
            EventBus.getDefault().post(new OpenJsEvent(json));
        }
    }

    /**
     * Asks the host to reload a page. A missing "id" or "url" field becomes an empty string in the
     * event, and malformed JSON is only logged.
     */
    @JavascriptInterface
    public void csshRefreshView(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String id = json.optString("id");
            String url = json.optString("url");

            // The JSON is built by concatenation, so id and url are inserted exactly as received.
            String json2 = "{\"type\":\"reloadUrl\",\"id\":\"" + id + "\",\"url\":\"" + url + "\"}";
            EventBus.getDefault().post(new OpenJsEvent(json2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public boolean getIsWifi() throws JSONException {
        // Returns whether the current connection is Wi-Fi, from AppUtils. Nothing in this method
        // throws JSONException.
        return AppUtils.isWifiConnected(mContext);
    }

    /**
     * Reads title, img, url, content and from, then shows the plain share dialog on the handler's
     * thread. The share_type value is read but not used.
     */
    @JavascriptInterface
    public void shareByApp(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        String title = json.optString("title");
        String pic = json.optString("img");
        String shareUrl = json.optString("url");
        String content = json.optString("content");
        String shareUrlFrom = json.optString("from");
        json.optString("share_type");//分享的类型
        handler.post(new Runnable() {
            @Override
            public void run() {
                showShareDialog(title, pic, shareUrl, content, shareUrlFrom);
            }
        });
    }

    @JavascriptInterface
    public void openShare(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        String title = json.optString("title");
        String pic = json.optString("img");
        String shareUrl = json.optString("url");
        String content = json.optString("content");
        String shareUrlFrom = json.optString("from");
        json.optString("share_type");//分享的类型
        String open_type = json.optString("open_type");
        String data_type = json.optString("data_type");
        String data_id = json.optString("data_id");
        String user_id = json.optString("user_id");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // In the extended dialog, open_type is parsed with Integer.parseInt. A non-numeric
                // open_type other than "2" throws there, inside the posted Runnable.
                if (open_type.equals("2")) {
                    showShareDialog(title, pic, shareUrl, content, shareUrlFrom);
                } else {
                    showShareDialog1(title, pic, shareUrl, content, shareUrlFrom, data_id, user_id, open_type, data_type);
                }
            }
        });
    }

    public void showShareDialog(String title, String pic, String shareUrl, String content, String shareUrlFrom) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext);
        }
        // Always sets isMyPosts(3) before showing, whatever mode the reused dialog was last in.
        shareDialog.isMyPosts(3);
        shareDialog.showDialog(title, pic, shareUrl, content, shareUrlFrom);
    }

    /**
     * Configures the shared dialog for a specific post before showing it. data_id identifies the
     * post, user_id and data_type are passed to setBlackInfo, and open_type is converted to the
     * int mode passed to isMyPosts.
     */
    public void showShareDialog1(String title, String pic, String shareUrl, String content, String shareUrlFrom, String data_id, String user_id, String open_type, String data_type) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext);
        }
        shareDialog.setID(data_id);
        shareDialog.setBlackInfo(user_id, data_type);
        // The listener ignores the position argument and deletes by the id the dialog reports.
        shareDialog.setDeleteListener(new OnShareDeleteClickListener() {
            @Override
            public void onClick(String id, int position) {
                deletePosts(id);
            }
        });
        shareDialog.setType(1);
        shareDialog.setUseInterface(1);
        shareDialog.isMyPosts(Integer.parseInt(open_type));
        shareDialog.showDialog(title, pic, shareUrl, content, shareUrlFrom);
    }

	/**
	 * Sends a delete request for the given id using the common request params from AppUtils. It
	 * shows a success toast, or the failure text from the callback, and does not refresh the page.
	 */
	public void deletePosts(String id) {
        RequestParams params = AppUtils.getParams(mContext);
        params.put("id", id);

        NetworkManager.deleteLifeShow(mContext, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(mContext, "删除成功");
            }

            @Override
            public void onFailure(String exception) {
                ToastUtils.makeToast(mContext, exception);
            }
        });
    }

    @JavascriptInterface
    public void btnClick(String data) {
        String[] content = data.split(",");
        String[] split = content[0].split(":");
        String itemType = split[1];
        String[] id_str = content[1].split(":");
        String id = id_str[1];
        if (itemType.equals("1")) {

            Intent intent = new Intent(mContext, TopicHomeActivity_01.class);
            intent.putExtra("id", id);
            mContext.startActivity(intent);
        } else if (itemType.equals("2")) {
            // Under type "2", the id is the action selector and is not an item id. Only ids "1"
            // and "3" depend on login, and for id "3" LoginActivity is started directly.
            if (id.equals("1")) {
                if (MyApplication.isLogin) {
                    Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
                    mContext.startActivity(intent);
                } else {
                    toLogin();
                }
            } else if (id.equals("2")) {
                Intent intent = new Intent(mContext, TopicHomeActivity_01.class);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
            } else if (id.equals("3")) {
                if (MyApplication.isLogin) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            } else if (id.equals("4")) {
                Intent intent = new Intent();
                intent.setClass(mContext, FindActivity.class);
                mContext.startActivity(intent);
            } else if (id.equals("5")) {
                Intent intent = new Intent();
                intent.setClass(mContext, JqbActivity.class);
                mContext.startActivity(intent);
            }
        } else if (itemType.equals("3")) {
            Intent intent = new Intent(mContext, PostsDetailActivity.class);
            intent.putExtra("id", id);
            mContext.startActivity(intent);
        } else if (itemType.equals("4")) {
            id = content[1].substring(4, content[1].length());
            Intent intent = new Intent();
            intent.putExtra("url", id);
            intent.setClass(mContext, WebActivity.class);
            mContext.startActivity(intent);
        } else if (itemType.equals("5")) {
            if (!MyApplication.isLogin) {
                toLogin();
            } else {
                id = content[1].substring(4, content[1].length());
                Intent intent = new Intent();
                intent.putExtra("url", id);
                intent.setClass(mContext, WebActivity.class);
                mContext.startActivity(intent);
            }
        }
    }


    /**
     * 打开外部网页
     *
     * @param data json格式
     */
    @JavascriptInterface
    public void openOutUrl(String data) throws JSONException {
        // Opens WebActivity with the url and title from the JSON. Missing fields are passed as
        // empty strings, and no login is required.
        JSONObject json = new JSONObject(data);
        String url = json.optString("url");
        String title = json.optString("title");
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    /**
     * 保存图片到本地
     */
    @JavascriptInterface
    public void saveImage(final String path) {

        // Decoding a URL into a bitmap is kept off the calling thread. The result goes through the
        // shared bitmap field, and the handler message triggers the save on the handler's looper.
        // If decoding returns null, nothing is saved and nothing is reported to the page.
        new Thread(new Runnable() {
            @Override
            public void run() {
                bitmap = ImageUtils.decodeUrlAsBitmap(path);
                if (bitmap != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }


    //跳到登陆页面
    private void toLogin() {
        // Only starts LoginActivity. The action that required login is not resumed afterwards.
        Intent intentHome = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intentHome);
    }

    //创建会话
    public void createChat(String userid) {
        // First step of opening a chat. It creates or looks up the relation with to_id, then
        // getChatInfo uses the returned relation id to fetch the details that EaseChatActivity
        // needs.
        RequestParams params = AppUtils.getParams(mContext);
        params.put("to_id", userid);

        NetworkManager.createOtherChat(mContext, params, new CallBack.CommonCallback<CreateChat>() {
            @Override
            public void onSuccess(CreateChat data) {
                if (data != null) {
                    getChatInfo(data.getRelation_id());
                }
            }

            @Override
            public void onFailure(String exception) {
                // A failure re-enables chat opening so a later tap can retry. Empty error text
                // shows no toast.
                if (!StrUtil.isEmpty(exception)) {
                    ToastUtils.makeToast(mContext, exception);
                }
                MyApplication.isOpenChat = true;
            }
        });
    }

    /**
     * 获取会话相关信息
     */
    public void getChatInfo(String relationid) {
        // Second step of the chat flow. The "my_*" extras are added only when MyApplication.user
        // is set. After the screen starts, isOpenChat is set back to true.
        RequestParams params = AppUtils.getParams(mContext);
        params.put("relation_id", relationid);

        NetworkManager.getChatInfo(mContext, params, new CallBack.CommonCallback<ChatInfo>() {
            @Override
            public void onFailure(String exception) {
                MyApplication.isOpenChat = true;
            }

            @Override
            public void onSuccess(ChatInfo data) {
                if (data != null) {
                    Intent intent = new Intent(mContext, EaseChatActivity.class);
                    intent.putExtra("chatType", 1);
                    intent.putExtra("userId", data.getMobile());
                    intent.putExtra("userName", data.getUser_account());
                    intent.putExtra("userIcon", data.getTx_pic());
                    if (MyApplication.user != null) {
                        intent.putExtra("my_id", MyApplication.user.getMobile());
                        intent.putExtra("my_name", MyApplication.user.getUser_account());
                        intent.putExtra("my_tx", MyApplication.user.getTx_pic());
                    }
                    intent.putExtra("type", "1");
                    mContext.startActivity(intent);
                    MyApplication.isOpenChat = true;
                }
            }

        });
    }

    /**
     * 显示评论对话框
     */
    public void showCommentDialog(final String id, final String str) {
        // Shows the dialog for the given item, using str plus id as the draft key, for example
        // "topic_" plus "7" gives "topic_7".
        if (dialog == null) {
            dialog = new CommentDialog(mContext);
        }
        dialog.showDialog(id);
        dialog.setKey(str + id, onCommentClickListener);
        final EditText editText = dialog.getEditText();
        String comment = StrUtil.getComment(mContext, str + id);
        final ImageView sendText = dialog.getTextSend();
        // Restores a saved draft with emoji converted to spans, clearing the field first so text
        // from another item does not remain. It also switches the send button to its ready image.
        if (!StrUtil.isEmpty(comment)) {
            SpannableStringBuilder spannableString = null;
            try {
                spannableString = EmojiUtil.handlerEmojiText(comment, mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
            editText.setText("");
            editText.append(spannableString);
            sendText.setImageResource(R.mipmap.release_ok);
        }
        // On dismiss, the trimmed text is saved as the draft under the same key, so reopening the
        // same item restores it. The listener is replaced on each call because the dialog is
        // shared.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                String comment = editText.getText().toString().trim();
                StrUtil.saveComment(mContext, str + id, comment);
                HomeJavaScriptInterface.this.dialog.onDismiss();
            }
        });
    }

    /**
     * 评论对话框中的点击事件
     * 评论
     */
    CommentDialog.OnCommentClickListener onCommentClickListener = new CommentDialog.OnCommentClickListener() {
        @Override
        public void OnClick(View v, String comment, String id) {
            comment(comment, id);
        }
    };
    /**
     * 评论
     */
    public void comment(String comment, String id) {
        // Sends the comment with the cid and datatype stored by the last openNative type "2" call.
        // On success it posts a refresh event for page id "4" so the page shows the new comment.
        // On failure it only shows a toast.
        RequestParams params = AppUtils.getParams(mContext);
        params.put("cid", cid);
        params.put("id", id);
        params.put("content", comment);
        params.put("datatype", datatype);

        NetworkManager.hybridComment(mContext, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(mContext, "评论成功");
                String json = "{\"type\":\"refreshH5\",\"id\":\"4\",\"url\":\"\"}";
                EventBus.getDefault().post(new OpenJsEvent(json));
            }

            @Override
            public void onFailure(String exception) {
                ToastUtils.makeToast(mContext, "评论失败");
            }
        });
    }

    //打开拨号界面
    private void callPhone(String phone) {
        // When CALL_PHONE is not yet granted, this only requests it with request code 0 and
        // returns. The page must call again after the grant. When granted, the dialer opens only
        // if some app can handle ACTION_DIAL.
        if (ContextCompat.checkSelfPermission(mContext,
                android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{android.Manifest.permission.CALL_PHONE},
                    0);

        } else {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phone));
            if (callIntent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(callIntent);
            }
        }
    }
    /**
     * Same permission pattern for SEND_SMS. When granted, it opens an SMS compose screen addressed
     * to the number with an empty body, without checking that a handler app exists.
     */
    private void sendMsg(String phone) {
        if (ContextCompat.checkSelfPermission(mContext,
                android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{android.Manifest.permission.SEND_SMS},
                    0);

        } else {
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse("smsto:" + phone));
            sendIntent.putExtra("sms_body", "");
            mContext.startActivity(sendIntent);
        }
    }

}
