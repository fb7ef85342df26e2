/*
 * Shows one ad whose id comes from the launching intent. initView prepares a rich-text view, a web
 * view and a share panel, initData requests the ad details, and onSuccess passes the reply to
 * fillData. fillData saves the title, share targets and flags in fields, disables sharing for a
 * withdrawn ad, and shows either the web view with a link or the rich-text view with HTML,
 * depending on ad_type. clickShare later reads those fields to open the share panel, so a click
 * before the reply uses the initial values. MyWebChromeClient moves full-screen video into the
 * video frame and back.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.ShareText;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.Web2App;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.widget.CustomAlertDialog;
import com.qualalia.android.xiaocheng.view.widget.RichEditor;
import com.qualalia.android.xiaocheng.view.widget.ShareView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  作        用：广告详情
 */

public class AdDetailActivity extends BaseActivity implements CallBack.CommonCallback<JSONObject>{

    private String title;
    private String description;
    private String picture_url;
    private JSONArray share_url = new JSONArray();
    private String carry_status;
    private String ad_type;
    private String shareType;
    /**
     * Starts empty and is replaced by the reply; clickShare checks it for user_status and
     * share_status.
     */
    JSONObject mAdInfoData = new JSONObject();
    private String id;
    /**
     * Stays an empty object until a reply carries share_status with status "1".
     */
    private JSONObject share_status = new JSONObject();
    /**
     * Holds android_more from the reply; a value of 1 also switches on the WeChat bypass in
     * mShareView.
     */
    private int flg = 0;
    private int browserType=1;//0:不显示浏览器，1：显示，默认1
    @BindView(R.id.text_top_title)
    TextView topTitle;
    @BindView(R.id.ad_content)
    RichEditor mContent;
    @BindView(R.id.ad_webview)
    WebView mWebView;
    @BindView(R.id.btn_share)
    Button btn_share;
    @BindView(R.id.video_ad_detail)
    FrameLayout video;
    @BindView(R.id.rl_add_detail)
    RelativeLayout mContentView;
    /**
     * Stays null when the reply has a missing or empty share_cmt_list.
     */
    private ArrayList<ShareText> shareTextArrayList;
    private MyWebChromeClient myWebChromeClient;
    /**
     * Non-null only while a full-screen video view sits in the video frame; read and written by
     * MyWebChromeClient.
     */
    private View mCustomView;
    private ShareView mShareView;

    @Override
    public int initContentView() {
        return R.layout.addetail_activity;
    }

