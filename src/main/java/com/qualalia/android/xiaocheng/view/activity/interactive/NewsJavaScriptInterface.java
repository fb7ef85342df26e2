/*
 * Offers a web page native bridge calls for viewing one picture, reading device and login details
 * as a JSON string, and sharing. h5_share parses its JSON argument on the calling thread and hands
 * the dialog work to the handler, which runs showShareDialog later. The dialog and the picture
 * list are kept in fields and reused across calls.
 */
package com.qualalia.android.xiaocheng.view.activity.interactive;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.TokenUtils;
import com.qualalia.android.xiaocheng.view.activity.user.home.BrowsePhotoActivity;
import com.qualalia.android.xiaocheng.view.widget.ShareDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsJavaScriptInterface {
    private Context mContext;
    private ShareDialog shareDialog;
    //主线程的Handler：页面在JavaBridge线程调用本类，分享对话框post到主线程
    private Handler handler = new Handler();
    private ArrayList<String> list=new ArrayList<String>();
    // 初始化交互类
    public NewsJavaScriptInterface(Context c) {
        mContext = c;
    }
    // 查看大图
    @JavascriptInterface
    public void showBigImg(String img) {
        // Cleared before adding, so the screen always receives a one-entry list and position 0
        // points at it.
        list.clear();
        list.add(img);
        Intent intent=new Intent(mContext, BrowsePhotoActivity.class);
        intent.putStringArrayListExtra("url", list);
        intent.putExtra("position",0);
        mContext.startActivity(intent);
    }
    //请求app的设备信息（usertoken,app_id,app_ver,sys,uuid
    @JavascriptInterface
    public String  deviceMsg() {
        /**获取token 版本  app_id  uuid**/
        StringBuffer sb =new StringBuffer();
        // Returns a hand-built string such as
        // {"usertoken":"","app_id":"101","app_ver":"…","sys":"android","uuid":"…"} when logged
        // out; only usertoken depends on login.
        sb.append("{\"usertoken\":");
        String usertoken="";
        if(MyApplication.isLogin){
            usertoken= TokenUtils.getToken(mContext);
        }
        sb.append("\""+usertoken+"\",\"app_id\":");
        String app_id="101";
        sb.append("\""+app_id+"\",\"app_ver\":");
        String app_ver= AppUtils.getVersionName(mContext);
        sb.append("\""+app_ver+"\",\"sys\":\"android\"");
        sb.append(",\"uuid\":");
        String uuid= AppUtils.getUniquePsuedoID();
        sb.append("\""+uuid+"\"}");
        return sb.toString();
    }

    // 分享
    @JavascriptInterface
    public void h5_share(String param) throws JSONException {
        // Malformed JSON throws JSONException before anything is posted; absent keys read as empty
        // strings.
        JSONObject mShareJson = new JSONObject(param);
        String title = mShareJson.optString("title");
        String pic = mShareJson.optString("img");
        String url = mShareJson.optString("url");
        String content = mShareJson.optString("content");
        String from = mShareJson.optString("from");
        String shareType = mShareJson.optString("share_type");
        // The captured locals are effectively final, which lets the anonymous Runnable use them.
        handler.post(new Runnable() {
            @Override
            public void run() {
                showShareDialog(title, pic, url, content, from,shareType);
            }
        });
    }
    public void showShareDialog(String title,String image,String url,String content,String from,String shareType){
        // The first call builds the dialog; later calls reuse it and set isMyPosts(3) again before
        // showing.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext);
        }
        shareDialog.isMyPosts(3);//分享
        shareDialog.showDialog(title, image, url, content, from);
    }
}
