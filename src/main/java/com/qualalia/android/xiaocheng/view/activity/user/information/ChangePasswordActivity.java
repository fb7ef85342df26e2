/*
 * Checks an old, new and confirm password form on the device and only then sends old_password and
 * password to the server. On success it shows a toast and closes; on failure it shows the server's
 * message and stays open. One click handler serves both the back arrow and the submit button,
 * telling them apart by view id.
 */
package com.qualalia.android.xiaocheng.view.activity.user.information;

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

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText oldPassword;
    private EditText newPassword;
    private EditText confirmPassword;

    @Override
    public int initContentView() {
        return R.layout.change_password_activity;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("修改密码");
        oldPassword = (EditText) findViewById(R.id.edit_change_password_old);
        newPassword = (EditText) findViewById(R.id.edit_change_password_new);
        confirmPassword = (EditText) findViewById(R.id.edit_change_password_confirm);
        findViewById(R.id.top_title_return).setOnClickListener(this);
        findViewById(R.id.btn_change_password).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // The back arrow leaves at once. The only other view with this listener is the submit
        // button, so every other click falls through to validation.
        if (view.getId() == R.id.top_title_return) {
            finish();
            return;
        }
        // The new password is trimmed before the length check and before it is sent, so "  abc123
        // " counts as 6 characters and is sent as "abc123".
        String text = newPassword.getText().toString().trim();
        if (ViewUtils.isEmpty(oldPassword) || ViewUtils.isEmpty(newPassword)) {
            ToastUtils.makeToast(this, "密码不能为空");
        } else if (text.length() > 20 || text.length() < 6) {
            ToastUtils.makeToast(this, "密码长度为6-20位");
        } else if (!text.equals(confirmPassword.getText().toString().trim())) {
            ToastUtils.makeToast(this, "两次输入的密码不一致");
        } else {
            // AppUtils.getParams supplies the common request parameters, and the two password
            // fields are added on top.
            RequestParams params = AppUtils.getParams(this);
            params.put("old_password", oldPassword.getText().toString().trim());
            params.put("password", text);
            NetworkManager.changePassword(this, params, new CallBack.CommonCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The raw callback's payload is not read; any success closes the screen.
                    ToastUtils.makeToast(ChangePasswordActivity.this, "密码修改成功");
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.makeToast(ChangePasswordActivity.this, msg);
                }
            });
        }
    }
}
