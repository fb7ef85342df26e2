/*
 * Shows one news item and its comments for the id passed in the intent. initData fires the detail
 * request, whose callback is the activity itself, and the comment request side by side; neither
 * waits for the other. Writing a comment requires login and goes through a single CommentDialog
 * whose draft is kept under "news_" plus the id, and a successful post reloads the comment list.
 */
package com.qualalia.android.xiaocheng.view.activity.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.model.NewsComment;
import com.qualalia.android.xiaocheng.model.NewsDetail;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.interactive.NewsJavaScriptInterface;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.news.NewsCommentAdapter;
import com.qualalia.android.xiaocheng.view.widget.CommentDialog;
import com.qualalia.android.xiaocheng.view.widget.ListViewForScrollView;

import java.util.ArrayList;

/**
 * 资讯详情（extra "id" 资讯id）：正文、评论列表、评论点赞、发表评论
 */
public class NewsDetailActivity extends BaseActivity implements CallBack.CommonCallback<NewsDetail> {
    /**
     * Read once in initView and used for the detail, the comment list, posting and the draft key.
     */
    private String id;
    private TextView title;
    private TextView info;
    private TextView noComment;
    private WebView webView;
    private ListViewForScrollView listView;
    private NewsCommentAdapter adapter;
    private CommentDialog dialog;

    @Override
    public int initContentView() {
        return R.layout.news_detail_activity;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.text_top_title)).setText("资讯详情");
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.text_write_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out the login screen opens instead and no dialog is shown.
                if (MyApplication.isLogin) {
                    showDialog();
                } else {
                    startActivity(new Intent(NewsDetailActivity.this, LoginActivity.class));
                }
            }
        });
        title = (TextView) findViewById(R.id.text_news_detail_title);
        info = (TextView) findViewById(R.id.text_news_detail_info);
        noComment = (TextView) findViewById(R.id.text_news_detail_no_comment);
        webView = (WebView) findViewById(R.id.web_news_detail);
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is enabled so the loaded article can call NewsJavaScriptInterface methods
        // under the name "android".
        webView.addJavascriptInterface(new NewsJavaScriptInterface(this), "android");
        listView = (ListViewForScrollView) findViewById(R.id.lv_news_detail_comment);
        // Starts empty and receives the news id; getComment fills it.
        adapter = new NewsCommentAdapter(this, new ArrayList<NewsComment>(), id, new OnItemChildClickListener() {
            @Override
            public void onClick(View v, String data, int position) {
                // 点赞后 adapter 已更新该行和列表
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The loading view is only dismissed when the detail arrives with data; a null result or a
        // failure replaces it with an empty or no-network view instead.
        showLoading();
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        NetworkManager.getNewsDetail(this, params, this);
        getComment();
    }

    @Override
    public void onSuccess(NewsDetail data) {
        if (data != null) {
            dismissLoading();
            title.setText(data.getTitle());
            // Category name and date, each passed through StrUtil.parseEmpty, joined by two
            // spaces.
            info.setText(StrUtil.parseEmpty(data.getType_name()) + "  " + StrUtil.parseEmpty(data.getDateline()));
            // The article HTML is loaded from the string as UTF-8, with no base URL.
            webView.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
        } else {
            noData();
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failure with the network up is shown as no data; without network the no-network view
        // is shown.
        if (AppUtils.isNetworkAvailable(this)) {
            noData();
        } else {
            noNetwork();
        }
    }

    /**
     * 获取评论
     */
    public void getComment() {
        RequestParams params = AppUtils.getParams(this);
        params.put("news_id", id);
        // Only page 1 is fetched; comments are not paged on this screen.
        params.put("page", 1);
        NetworkManager.getNewsCommentList(this, params, new CallBack.ListCallback<ArrayList<NewsComment>>() {
            @Override
            public void onSuccess(ArrayList<NewsComment> data, int totalNum, int currentPage) {
                // Null or empty data shows the placeholder and refreshes the adapter with an empty
                // list, so rows from an earlier load disappear.
                boolean has = data != null && data.size() > 0;
                noComment.setVisibility(has ? View.GONE : View.VISIBLE);
                adapter.refresh(has ? data : new ArrayList<NewsComment>());
            }

            @Override
            public void onFailure(String msg) {
                // A failed reload only shows the placeholder; rows already shown stay.
                noComment.setVisibility(View.VISIBLE);
            }
        }, 1);
    }

    /**
     * 弹出评论框（带出已保存的草稿）
     */
    public void showDialog() {
        // Created once; the dismiss listener is attached only then, so it is not added again on
        // later opens.
        if (dialog == null) {
            dialog = new CommentDialog(this);
            // 关闭时保存未发送的草稿，下次打开由 setKey 恢复
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The draft is saved trimmed under "news_" + id, e.g. "news_42" for id "42",
                    // the same key passed to setKey below.
                    StrUtil.saveComment(NewsDetailActivity.this, "news_" + id, dialog.getEditText().getText().toString().trim());
                    dialog.onDismiss();
                }
            });
        }
        dialog.showDialog("");
        dialog.setKey("news_" + id, onCommentClickListener);
    }

    /**
     * Posts the text for this news item; the cid argument is not used. On success the list is
     * reloaded from page 1 so the new comment appears; on failure only the message is shown.
     */
    CommentDialog.OnCommentClickListener onCommentClickListener = new CommentDialog.OnCommentClickListener() {
        @Override
        public void OnClick(View v, String comment, String cid) {
            RequestParams params = AppUtils.getParams(NewsDetailActivity.this);
            params.put("news_id", id);
            params.put("content", comment);
            NetworkManager.CommentNews(NewsDetailActivity.this, params, new CallBack.CommonCallback() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.makeToast(NewsDetailActivity.this, "评论成功");
                    getComment();
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.makeToast(NewsDetailActivity.this, msg);
                }
            });
        }
    };
}