    @Override
    public void initView() {
        // initRichEditor also creates mShareView, which fillData and clickShare use, so it must
        // run before the reply arrives.
        initRichEditor();
        initWebView();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // A missing extra leaves id null; getData still runs.
            id = intent.getStringExtra("id");
            getData();
        }
    }

    public void initRichEditor(){
        // Turning off state saving keeps the framework from restoring this view's state after
        // recreation.
        mContent.setSaveEnabled(false);
        WebSettings webSetting = mContent.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        // Exposes the editor object itself to its own page under the name mEditor.
        mContent.addJavascriptInterface(mContent, "mEditor");
        //加载网页
        mContent.loadUrl("file:///android_asset/rich_editor.html");
        mContent.setFocusable(false);
        mContent.setScroll(new RichEditor.Scroll() {
            @Override
            public void run() {
            }
        });
        mShareView = new ShareView(this);
        mShareView.initSdkInfo();
        // All three callbacks are empty, so share results are not acted on here.
        mShareView.setCallBack(new PlatformActionListener() {
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {

            }

            @Override
            public void onCancel(Platform arg0, int arg1) {

            }
        });
    }

    private void initWebView() {
        myWebChromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(myWebChromeClient);
        WebSettings webSettings = mWebView.getSettings();// 获取设置webView的各种参数
        webSettings.setJavaScriptEnabled(true);//启用 WebView 中的 JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(true);//显示 WebView 内置的缩放控制器
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);
        // Pages in this view can reach the Web2App object as window.web2app.
        mWebView.addJavascriptInterface(new Web2App(AdDetailActivity.this), "web2app");//添加js监听 这样html就能够通过web2app调用js中的类了
        //安装APK
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links ending in .apk go to another app through ACTION_VIEW. The check is
                // case-sensitive and looks at the whole address, so "a.apk?x=1" stays in the
                // WebView.
                if (url.endsWith(".apk")) {
                    AdDetailActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }
        });
    }

    @OnClick(R.id.top_title_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();;
        // WebView.onPause and onResume exist only from API 11, hence the guard.
        if(Build.VERSION.SDK_INT>=11){
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(Build.VERSION.SDK_INT>=11){
            mWebView.onResume();
        }
    }

    //获取任务详情
    public void getData(){
        // The reply comes back to onSuccess or onFailure of this activity.
        RequestParams rp = AppUtils.getParams(this);
        rp.put("id", id);
        NetworkManager.getTaskDetail(this,rp, this);
    }


    @OnClick({R.id.btn_share,R.id.top_title_return})
    public void clickShare(View v){
        // top_title_return is also bound to onClick, and its listener calls onClick first and then
        // this method, so both call finish.
        switch (v.getId()) {
            case R.id.btn_share:
                if (mAdInfoData != null) {
                    // A user_status of 2 sets up an account-frozen dialog whose two listeners only
                    // close it, and sharing is skipped.
                    if (mAdInfoData.optInt("user_status") == 2) {
                        final CustomAlertDialog dialog = new CustomAlertDialog(AdDetailActivity.this);
                        dialog.setTitle("账户异常");
                        dialog.setContent("账号异常被冻结，将退出登录");
                        dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.close();
                            }
                        });
                        dialog.setOnClickXListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.close();
                            }
                        });
                        return;
                    }
                    JSONObject object = mAdInfoData.optJSONObject("share_status");
                    if (object != null) {
                        // Status "0" leaves share_status as it was and only "1" replaces it, so a
                        // status once taken stays until another "1" arrives.
                        if(object.optString("status").equals("0")){

                        }else if(object.optString("status").equals("1")){
                            share_status = object;
                        }
                    }
                    // Passes the values stored by fillData; before a reply, title and description
                    // are null.
                    mShareView.showShare(title,share_url,description,picture_url,share_status,flg,id,null,shareTextArrayList,shareType,browserType,1);
                }

                break;
            case R.id.top_title_return:
                finish();
                break;
            default:
                break;
        }
    }

    public void getShareList(JSONArray shareText) throws JSONException {
        // A null or empty array leaves shareTextArrayList unchanged; otherwise it is rebuilt from
        // scratch.
        if (shareText != null && shareText.length() > 0) {
            shareTextArrayList=new ArrayList<ShareText>();
            for (int i = 0; i < shareText.length(); i++) {
                // 获取数组中的某一个值
                JSONObject jsonObject = (JSONObject) shareText.get(i);
                ShareText shareContextData= AppUtils.getGson().fromJson(jsonObject.toString(), ShareText.class);
                shareTextArrayList.add(shareContextData);
            }
        }
    }

    protected void fillData(JSONObject dataJson) throws Exception {
        mAdInfoData = dataJson;
        // A missing title falls back to "广告详情", which is also shown in the top bar.
        title = dataJson.optString("title","广告详情");
        shareType = dataJson.optString("share_type");
        JSONArray shareText=dataJson.optJSONArray("share_cmt_list");
        getShareList(shareText);
        picture_url = dataJson.optString("picture_url","");
        description = dataJson.optString("description", "");
        carry_status = dataJson.optString("carry_status");
        ad_type = dataJson.optString("ad_type");
        topTitle.setText(title);//详情标题
        // optJSONArray returns null for a missing or non-array value, replacing the initial empty
        // array.
        share_url = dataJson.optJSONArray("share_url");//源文件分享右上角 的
        // A carry_status of "2" greys out and disables the share button; the button is not
        // re-enabled for other values.
        if ("2".equals(carry_status)){//已下架
            btn_share.setBackgroundResource(R.drawable.button_bg_cancel_gray);
            btn_share.setEnabled(false);
        }
        // An ad_type of "1" loads link_url in the web view and "2" writes content into the
        // rich-text view; any other value changes neither view's visibility.
        if("1".equals(ad_type)){//网页
            mWebView.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.GONE);
            mWebView.loadUrl(dataJson.optString("link_url",""));
        }else if("2".equals(ad_type)){//富文本
            mWebView.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
            mContent.writetHtml(dataJson.optString("content",""));
        }
        flg = dataJson.optInt("android_more",0);
        if(flg ==1){
            mShareView.setWechatBypassApproval(true);
        }
        if(share_url!=null){
            // browserType is read from the first entry on every pass, so it ends as that entry's
            // show_browser (default 1). Any entry with share_type 8 calls setCustomerLogo. E.g.
            // [{"show_browser":0},{"share_type":8}] gives browserType 0 and one setCustomerLogo
            // call.
            for(int i = 0;i<share_url.length();i++){
                browserType=share_url.optJSONObject(0).optInt("show_browser",1);
                JSONObject obj=share_url.optJSONObject(i);
                if(obj!=null){
                    if(obj.optInt("share_type")==8){
                        mShareView.setCustomerLogo();
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(JSONObject data) {
        // A failure in fillData is only printed; fields assigned before the failing step keep
        // their new values.
        try {
            fillData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {

    }

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Saved when a full-screen view appears and applied again when it leaves.
         */
        private int mOriginalOrientation = 1;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View paramView,
                                     WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            super.onShowCustomView(paramView, paramCustomViewCallback);
            // The web view is hidden before the duplicate check, so a rejected second view leaves
            // it invisible until onHideCustomView.
            mWebView.setVisibility(View.INVISIBLE);
            // A second custom view that arrives while one is shown is declined at once through its
            // callback.
            if (mCustomView != null) {
                paramCustomViewCallback.onCustomViewHidden();
                return;
            }
            // Below SDK 14 nothing is attached and mCustomView stays null.
            if (AppUtils.getPhoneAndroidSDK() >= 14) {
                video.addView(paramView);
                mCustomView = paramView;
                this.mCustomViewCallback = paramCustomViewCallback;
                // The current orientation is saved and requested again unchanged, so entering full
                // screen does not itself rotate the screen.
                this.mOriginalOrientation = getRequestedOrientation();
                mContentView.setVisibility(View.INVISIBLE);
                video.setVisibility(View.VISIBLE);
                video.bringToFront();
                setRequestedOrientation(this.mOriginalOrientation);
            }
        }

        /**
         * 视频播放退出全屏会被回调
         */
        @Override
        public void onHideCustomView() {
            // Content and web view are made visible even when no custom view is shown.
            mContentView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            } else {
                // Hide the custom view.
                mCustomView.setVisibility(View.GONE);
                // Remove the custom view from its container.
                video.removeView(mCustomView);
                mCustomView = null;
                video.setVisibility(View.GONE);
                // Any exception from the callback is ignored, so the orientation is still
                // restored.
                try {
                    this.mCustomViewCallback.onCustomViewHidden();
                } catch (Exception localException) {

                }
                setRequestedOrientation(mOriginalOrientation);
            }
        }
    }


}
