/*
 * Collects feedback text and submits it, with hooks that other forms build on. onClick checks the
 * content, puts it in the request parameters and hands them to send. Subclasses override send to
 * add fields or change the endpoint. The shared callback reads the raw JSON reply and closes the
 * screen only when errcode is 0.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Protected so subclasses can relabel or show these views after calling super.initView.
     */
    protected TextView title;
    protected EditText name;
    protected EditText mobile;
    protected EditText content;

    @Override
    public int initContentView() {
        return R.layout.feedback_activity;
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.text_top_title);
        title.setText("意见反馈");
        name = (EditText) findViewById(R.id.edit_feedback_name);
        mobile = (EditText) findViewById(R.id.edit_feedback_mobile);
        content = (EditText) findViewById(R.id.edit_feedback_content);
        findViewById(R.id.top_title_return).setOnClickListener(this);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_title_return) {
            finish();
        } else if (ViewUtils.isEmpty(content)) {
            ToastUtils.makeToast(this, "请输入内容");
        } else {
            // ViewUtils.isEmpty has already checked the content; it is trimmed before sending.
            RequestParams params = AppUtils.getParams(this);
            params.put("content", content.getText().toString().trim());
            send(params);
        }
    }

    /**
     * Override point that receives params already holding the content.
     */
    public void send(RequestParams params) {
        NetworkManager.feedback(this, params, callback);
    }

    /**
     * 这两个接口返回原始的 JSONObject，由 errcode 判断是否成功
     */
    CallBack.CommonCallback<JSONObject> callback = new CallBack.CommonCallback<JSONObject>() {
        @Override
        public void onSuccess(JSONObject data) {
            // A missing errcode defaults to -1, so only an explicit 0 counts as success and closes
            // the screen.
            if (data != null && data.optInt("errcode", -1) == 0) {
                ToastUtils.makeToast(FeedbackActivity.this, "提交成功，感谢您的支持");
                finish();
            } else if (data != null) {
                ToastUtils.makeToast(FeedbackActivity.this, data.optString("errmsg"));
            }
        }

        @Override
        public void onFailure(String msg) {
            ToastUtils.makeToast(FeedbackActivity.this, msg);
        }
    };
}
