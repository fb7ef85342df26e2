/*
 * Shows a web page in a WebView under a title bar. initView reads the URL and title from the
 * Intent, prepares the WebView through initWebView and shows the loading indicator; initData then
 * loads the URL. The activity is registered with EventBus from initView until onDestroy: it closes
 * on CloseActivityEvent and reloads on LoadUrlEvent. The chrome client hides the loading indicator
 * at full progress and fills in the page's own title when none was given.
 */
package com.qualalia.android.xiaocheng.view.activity.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.events.CloseActivityEvent;
import com.qualalia.android.xiaocheng.events.LoadUrlEvent;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.WebInfo;

import de.greenrobot.event.EventBus;

/**
 * 网页：附加项 url、title，或 TAG_WEB_INFO（WebInfo）；lifeshow 为 1 时标题为生活秀。
 * 页面调用 closeView 时关闭，屏蔽后（LoadUrlEvent）重新加载。
 */
public class WebActivity extends BaseWebviewActivity {
    protected WebView webView;
    private TextView title;
    private String url;
    private String titleText;

    @Override
    public int initContentView() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so events are delivered only between the two.
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra("url");
        titleText = getIntent().getStringExtra("title");
        WebInfo webInfo = (WebInfo) getIntent().getSerializableExtra("TAG_WEB_INFO");
        // A WebInfo extra overrides both the url and the title extras, even when its fields are
        // null.
        if (webInfo != null) {
            url = webInfo.url;
            titleText = webInfo.title;
        }
        // lifeshow supplies a title only when none came from the extras.
        if (StrUtil.isEmpty(titleText) && getIntent().getIntExtra("lifeshow", 0) == 1) {
            titleText = getString(R.string.living_show);
        }
        title = (TextView) findViewById(R.id.text_top_title);
        title.setText(titleText);
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webView);
        // webChromeClient is set by a field initializer, so it already exists when initView runs.
        initWebView(url, webView, this, webChromeClient, new WebViewClient());
        showLoading();
    }

    @Override
    public void initData() {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls methods with this name on the main thread, so finish and reload run on the UI
     * thread.
     */
    public void onEventMainThread(CloseActivityEvent event) {
        finish();
    }

    public void onEventMainThread(LoadUrlEvent event) {
        webView.reload();
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The loading indicator stays up until the page reports progress 100.
            if (newProgress == 100) {
                dismissLoading();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            super.onReceivedTitle(view, pageTitle);
            // A title from the Intent is kept; the page's own title fills in only an empty one.
            if (StrUtil.isEmpty(titleText)) {
                title.setText(pageTitle);
            }
        }
    };
}
