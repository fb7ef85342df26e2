/*
 * Hosts a topic page in a WebView, loading a remote page whose query carries the login token, a
 * device id, the app and system versions and the device model. initView builds that address and
 * wires the two clients, and initData loads it, so initData depends on initView having run first.
 * The WebViewClient answers the page request and two script requests from bundled assets, and
 * keeps all link clicks inside this fragment. A network warning bar is shown or hidden from
 * connectivity checks and from JSON messages that arrive over EventBus while the fragment is
 * registered.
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

public class TopicHomeFragment_h5 extends BaseWebViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in mView because initView and the client callbacks look up
        // views and toggle loading against it.
        mView = inflater.inflate(R.layout.fragment_home_web, container, false);
        ButterKnife.bind(this, mView);
        showLoading(mView);
        return mView;
    }

    /**
     * Warning bar shown when no network is available, updated in initView, on each page start and
     * on NetChange messages.
     */
    private RelativeLayout relativeJingGao;

    private WebView mWebView;

    @Override
    public void initView() {
        relativeJingGao = (RelativeLayout) mView.findViewById(R.id.relative_jinggao);
        if (AppUtils.isNetworkAvailable(getActivity())) {
            relativeJingGao.setVisibility(View.GONE);
        } else {
            relativeJingGao.setVisibility(View.VISIBLE);
        }
        // The check keeps a second initView call from registering twice, which EventBus rejects;
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mWebView = (WebView) getView().findViewById(R.id.webView);
        // The device model is appended last, so the text before the final '&' is the part the
        // intercept handlers compare against.
        loadUrl = "https://h5.topics.example/subject/index-app_id-101?token=" + TokenUtils.getToken(getActivity()) + "&uuid=" + AppUtils.getUniquePsuedoID() + "&app_id=101&app_ver=" + AppUtils.getVersionName(getActivity()) + "&sys=android&sys_ver=" + Build.VERSION.RELEASE + "&mbtype=" + Build.MODEL;
        initWebView(mWebView, getActivity(), webChromeClient, webViewClient);
    }

    /**
     * Built once in initView; the intercept handlers, the link filter and the reload paths all
     * compare against or load this value.
     */
    private String loadUrl;

    @Override
    public void initData() {
        mWebView.loadUrl(loadUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    WebViewClient webViewClient = new WebViewClient() {

        // Used on API 21 and above, where the platform passes a WebResourceRequest instead of a
        // bare URL string.
        @TargetApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, android.webkit.WebResourceRequest request) {
            String url = request.getUrl().toString();
            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            try {
                if (url.contains("mbtype")) {
                    // Drops everything from the last '&' on, so a request matches even if its
                    // model value differs. Example: a URL ending in "&sys_ver=9&mbtype=A" and the
                    // stored one ending in "&sys_ver=9&mbtype=B" both reduce to "...&sys_ver=9"
                    // and compare equal.
                    String urlSplit = url.substring(0, url.lastIndexOf("&"));
                    String loadUrlSplit = loadUrl.substring(0, loadUrl.lastIndexOf("&"));
                    if (urlSplit.equals(loadUrlSplit)) {
                        // A match is answered with the local "bbs_subject.html" through the base
                        // class helper instead of fetching the remote page.
                        response = getInputStream("bbs_subject.html", getActivity());
                        return response;
                    }
                }
                // Script files are matched by substring, so any URL containing these names gets
                // the bundled copy.
                if (url.contains("jquery.js")) {
                    response = new WebResourceResponse("text/javascript", "UTF-8", getActivity().getAssets().open("jquery.js"));
                } else if (url.contains("iscroll-r.js")) {
                    response = new WebResourceResponse("text/javascript", "UTF-8", getActivity().getAssets().open("iscroll-r.js"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = null;
            // On newer releases this overload returns null, which lets the WebView fetch the
            // resource itself, so interception there comes only from the request overload.
            if (android.os.Build.VERSION.SDK_INT <= 19) {
                response = super.shouldInterceptRequest(view, url);
                try {
                    if (url.contains("mbtype")) {
                        String urlSplit = url.substring(0, url.lastIndexOf("&"));
                        String loadUrlSplit = loadUrl.substring(0, loadUrl.lastIndexOf("&"));
                        if (urlSplit.equals(loadUrlSplit)) {
                            response = getInputStream("bbs_subject.html", getActivity());
                            return response;
                        }
                    }
                    if (url.contains("jquery.js")) {
                        response = new WebResourceResponse("text/javascript", "UTF-8", getActivity().getAssets().open("jquery.js"));
                    } else if (url.contains("iscroll-r.js")) {
                        response = new WebResourceResponse("text/javascript", "UTF-8", getActivity().getAssets().open("iscroll-r.js"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true below means the WebView never follows a link by itself: only the
            // stored page is reloaded, and any other target shows loading and calls noNetwork
            // instead.
            if (!url.equals(loadUrl)) {
                showLoading(mView);
                noNetwork();
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Rechecked on every page start so the warning bar follows connectivity changes
            // between loads.
            if (AppUtils.isNetworkAvailable(getActivity())) {
                relativeJingGao.setVisibility(View.GONE);
            } else {
                relativeJingGao.setVisibility(View.VISIBLE);
            }
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Loading is dismissed only once progress reaches 100; an early "closeLoading" message
            // can also dismiss it.
            if (newProgress >= 100) {
                dismissLoading();
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            // The true argument also clears cached files on disk, not only the in-memory cache.
            mWebView.clearCache(true);
        }
    };

    /**
     * EventBus delivers this on the main thread because of the method name, so views can be
     * changed directly. optString yields "" and optInt yields 0 for missing keys, so a message
     * without "id" matches none of the id checks below.
     */
    public void onEventMainThread(OpenJsEvent event) {
        try {
            JSONObject object = new JSONObject(event.getMsg());
            String type = object.optString("type");
            String url = object.optString("url");
            int id = object.optInt("id");
            if (type.equals("reloadUrl")) {
                if (id == 2) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        refresh();
                    }
                }
            } else if (type.equals("NetChange")) {
                // An id of -1 means no network; any other id triggers a reload, but only after a
                // local connectivity check passes.
                if (id == -1) {
                    //无网络，弹出警告框
                    relativeJingGao.setVisibility(View.VISIBLE);
                } else {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        relativeJingGao.setVisibility(View.GONE);
                        mWebView.loadUrl(loadUrl);
                    }
                }
            } else if (type.equals("closeLoading")) {
                if (id == 2) {
                    dismissLoading();
                }
            } else {
                // Any type not handled above, with id 2, calls the page's refreshH5 script instead
                // of reloading the URL.
                if (id == 2) {
                    //刷新
                    loadJS("javascript:refreshH5()", mWebView);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the stored URL through initData, so it needs initView to have set loadUrl first.
     */
    private void refresh() {
        initData();
    }
}
