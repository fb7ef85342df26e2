/*
 * Submits the mobile number used to complete a task, keyed by the task id from the "id" extra. The
 * submit button checks that the field is not empty and sends ad_id and mobile through
 * NetworkManager.submitTask, then reads the JSON reply. errcode 0 shows a success toast and closes
 * the screen; any other code shows the server's errmsg. A null reply shows a fixed failure text,
 * and a transport failure shows its own message.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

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
 * 任务奖励：提交完成任务用的手机号，等待审核（审核状态见任务详情的提交记录）
 */
public class AuditTaskActivity extends BaseActivity {
    private EditText mobile;
    private String id; //任务id

    @Override
    public int initContentView() {
        return R.layout.audit_task_activity;
    }

    @Override
    public void initView() {
        // Read in initView, before any click can reach submit; it is null if the extra is missing.
        id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.text_top_title)).setText("提交审核");
        mobile = (EditText) findViewById(R.id.edit_audit_mobile);
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_audit_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData() {
    }

    public void submit() {
        if (ViewUtils.isEmpty(mobile)) {
            ToastUtils.makeToast(this, "请输入手机号");
            return;
        }
        RequestParams params = AppUtils.getParams(this);
        // The task id is sent under the key ad_id, not id.
        params.put("ad_id", id);
        params.put("mobile", mobile.getText().toString().trim());
        NetworkManager.submitTask(this, params, new CallBack.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A missing errcode defaults to -1, so a reply without one counts as failure; only
                // an explicit 0 counts as success.
                if (data != null && data.optInt("errcode", -1) == 0) {
                    ToastUtils.makeToast(AuditTaskActivity.this, "提交成功，请等待审核");
                    finish();
                } else {
                    // For a non-null reply the errmsg text is shown, which is empty if the server
                    // sent none.
                    ToastUtils.makeToast(AuditTaskActivity.this, data == null ? "提交失败" : data.optString("errmsg"));
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(AuditTaskActivity.this, msg);
            }
        });
    }
}
