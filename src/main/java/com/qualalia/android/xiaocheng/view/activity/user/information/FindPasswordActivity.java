/*
 * Resets a forgotten password in two server calls. First the form's mobile and code are checked,
 * with codes requested as type 2. Then the token that check returns is sent along with the new
 * password. The password field, which this form alone makes visible, is validated on the device
 * before either call.
 */
package com.qualalia.android.xiaocheng.view.activity.user.information;

import android.view.View;

import com.qualalia.android.xiaocheng.model.CheckAuthCode;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.loopj.android.http.RequestParams;

/**
 * 找回密码：验证手机号后设置新密码
 */
public class FindPasswordActivity extends MobileCodeActivity {

    @Override
    public void initView() {
        super.initView();
        title.setText("找回密码");
        // The shared layout's password field is needed only here, so it is switched on after the
        // shared setup.
        password.setVisibility(View.VISIBLE);
    }

    @Override
    public int codeType() {
        return 2;
    }

    @Override
    public void submit() {
        // Declared final so the callback can hand it to the second request. It is trimmed and held
        // to the same 6-to-20 rule as a password change.
        final String newPassword = password.getText().toString().trim();
        if (ViewUtils.isEmpty(password)) {
            ToastUtils.makeToast(this, "密码不能为空");
        } else if (newPassword.length() > 20 || newPassword.length() < 6) {
            ToastUtils.makeToast(this, "密码长度为6-20位");
        } else {
            NetworkManager.checkAuthCode(this, codeParams(), new CallBack.CommonCallback<CheckAuthCode>() {
                @Override
                public void onSuccess(CheckAuthCode data) {
                    // A null check result stops the flow with no message and no second request.
                    if (data != null) {
                        findPassword(data.getToken_key(), newPassword);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.makeToast(FindPasswordActivity.this, msg);
                }
            });
        }
    }

    /**
     * The second step. It runs only after the code check succeeds, using the token_key that check
     * returned.
     */
    public void findPassword(String tokenKey, String newPassword) {
        RequestParams params = AppUtils.getParams(this);
        params.put("token_key", tokenKey);
        params.put("password", newPassword);
        NetworkManager.findPassword(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                // On success the activity just closes; the toast asks the user to log in again.
                ToastUtils.makeToast(FindPasswordActivity.this, "密码重置成功，请重新登录");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(FindPasswordActivity.this, msg);
            }
        });
    }
}
