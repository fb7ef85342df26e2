/*
 * Pages through the comments on one life-show post and lets a logged-in user comment, reply,
 * block, report, copy and delete. id and page feed getComment, whose results arrive in onSuccess:
 * page 1 replaces the shared list, later pages append to it, and the adapter is refreshed from
 * that list. Pull-down calls refresh to return to page 1, pull-up advances the page, and onFailure
 * rolls it back. Each entry point checks login before sending a request. The request's
 * ReloadCallback, or the block callback, shows a toast and reloads from page 1 on success.
 */
package com.qualalia.android.xiaocheng.view.activity.lifeShow;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnDialogItemClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildLongClickListener;
import com.qualalia.android.xiaocheng.model.PostsCommentList;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.topic.PostsCommentAdapter;
import com.qualalia.android.xiaocheng.view.widget.CommentDialog;
import com.qualalia.android.xiaocheng.view.widget.CommentItemLongClickDialog;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 生活秀全部评论（extra "id" 生活秀id）：分页评论列表，评论、回复、点赞，评论菜单
 */
public class LifeShowCommentActivity extends BaseActivity implements CallBack.ListCallback<ArrayList<PostsCommentList>> {
    private PullToRefreshListView listView;
    private PostsCommentAdapter adapter;
    private List<PostsCommentList> list = new ArrayList<>();
    /**
     * Post id, set in initData. It is sent with list requests, new comments and reports, and it
     * forms part of the dialog key.
     */
    private String id;
    /**
     * Current page: raised before a pull-up request, lowered again in onFailure, and reset to 1 by
     * refresh.
     */
    private int page = 1;
    private CommentDialog dialog;
    /**
     * Rebuilt on each long press so it carries that comment's user, id, position and text.
     */
    private CommentItemLongClickDialog menuDialog;

