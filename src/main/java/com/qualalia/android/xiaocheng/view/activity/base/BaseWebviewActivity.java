/*
 * WebView base over BaseActivity whose layout and init hooks are empty, so subclasses supply them.
 * It adds helpers to run script in a WebView and to serve local HTML from an external-storage
 * folder, falling back to bundled assets. A third helper configures a WebView's settings, clients,
 * user agent and script bridge.
 */
package com.qualalia.android.xiaocheng.view.activity.base;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.qualalia.android.xiaocheng.view.activity.interactive.HomeJavaScriptInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BaseWebviewActivity extends BaseActivity {
    @Override
    public int initContentView() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    /**
     * 加载java script
     * loadjs
     */
    public void loadJS(String s, WebView wv) {
        // On API 19 and later the script runs through evaluateJavascript and its result is
        // ignored; older versions use loadUrl, so s must be a javascript: URL there.
        if (Build.VERSION.SDK_INT >= 19) {
            wv.evaluateJavascript(s, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            wv.loadUrl(s);
        }
    }

    //获取数据流
    @SuppressWarnings("deprecation")
    public WebResourceResponse getInputStream(String s, Context context) {
        String url = s;
        File file = new File(Constants.FilePath2 + url);
        FileInputStream fis = null;
        try {
            // Paths that resolve outside the folder, for example through ../ segments, get an
            // empty HTML response with no stream.
            if (!isInsideFolder(new File(Constants.FilePath2), file)) {
                return new WebResourceResponse("text/html", "UTF-8", null);
            }
            //sd卡中没有文件时从assets中读取
            if (!file.exists()) {
                return new WebResourceResponse("text/html", "UTF-8", context.getAssets().open(url));
            } else {//判断sd卡中文件大小和保存的文件大小是否相等
                //1.sd卡现存文件
                fis = new FileInputStream(file);
                // available() on the freshly opened stream is used as the file's size and compared
                // with the int stored under "size" in a preferences file named after the path.
                long a = fis.available();
                //2.获取保存的本地文件大小
                SharedPreferences sharedPref = MyApplication.getInstance().getSharedPreferences(url, Context.MODE_PRIVATE);
                long b = sharedPref.getInt("size", 0);

                // Example: a 8192-byte file with a stored size of 8192 is served from disk; if the
                // stored size is missing (0) or differs, the bundled asset is returned instead.
                if (a != b) {//不相等 要重新从assets 拿文件
                    return new WebResourceResponse("text/html", "UTF-8", context.getAssets().open(url));
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, is logged and falls through to the disk
            // stream, which is null if the file was never opened.
            e.printStackTrace();
        }
        return new WebResourceResponse("text/html", "UTF-8", fis);
    }

    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    /**
     * 初始化webivew
     */
    public WebSettings initWebView(String url, WebView webView, Context context, WebChromeClient webChromeClient, WebViewClient webViewClient) {
        WebSettings webSettings = webView.getSettings();
        webView.setWebChromeClient(webChromeClient);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (AppUtils.isNetworkAvailable(context)) {
            // Online pages always bypass the cache; offline they use any cached copy.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDomStorageEnabled(true);

        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String cache = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(cache);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(webViewClient);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        String userAgent = webView.getSettings().getUserAgentString();
        // Each "Android" in the default user agent is replaced with a tag carrying the app version
        // name and app id 101, so served pages can tell they run inside the app.
        webView.getSettings().setUserAgentString(userAgent.replace("Android", "APP_WEBVIEW_Android_Ver_" + AppUtils.getVersionName(context) + "_app_id_101"));
        // Page script reaches HomeJavaScriptInterface as the global object android.
        webView.addJavascriptInterface(new HomeJavaScriptInterface(context, webView), "android");

        // Consuming every long press stops the WebView's default text selection and context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        return webSettings;
    }

}
