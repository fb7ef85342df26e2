/*
 * Shows a title and a block of HTML text passed by the caller, as TaskDetailActivity does for its
 * rule and step pages. The "title" extra goes into the top bar. The "content" extra is written
 * into a RichEditor after it starts loading a bundled page. The return button finishes the
 * activity.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.widget.RichEditor;

public class TextActivity extends BaseActivity {
    @BindView(R.id.text_top_title)
    TextView mTopTitle;
    @BindView(R.id.text_detail_help)
    TextView textDetail;
    @BindView(R.id.scroll_text)
    ScrollView scrollView;

    @BindView(R.id.text_content)
    RichEditor mContent;

    private String html;

    @Override
    public int initContentView() {
        return R.layout.text_activity;
    }

    @Override
    public void initView() {
        initLayout();
    }

    /**
     * All content comes from the intent in initLayout, so there is nothing to load here.
     */
    @Override
    public void initData() {
    }

    public void initLayout() {
        mContent.setSaveEnabled(false);
        mContent.setWebChromeClient(new WebChromeClient());
        WebSettings webSetting = mContent.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);// 设定支持viewport
        webSetting.setGeolocationEnabled(true);//启用地理定位
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        // The editor object is exposed to page scripts as mEditor, which relies on JavaScript
        // being enabled above.
        mContent.addJavascriptInterface(mContent, "mEditor");
        mContent.loadUrl("file:///android_asset/rich_editor.html");
        mContent.setFocusable(false);

        String title = getIntent().getStringExtra("title");
        // Whenever RichEditor invokes this callback, the outer ScrollView jumps back to the top.
        // Any exception is printed rather than rethrown.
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
        mTopTitle.setText(title);
        html = getIntent().getStringExtra("content");
        // Without a "content" extra, no HTML is written to the editor.
        if (html != null) {
            mContent.writetHtml(html);
        }

    }

    @OnClick({R.id.top_title_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_return:
                finish();
                break;
        }
    }
}
