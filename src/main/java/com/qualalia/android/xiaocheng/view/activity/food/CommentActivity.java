/*
 * Posts a reply to a comment shown in an H5 page, then tells that page to refresh. initView reads
 * the comment id and the replied-to nickname from the intent extras. A click on the send text
 * trims the input, rejects empty text, and submits cid plus content through
 * NetworkManager.hybridComment. On success it posts an OpenJsEvent on the default EventBus, which
 * FoodActivity turns into a refreshH5() call, and then closes this screen.
 */
package com.qualalia.android.xiaocheng.view.activity.food;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.events.OpenJsEvent;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

/**
 * 回复H5页面中的评论：附加项 id（评论id）、name（被回复人昵称）；回复成功后刷新H5页面。
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    private EditText editComment;
    /**
     * Comment id from the "id" extra, sent as "cid" with the reply; it is null if the extra is
     * absent.
     */
    private String cid;

    @Override
    public int initContentView() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        cid = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.text_top_title)).setText("回复");
        TextView send = (TextView) findViewById(R.id.text_top_title_right);
        send.setText("发送");
        send.setOnClickListener(this);
        findViewById(R.id.top_title_return).setOnClickListener(this);
        editComment = (EditText) findViewById(R.id.edit_comment);
        editComment.setHint("回复 " + getIntent().getStringExtra("name"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the send text share this listener, so any click that is not the back
        // arrow is treated as send.
        if (v.getId() == R.id.top_title_return) {
            finish();
            return;
        }
        // Because of the trim, input made only of spaces counts as empty and is rejected before
        // any request is made.
        String content = editComment.getText().toString().trim();
        if (content.length() == 0) {
            ToastUtils.makeToast(this, "请输入内容");
            return;
        }
        RequestParams params = AppUtils.getParams(this);
        params.put("cid", cid);
        params.put("content", content);
        NetworkManager.hybridComment(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(CommentActivity.this, "回复成功");
                // The message carries type refreshH5 and id 4. FoodActivity acts only when both
                // match, so changing either value here stops the page from refreshing.
                EventBus.getDefault().post(new OpenJsEvent("{\"type\":\"refreshH5\",\"id\":\"4\",\"url\":\"\"}"));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(CommentActivity.this, "回复失败");
            }
        });
    }
}
