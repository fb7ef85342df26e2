/*
 * WebView helpers for fragments. initWebView sets up a WebView's settings, clients, user agent,
 * JavaScript bridge and long-press handling, and returns the settings for further changes such as
 * getLoadingTime's cache mode. loadJS runs a script in a way that depends on the API level.
 * saveStrToFile writes a JavaScript variable declaration into the FilePath2 directory, and
 * getInputStream serves a file from that directory or a bundled asset as a WebResourceResponse.
 * initView and initData are left empty, so subclasses only override what they need.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualalia.android.xiaocheng.Constants;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.WebViewUtil;
import com.qualalia.android.xiaocheng.view.activity.interactive.HomeJavaScriptInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BaseWebViewFragment extends BaseFragment {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * 加载js文本
     * @param js js文本
     */
    public void loadJS(String js,WebView webView){
        // On KitKat and later the script is evaluated and its result ignored. Older versions go
        // through loadUrl, so js then has to be a form loadUrl accepts, such as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            webView.loadUrl(js);
        }
    }


    /**
     * 替换js
     * @return 本地文件大小与记录一致时返回本地文件, 否则返回assets中的文件
     */
    public WebResourceResponse getInputStream(String mainUrl,Context context) {
        String fileName = mainUrl;
        File f1 = new File( Constants.FilePath2 + fileName);
        int tempInt = 0;
        //备份js
        WebResourceResponse response = null;
        // The bundled asset is opened first as the fallback. If the asset cannot be opened,
        // response stays null unless the local file qualifies.
        try {
            response = new WebResourceResponse("text/html", "UTF-8", context.getAssets().open(mainUrl));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The local file wins only when its available byte count equals the int "size" in the
            // preferences file named after mainUrl. Example: stored 2048 and read 2048 serves the
            // local file, while 2000 keeps the asset. A missing entry reads 0, which matches only
            // an empty file. Both responses are labelled text/html in UTF-8.
            if (f1.exists()) {
                FileInputStream fin = new FileInputStream(f1);
                tempInt = fin.available();
                int m = MyApplication.getInstance().getSharedPreferences(mainUrl, Context.MODE_PRIVATE).getInt("size", 0);
                if (tempInt == m) {
                    response = new WebResourceResponse("text/html", "UTF-8", fin);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Applies a fixed configuration: the chrome client, then the settings, then the web view
     * client, the user agent and the bridge. The cache mode starts as LOAD_NO_CACHE, and the
     * returned settings let callers change it afterwards.
     */
    public WebSettings initWebView(WebView mWebView,Context context,WebChromeClient wc,WebViewClient webViewClient){
        //一.设置WebSettings属性
        WebSettings settings = mWebView.getSettings();
        mWebView.setWebChromeClient(wc);

        settings.setDefaultTextEncodingName("utf-8");//设置默认编码
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);//设置webview支持js
        settings.setBlockNetworkImage(false);//设置是否显示图片
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//webview 缓存

        //添加localstorage支持,并且设置路径
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 is 8,388,608 bytes. The application cache directory is the app-private
        // "cache" dir.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);//定为8M
        String appCacheDir = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(appCacheDir);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, HTTPS pages may not load HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.setWebViewClient(webViewClient);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE,null);

        //2.修改UserAgent, 添加js交互接口类,别名android
        String ua = mWebView.getSettings().getUserAgentString();
        // Every occurrence of "Android" in the default user agent is replaced with a marker that
        // carries the app version name and app id 101, so pages can detect the app.
        mWebView.getSettings().setUserAgentString(ua.replace("Android",
                "APP_WEBVIEW_Android_Ver_" + AppUtils.getVersionName(context) + "_app_id_101"));

        // Page scripts reach HomeJavaScriptInterface through the global name android.
        mWebView.addJavascriptInterface(new HomeJavaScriptInterface(context,mWebView),  "android");

        //禁用长按事件
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true marks the long press as handled, so the WebView's default
                // long-press behaviour does not run.
                return true;
            }
        });

        return settings;
    }

    /**
     * 保存js
     */
    public void saveStrToFile(String mainUrl, String methodName, String fileName) {
        // Any failure, including the fetch of mainUrl, is printed and swallowed, and no file is
        // written once an exception is thrown.
        try {
            String base64Img = WebViewUtil.GetUrlImageToBase64(mainUrl);
            File f = new File(Constants.FilePath1);
            // FilePath1 is created with mkdir, which makes one level only; FilePath2 uses mkdirs,
            // which also creates missing parents.
            if (!f.exists()) {
                f.mkdir();
            }

            File f2 = new File(Constants.FilePath2);
            if (!f2.exists()) {
                f2.mkdirs();
            }

            StringBuffer mDataBuf = new StringBuffer();
            mDataBuf.append("");
            String s = mDataBuf.toString();
            mDataBuf = new StringBuffer();
            // Example: methodName "logo" produces var logo="<fetched data>"; with the value
            // inserted between the quotes unescaped.
            mDataBuf.append(s).append("var ").append(methodName).append("=").append("\"").append(base64Img).append("\"").append(";");
            AppUtils.writIoFile(Constants.FilePath2 + fileName, mDataBuf.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
