/*
 * Shows a text page, either about-us or the service agreement, chosen by the "type" extra and
 * rendered in a RichEditor web view. initView reads type, sets the title and prepares the web view
 * with the rich_editor.html asset. initData then requests content with column_id equal to type,
 * and onSuccess writes the returned HTML into the editor. initData relies on initView having set
 * type first.
 */
package com.qualalia.android.xiaocheng.view.activity.user.set;

import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.AboutUs;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.widget.RichEditor;
import com.loopj.android.http.RequestParams;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements CallBack.CommonCallback<AboutUs> {
    @BindView(R.id.text_top_title)
    TextView title;
    @BindView(R.id.text_detail_help)
    TextView textDetail;
    @BindView(R.id.text_content)
    RichEditor mContent;
    @BindView(R.id.scroll_text)
    ScrollView scrollView;
    private int type;

    @Override
    public int initContentView() {
        return R.layout.text_activity;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Without an intent the activity finishes and initWeb is skipped, leaving type at 0.
        if (intent == null) {
            finish();
        } else {
            // Defaults to 1 when missing; a type other than 1 or 4 keeps the layout's title but
            // still requests that column, e.g. type 2 sends column_id 2.
            type = intent.getIntExtra("type", 1);
            switch (type) {
                case 1:
                    title.setText("关于我们");
                    break;

                case 4:
                    title.setText("服务协议");
                    break;
            }

            initWeb();
        }
    }

    @Override
    public void initData() {
        RequestParams params = AppUtils.getParams(this);
        params.put("column_id", type);
        NetworkManager.getAboutUs(this, params, this);
    }

    public void initWeb() {
        mContent.setSaveEnabled(false);
        mContent.setWebChromeClient(new WebChromeClient());
        WebSettings webSetting = mContent.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        // The editor object itself is exposed to the page's JavaScript under the name mEditor,
        // which relies on JavaScript being enabled above.
        mContent.addJavascriptInterface(mContent, "mEditor");
        mContent.loadUrl("file:///android_asset/rich_editor.html");
        mContent.setFocusable(false);
        // When the editor fires its scroll callback the outer ScrollView returns to the top; any
        // exception there is printed and swallowed.
        mContent.setScroll(new RichEditor.Scroll() {
            @Override
            public void run() {
                try {
                    scrollView.scrollTo(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.top_title_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(AboutUs data) {
        // Null data leaves the editor showing whatever the asset page loaded.
        if (data != null) {
            mContent.writetHtml(data.getContent());
        }
    }


    /**
     * Failures are not reported to the user; the page keeps whatever the editor already shows.
     */
    @Override
    public void onFailure(String msg) {
    }
}
