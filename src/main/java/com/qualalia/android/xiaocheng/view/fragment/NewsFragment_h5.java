/*
 * Shows a news list page in a WebView, loading a remote URL that carries the user's token, device
 * id, app version, system version and device model. initView sets the offline banner, registers
 * for EventBus events, builds loadUrl and configures the WebView through the base class; initData
 * then loads that URL, so initView must run first. The WebViewClient answers requests for loadUrl
 * with the response getInputStream builds for bbs_news.html, serves jquery.js and iscroll-r.js
 * from assets, and sends any other navigation to the loading view and noNetwork. OpenJsEvent
 * messages from the bus reload the page, toggle the banner, close the loading view or call
 * refreshH5 in the page.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.events.OpenJsEvent;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.TokenUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment_h5 extends BaseWebViewFragment {


    /**
     * Set in initView and used by initData, both clients and the event handler, so none of them
     * may run before initView.
     */
    private WebView mWebView;
    /**
     * Offline banner: visible when no network is available, gone otherwise; rechecked in initView,
     * on every page start and on NetChange events.
     */
    private RelativeLayout relativeJingGao;

    /**
     * Built once in initView; the interceptors and shouldOverrideUrlLoading compare request URLs
     * against it.
     */
    private String loadUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in mView, which initView searches for the banner and shouldOverrideUrlLoading
        // passes to showLoading again.
        mView = inflater.inflate(R.layout.fragment_home_web, container, false);
        ButterKnife.bind(this, mView);
        // The loading view stays up until progress reaches 100 or a closeLoading event with id 3
        // arrives.
        showLoading(mView);
        return mView;
    }

    public NewsFragment_h5() {
        super();
    }

    @Override
    public void initView() {

        relativeJingGao = (RelativeLayout) mView.findViewById(R.id.relative_jinggao);
        if (AppUtils.isNetworkAvailable(getActivity())) {
            relativeJingGao.setVisibility(View.GONE);
        } else {
            relativeJingGao.setVisibility(View.VISIBLE);
        }

        // Registered here and unregistered in onDestroy; a second initView for the same instance
        // keeps the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getView() returns the view built in onCreateView, so this needs onCreateView to have
        // returned.
        mWebView = (WebView) getView().findViewById(R.id.webView);


        // mbtype must stay the last parameter: the interceptors cut each URL at its last '&' and
        // compare what is left, so everything before the model has to match. For example
        // '...&sys_ver=9&mbtype=X' is compared as '...&sys_ver=9'.
        loadUrl = "https://h5.news-site.example/news/list-app_id-101"
                + "?token=" + TokenUtils.getToken(getActivity())
                + "&uuid=" + AppUtils.getUniquePsuedoID()
                + "&app_id=101"
                + "&app_ver=" + AppUtils.getVersionName(getActivity())
                + "&sys=android"
                + "&sys_ver=" + Build.VERSION.RELEASE
                + "&mbtype=" + Build.MODEL;
        // The two client fields are initialised with the instance, so they are already set when
        // passed here.
        initWebView(mWebView, getActivity(), webChromeClient, webViewClient);

    }


    @Override
    public void initData() {
        // Also run for reloadUrl events with id 3, which reload the same URL.
        mWebView.loadUrl(loadUrl);
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs up to 100; the loading view is dismissed once the page reports it is
            // fully loaded.
            if (newProgress >= 100) {
                dismissLoading();
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            // clearCache(true) also removes the cache files on disk, freeing room once the app
            // cache quota is reached.
            mWebView.clearCache(true);
        }
    };

    WebViewClient webViewClient = new WebViewClient() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Default result, returned when no rule below matches or an asset cannot be opened.
            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, request);
            String path = request.getUrl().toString();
            try {
                // A URL that equals loadUrl in everything but its final mbtype parameter gets the
                // bundled bbs_news.html in place of the network response.
                if (path.contains("mbtype")) {
                    String reEndS = path.substring(0, path.lastIndexOf("&"));
                    String reEndURL = loadUrl.substring(0, loadUrl.lastIndexOf("&"));
                    if (reEndS.equals(reEndURL)) {
                        webResourceResponse = getInputStream("bbs_news.html", getActivity());
                        return webResourceResponse;
                    }

                }
                if (path.contains("jquery.js")) { // 从assets目录下拿静态资源
                    // Names are matched with contains, so any URL holding them, query string
                    // included, receives the bundled file.
                    webResourceResponse = new WebResourceResponse("text/javascript", "UTF-8",
                            getActivity().getAssets().open("jquery.js"));
                } else if (path.contains("iscroll-r.js")) {
                    webResourceResponse = new WebResourceResponse("text/javascript", "UTF-8",
                            getActivity().getAssets().open("iscroll-r.js"));
                }
            } catch (IOException e) {
                // A failed asset open is only logged and the default response is returned.
                e.printStackTrace();
            }
            return webResourceResponse;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse webResourceResponse = null;
            // On API 21 and up the WebResourceRequest overload above handles requests and its
            // super call reaches this method; the version check keeps the same rules from running
            // there twice.
            if (Build.VERSION.SDK_INT <= 19) {
                webResourceResponse = super.shouldInterceptRequest(view, url);
                String path = url;
                try {
                    if (path.contains("mbtype")) {
                        String reEndS = path.substring(0, path.lastIndexOf("&"));
                        String reEndURL = loadUrl.substring(0, loadUrl.lastIndexOf("&"));
                        if (reEndS.equals(reEndURL)) {
                            webResourceResponse = getInputStream("bbs_news.html", getActivity());
                            return webResourceResponse;
                        }

                    }
                    if (path.contains("jquery.js")) { // 从assets目录下拿静态资源
                        webResourceResponse = new WebResourceResponse("text/javascript", "UTF-8",
                                getActivity().getAssets().open("jquery.js"));
                    } else if (path.contains("iscroll-r.js")) {
                        webResourceResponse = new WebResourceResponse("text/javascript", "UTF-8",
                                getActivity().getAssets().open("iscroll-r.js"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return webResourceResponse;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the exact loadUrl is followed; any other link shows the loading view and calls
            // noNetwork, and returning true stops the WebView from opening it itself.
            if (!url.equals(loadUrl)) {
                showLoading(mView);
                noNetwork();
            } else {
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Rechecked on every page start so the banner follows network changes between loads.
            if (AppUtils.isNetworkAvailable(getActivity())) {
                relativeJingGao.setVisibility(View.GONE);
            } else {
                relativeJingGao.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The message is JSON with "type" and "id", and a missing id reads as 0. reloadUrl with id 3
     * reloads the page. NetChange with id -1 shows the banner; any other id reloads if the network
     * is up. closeLoading with id 3 closes the loading view. Other types with id 3 call refreshH5
     * in the page. Malformed JSON is only logged.
     */
    public void onEventMainThread(OpenJsEvent openJsEvent) {
        // EventBus calls onEventMainThread handlers on the main thread, so the views and WebView
        // can be changed directly here.
        try {
            JSONObject jsonObject = new JSONObject(openJsEvent.getMsg());
            String type = jsonObject.optString("type");
            jsonObject.optString("url");
            int id = jsonObject.optInt("id");
            if (type.equals("reloadUrl")) {
                if (id == 3) {//主页刷新
                    initData();
                }
            } else if (type.equals("NetChange")) {
                if (id == -1) {
                    relativeJingGao.setVisibility(View.VISIBLE);
                } else {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        relativeJingGao.setVisibility(View.GONE);
                        // Loads loadUrl again once the network is back, while the banner is
                        // hidden.
                        mWebView.loadUrl(loadUrl);
                    }
                }
            } else if (type.equals("closeLoading")) {
                if (id == 3) {
                    dismissLoading();
                }
            } else if (id == 3) {//主页刷新
                // Runs the page's own refreshH5 function through loadJS rather than reloading the
                // URL.
                loadJS("javascript:refreshH5()", mWebView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
