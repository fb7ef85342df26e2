/*
 * Loads one web page in a WebView, using a URL built from the login token, device ID, app version,
 * OS version and device model. Parts of that page are served from app assets instead of the
 * network. The relativeJingGao banner tracks connectivity at setup, at every page start and on
 * NetChange events. OpenJsEvent messages from EventBus drive reloads, closing of the loading view,
 * and a JavaScript refresh call. initView must run before initData, because it sets mWebView and
 * loadUrl.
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

public class HomeFragment_h5  extends BaseWebViewFragment {

    private WebView mWebView;
    private String loadUrl;
    private RelativeLayout relativeJingGao;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView is an inherited field, and initView looks up the banner through it.
        mView=inflater.inflate(R.layout.fragment_home_web, container, false);
        ButterKnife.bind(this, mView);
        showLoading(mView);
        return mView;
    }

    @Override
    public void initView() {

        relativeJingGao= (RelativeLayout) mView.findViewById(R.id.relative_jinggao);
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
        // getView() returns the view created in onCreateView, so this works only after
        // onCreateView has returned.
        mWebView= (WebView) getView().findViewById(R.id.webView);
        // mbtype is kept as the last parameter, because the request interceptors cut the URL at
        // its last "&" and compare everything before it.
        loadUrl="https://h5.portal.example/main/index-app_id-101?token="+ TokenUtils.getToken(getActivity())+ "&uuid="+ AppUtils.getUniquePsuedoID() + "&app_id=101"+ "&app_ver="+ AppUtils.getVersionName(getActivity())+ "&sys=android" + "&sys_ver="+ Build.VERSION.RELEASE + "&mbtype="+ Build.MODEL;
        initWebView(mWebView, getActivity(),webChromeClient,webViewClient);
    }

    @Override
    public void initData() {
            // Reloads the full original URL, not whatever page is currently shown.
            mWebView.loadUrl(loadUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Messages are JSON with "type", "url" and "id". "reloadUrl" with id 1 reloads only when
     * online. "NetChange" with id -1 shows the banner, and any other id reloads when online.
     * "closeLoading" with id 1 closes the loading view. Any other type with id 1 calls the page's
     * refreshH5().
     */
    public void onEventMainThread(OpenJsEvent event) {
        // Malformed JSON is printed and the event is dropped. optInt returns 0 for a missing id,
        // so a NetChange message without an id takes the reload branch when online.
        try {
            JSONObject object=new JSONObject(event.getMsg());
            String type=object.optString("type");
            String url=object.optString("url");
            int id=object.optInt("id");
            if ("reloadUrl".equals(type)) {
                if (id == 1 && AppUtils.isNetworkAvailable(getActivity())) {
                    refresh();
                }
            } else if ("NetChange".equals(type)){
                if (id == -1) {
                    relativeJingGao.setVisibility(View.VISIBLE);
                } else if(AppUtils.isNetworkAvailable(getActivity())){
                    relativeJingGao.setVisibility(View.GONE);
                    mWebView.loadUrl(loadUrl);
                }
            } else if ("closeLoading".equals(type)) {
                if (id == 1) {
                    dismissLoading();
                }
            }else{
                if (id == 1) {
                    loadJS("javascript:refreshH5()", mWebView);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //刷新
    private void refresh() {
        // Hides the banner and reloads the original URL through initData.
        relativeJingGao.setVisibility(View.GONE);
        initData();

    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The loading view closes only when progress reaches 100.
            if (newProgress == 100) {
                dismissLoading();
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            // When the app cache quota is reached, the WebView's cache is cleared, including disk
            // files.
            mWebView.clearCache(true);
        }
    };


    WebViewClient webViewClient = new WebViewClient() {


        // This overload is used on API 21 and above. Its logic mirrors the string overload below.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            String url = request.getUrl().toString();
            try {
                // A request whose URL matches loadUrl up to the last "&" is answered from the
                // bbs_index.html asset. For example, "...&sys_ver=9&mbtype=X" is compared by its
                // "...&sys_ver=9" part.
                if (url.contains("mbtype")) {

                    String urlSplit = url.substring(0, url.lastIndexOf("&"));
                    String loadUrlSplit = loadUrl.substring(0, loadUrl.lastIndexOf("&"));
                    if (urlSplit.equals(loadUrlSplit)) {
                        response = getInputStream("bbs_index.html", getActivity());
                        return response;
                    }

                }
                // Only these two script names are served from assets. Any other URL gets the
                // superclass result, which by default lets the WebView fetch it from the network.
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

            // The version check limits this path to KitKat and below, and newer versions return
            // null here.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

                response = super.shouldInterceptRequest(view, url);
                try {
                    if (url.contains("mbtype")) {
                        String urlSplit = url.substring(0, url.lastIndexOf("&"));
                        String loadUrlSplit = loadUrl.substring(0, loadUrl.lastIndexOf("&"));
                        if (urlSplit.equals(loadUrlSplit)) {
                            response = getInputStream("bbs_index.html", getActivity());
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
            // Only loadUrl itself is loaded. Any other target shows the loading view and calls
            // noNetwork. Returning true stops the WebView from following the link itself.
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

                // The banner is re-evaluated at every page start, so it follows connectivity
                // changes between loads.
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    relativeJingGao.setVisibility(View.GONE);
                } else {
                    relativeJingGao.setVisibility(View.VISIBLE);
                }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


    };

}
