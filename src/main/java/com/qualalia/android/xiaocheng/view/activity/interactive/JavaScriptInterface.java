/*
 * Bridges JavaScript in a web page to native screens. The page calls btnClick with a small
 * "key:value,key:value" string to open a screen chosen by action and target. It calls deviceMsg to
 * read a JSON string of login token and app details, shareByApp to open a share dialog, and
 * showBigImg to view one picture. The stored context starts every screen, and choices that need
 * login send the user to the login screen instead. The share dialog and the picture list are kept
 * in fields and reused across calls.
 */
package com.qualalia.android.xiaocheng.view.activity.interactive;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.TokenUtils;
import com.qualalia.android.xiaocheng.view.activity.base.WebActivity;
import com.qualalia.android.xiaocheng.view.activity.home.FindActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.PublishActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.TopicHomeActivity_01;
import com.qualalia.android.xiaocheng.view.activity.user.SignInActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.BrowsePhotoActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.widget.ShareDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript interface for activity page
 *
 */
public class JavaScriptInterface {
    private Context mContext;
    private ShareDialog shareDialog;
    /**
     * Reused by showBigImg, which clears it first, so each launch carries exactly one address.
     */
    private ArrayList<String> list=new ArrayList<String>();
    public JavaScriptInterface(Context c) {
        mContext = c;
    }
    /**
     * html调用Android启动新页面,通过传递参数action:1/2/3/4/5(跳板类型),topicNum(目的编号)
     * @param activityInfo
     */
    @JavascriptInterface
    public void btnClick(String activityInfo) {
        // Only the text after the first colon of each comma-separated part is used, e.g.
        // "action:1,topic:25" gives action "1" and topicNum "25"; input with no comma or no colon
        // throws ArrayIndexOutOfBoundsException.
        String[] activityInfoList = activityInfo.split(",");
        String[] actionList=activityInfoList[0].split(":");
        String action=actionList[1];
        String[] topicList=activityInfoList[1].split(":");
        String topicNum=topicList[1];
        // An action or target value that matches no branch opens nothing.
        if(action.equals("1")){//直接跳转2级话题
            Intent intent = new Intent(mContext, TopicHomeActivity_01.class);
            intent.putExtra("id", topicNum);
            mContext.startActivity(intent);
        }else if(action.equals("2")){//1:发生活秀 2：话题广场首页 3：帖吧签到 4：法律首页
            if(topicNum.equals("1")){//1:发生活秀
                Intent intent = new Intent(mContext, PublishActivity.class);
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }else if(topicNum.equals("2")){//2：话题广场首页
                // Passes the target value "2" itself as the id, so this opens the same screen as
                // action 1 with id "2".
                Intent intent = new Intent(mContext, TopicHomeActivity_01.class);
                intent.putExtra("id", topicNum);
                mContext.startActivity(intent);
            }else if(topicNum.equals("3")){//3：帖吧签到
                if (MyApplication.isLogin) {//已登录
                    Intent intent=new Intent(mContext,SignInActivity.class);
                    mContext.startActivity(intent);
                }else{
                    toLogin();
                }
            }else if(topicNum.equals("4")){//4：法律首页
                Intent intent=new Intent();
                intent.setClass(mContext, FindActivity.class);
                mContext.startActivity(intent);
            }
        }else if(action.equals("3")){//说说ID
            Intent intent = new Intent(mContext, PostsDetailActivity.class);
            intent.putExtra("id", topicNum);
            mContext.startActivity(intent);
        }else if(action.equals("4")){//h5
            topicNum=activityInfoList[1].substring(4, activityInfoList[1].length());
            Intent intent=new Intent();
            intent.putExtra("url", topicNum);
            intent.setClass(mContext, WebActivity.class);
            mContext.startActivity(intent);
        }else if(action.equals("5")){//h5
            // Unlike action 4, this one requires login; otherwise it goes to the login screen
            // without opening the page.
            if (!MyApplication.isLogin) {
                toLogin();
                return;
            }
            topicNum=activityInfoList[1].substring(4, activityInfoList[1].length());
            Intent intent=new Intent();
            intent.putExtra("url", topicNum);
            intent.setClass(mContext, WebActivity.class);
            mContext.startActivity(intent);
        }

    }
    /**
     * 请求app的设备信息（usertoken,app_id,app_ver,sys,uuid
     * @return
     */
    @JavascriptInterface
    public String  deviceMsg() {
        /**获取token 版本  app_id  uuid**/
        StringBuffer sb =new StringBuffer();
        // Builds {"usertoken":"…","app_id":"101","app_ver":"…","sys":"android","uuid":"…"} by
        // hand; the token is an empty string when not logged in.
        sb.append("{\"usertoken\":");
            String usertoken="";
            if(MyApplication.isLogin){
                usertoken=TokenUtils.getToken(mContext);
            }
            sb.append("\""+usertoken+"\",\"app_id\":");
            String app_id="101";
           sb.append("\""+app_id+"\",\"app_ver\":");
            //获取应用版本号
            String app_ver= AppUtils.getVersionName(mContext);
        sb.append("\""+app_ver+"\",\"sys\":\"android\"");
                sb.append(",\"uuid\":");
            String uuid= AppUtils.getUniquePsuedoID();
        sb.append("\""+uuid+"\"}");
        return sb.toString();
    }

    /** 分享至好友，朋友圈等*/
    @JavascriptInterface
    public void shareByApp(String param) throws JSONException {
        // A string that is not a JSON object throws JSONException out of the call; missing keys
        // become empty strings through optString.
        JSONObject mShareJson = new JSONObject(param);
        String title = mShareJson.optString("title");
        String pic = mShareJson.optString("img");
        String url = mShareJson.optString("url");
        String content = mShareJson.optString("content");
        String from = mShareJson.optString("from");
        String shareType = mShareJson.optString("share_type");
        showShareDialog(title, pic, url, content, from,shareType);
    }
    public void showShareDialog(String title,String image,String url,String content,String from,String shareType){
        // Created once on the first share and reused afterwards; isMyPosts(3) is set again before
        // every show.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext);
        }
        shareDialog.isMyPosts(3);//分享
        shareDialog.showDialog(title, image, url, content, from);
    }
    /**查看大图**/
    @JavascriptInterface
    public void showBigImg(String imgUrl) {
        list.clear();
        list.add(imgUrl);
        Intent intent = new Intent(mContext, BrowsePhotoActivity.class);
        intent.putStringArrayListExtra("url", list);
        // Position 0 selects the single address in the list.
        intent.putExtra("position",0);
        mContext.startActivity(intent);

    }
    /**登录**/
    private void toLogin() {
        // Shared by the branches of btnClick that need login.
        Intent loginit = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(loginit);
    }
}