    @Override
    public int initContentView() {
        return R.layout.life_show_comment_activity;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("全部评论");
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.text_write_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isLogin) {
                    // An empty cid makes the dialog post a top-level comment on the post.
                    showDialog("");
                } else {
                    toLogin();
                }
            }
        });
        listView = (PullToRefreshListView) findViewById(R.id.lv_life_show_comment);
        adapter = new PostsCommentAdapter(this, list, onItemClickListener, onItemChildLongClickListener, "2");
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        showLoading();
        getComment();
    }

    public void getComment() {
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        params.put("page", page);
        NetworkManager.getLifeShowCommentList(this, params, this, page);
    }

    public void refresh() {
        page = 1;
        getComment();
    }

    @Override
    public void onSuccess(ArrayList<PostsCommentList> data, int totalNum, int currentPage) {
        // Stops the pull indicator whether or not data came back.
        listView.onRefreshComplete();
        // The callback's currentPage decides whether to clear, not the page field, so any
        // first-page answer replaces the old comments.
        if (currentPage == 1) {
            list.clear();
        }
        if (data != null && data.size() > 0) {
            dismissLoading();
            list.addAll(data);
        } else if (currentPage == 1) {
            noData();
        } else {
            ToastUtils.makeToast(this, getResources().getString(R.string.tishi_more));
        }
        // Runs even when nothing was added, so a cleared first page also empties the view.
        adapter.refresh(list);
    }

    @Override
    public void onFailure(String msg) {
        listView.onRefreshComplete();
        // Undoes the pull-up increment so the same page is requested next time; page 1 is never
        // lowered.
        if (page > 1)
            page--;
        if (AppUtils.isNetworkAvailable(this)) {
            loadFail();
        } else {
            noNetwork();
        }
    }

    PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            refresh();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // For example, with pages 1 and 2 loaded, a pull-up requests page 3.
            page++;
            getComment();
        }
    };

    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 弹出评论框，cid 为空时评论生活秀，否则回复该评论
     */
    public void showDialog(String cid) {
        // Created once and reused for both new comments and replies.
        if (dialog == null) {
            dialog = new CommentDialog(this);
        }
        dialog.showDialog(cid);
        // The key is "lifeShow_" followed by the post id, for example lifeShow_15 for post 15. The
        // key and listener are set again on every call, after the dialog is shown.
        dialog.setKey("lifeShow_" + id, onCommentClickListener);
    }

    CommentDialog.OnCommentClickListener onCommentClickListener = new CommentDialog.OnCommentClickListener() {
        @Override
        public void OnClick(View v, String comment, String cid) {
            RequestParams params = AppUtils.getParams(LifeShowCommentActivity.this);
            params.put("id", id);
            params.put("content", comment);
            // cid is empty for a top-level comment and holds the comment id for a reply; both go
            // through the same request.
            params.put("cid", cid);
            NetworkManager.commentLifeShow(LifeShowCommentActivity.this, params, new ReloadCallback("评论成功"));
        }
    };

    OnItemChildClickListener onItemClickListener = new OnItemChildClickListener() {
        @Override
        public void onClick(View view, String data, int position) {
            if (!MyApplication.isLogin) {
                toLogin();
                return;
            }
            // The meaning of data depends on the view tapped. It becomes the userId extra for the
            // avatar, the cid for a reply, and the blocked user id for the shield button.
            switch (view.getId()) {
                case R.id.image_item_comment_icon:
                    Intent intent = new Intent(LifeShowCommentActivity.this, PersonalHomeActivity.class);
                    intent.putExtra("userId", data);
                    startActivity(intent);
                    break;
                case R.id.text_item_comment_reply:
                    showDialog(data);
                    break;
                case R.id.text_shield_comments:
                    addBlackList(data);
                    break;
            }
        }
    };

    /**
     * 点击评论：回复、复制、屏蔽、举报、删除自己的评论
     */
    OnItemChildLongClickListener onItemChildLongClickListener = new OnItemChildLongClickListener() {
        @Override
        public void onLongClick(View v, String uId, String cid, int position) {
            if (!MyApplication.isLogin) {
                toLogin();
                return;
            }
            // The comment text is read from list at the given position, so the position must index
            // the same list the adapter shows.
            menuDialog = new CommentItemLongClickDialog(LifeShowCommentActivity.this, onMenuClickListener,
                    uId, cid, position, "3", list.get(position).getContent());
            menuDialog.show();
        }
    };

    OnDialogItemClickListener onMenuClickListener = new OnDialogItemClickListener() {
        @Override
        public void onClick(View v, String uId, String cid, int position, String type, TextView textView) {
            // The menu is dismissed before any choice is acted on.
            menuDialog.dismiss();
            // Params are built for every choice, but only report and delete use them.
            RequestParams params = AppUtils.getParams(LifeShowCommentActivity.this);
            switch (v.getId()) {
                case R.id.text_reply_dialog:
                    showDialog(cid);
                    break;
                case R.id.text_copy_dialog:
                    AppUtils.copy(LifeShowCommentActivity.this, textView.getText().toString());
                    ToastUtils.makeToast(LifeShowCommentActivity.this, "复制成功");
                    break;
                case R.id.text_shield_dialog:
                    addBlackList(uId);
                    break;
                case R.id.text_report_dialog:
                    // The report request carries the post id under "id"; the comment's cid is not
                    // sent.
                    params.put("id", id);
                    NetworkManager.reportLifeShow(LifeShowCommentActivity.this, params, new ReloadCallback("举报成功"));
                    break;
                case R.id.text_delete:
                    // Delete sends the comment id under "id".
                    params.put("id", cid);
                    NetworkManager.delcommentLifshow(LifeShowCommentActivity.this, params, new ReloadCallback("成功"));
                    break;
            }
        }
    };

    /**
     * 屏蔽评论人，成功后重新加载评论
     */
    public void addBlackList(String blackUid) {
        RequestParams params = AppUtils.getParams(this);
        params.put("black_uid", blackUid);
        params.put("type", "3");
        NetworkManager.setBlackList(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject object = (JSONObject) data;
                // A missing errcode defaults to 1 and counts as failure. Codes 0 and 2 show the
                // server's errmsg, and any other code shows a fixed failure text. Only 0 reloads
                // the comments, so errcode 2 shows its message but keeps the list.
                int errcode = object.optInt("errcode", 1);
                ToastUtils.makeToast(LifeShowCommentActivity.this, errcode == 0 || errcode == 2 ? object.optString("errmsg") : "屏蔽失败");
                if (errcode == 0) {
                    refresh();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(LifeShowCommentActivity.this, "屏蔽失败");
            }
        });
    }

    /**
     * 评论、删除、举报的回调：成功时提示并重新加载评论
     */
    class ReloadCallback implements CallBack.CommonCallback {
        /**
         * Text shown on success, such as the comment, report or delete confirmation.
         */
        private String hint;

        ReloadCallback(String hint) {
            this.hint = hint;
        }

        @Override
        public void onSuccess(Object data) {
            ToastUtils.makeToast(LifeShowCommentActivity.this, hint);
            // A successful callback reloads from page 1, so the list matches the server after the
            // change.
            refresh();
        }

        @Override
        public void onFailure(String msg) {
            ToastUtils.makeToast(LifeShowCommentActivity.this, msg);
        }
    }
}
