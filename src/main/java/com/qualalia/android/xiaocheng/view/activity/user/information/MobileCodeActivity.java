/*
 * A shared form for a mobile number and an SMS code, whose subclasses supply codeType() and
 * submit(). The send button needs a mobile number and disables itself before requesting a code. A
 * successful send stores the server's code_name and starts a 60-second countdown that re-enables
 * the button; a failed send re-enables it at once. Submit needs both the mobile and the code
 * filled before calling submit(). Subclasses build their requests from codeParams(), which pairs
 * the typed values with the stored code_name.
 */
package com.qualalia.android.xiaocheng.view.activity.user.information;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.VerificationCode;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.loopj.android.http.RequestParams;

/**
 * 手机号 + 短信验证码的表单（找回密码、绑定手机、第三方账号绑定手机）
 */
public abstract class MobileCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views shared with subclasses. They are set in initView, so an overriding initView must call
     * super first.
     */
    protected TextView title;
    protected EditText mobile;
    protected EditText code;
    protected EditText password;
    private TextView send;
    /**
     * Stays empty until a code has been sent successfully, and codeParams passes it on as it
     * stands.
     */
    private String codeName = "";
    /**
     * Created once, lazily, and restarted on every successful send.
     */
    private CountDownTimer timer;

    /**
     * 发送验证码的类型（注册为 1）
     */
    public abstract int codeType();

    /**
     * 手机号和验证码已填写后提交
     */
    public abstract void submit();

    @Override
    public int initContentView() {
        return R.layout.mobile_code_activity;
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.text_top_title);
        mobile = (EditText) findViewById(R.id.edit_mobile_code_mobile);
        code = (EditText) findViewById(R.id.edit_mobile_code_code);
        password = (EditText) findViewById(R.id.edit_mobile_code_password);
        send = (TextView) findViewById(R.id.text_mobile_code_send);
        send.setOnClickListener(this);
        findViewById(R.id.btn_mobile_code_submit).setOnClickListener(this);
        findViewById(R.id.top_title_return).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Every view with this listener is one of the three ids below; any other id is ignored.
        switch (view.getId()) {
            case R.id.top_title_return:
                finish();
                break;
            case R.id.text_mobile_code_send:
                if (ViewUtils.isEmpty(mobile)) {
                    ToastUtils.makeToast(this, "手机号码不能为空");
                } else {
                    sendAuthCode();
                }
                break;
            case R.id.btn_mobile_code_submit:
                if (ViewUtils.isEmpty(mobile)) {
                    ToastUtils.makeToast(this, "手机号码不能为空");
                } else if (ViewUtils.isEmpty(code)) {
                    ToastUtils.makeToast(this, "验证码不能为空");
                } else {
                    submit();
                }
                break;
        }
    }

    public void sendAuthCode() {
        // The button is disabled before the request so repeated taps cannot ask for several codes.
        // Only the failure callback or the end of the countdown enables it again.
        send.setClickable(false);
        RequestParams params = AppUtils.getParams(this);
        params.put("mobile", mobile.getText().toString().trim());
        params.put("type", codeType());
        NetworkManager.sendCode(this, params, new CallBack.CommonCallback<VerificationCode>() {
            @Override
            public void onSuccess(VerificationCode data) {
                // A null payload neither stores a code_name nor starts the countdown, so the
                // button stays unclickable.
                if (data != null) {
                    codeName = data.getCode_name();
                    ToastUtils.makeToast(MobileCodeActivity.this, "验证码发送成功");
                    countDown();
                }
            }

            @Override
            public void onFailure(String msg) {
                send.setClickable(true);
                // A failure with an empty message re-enables the button without a toast.
                if (!StrUtil.isEmpty(msg)) {
                    ToastUtils.makeToast(MobileCodeActivity.this, msg);
                }
            }
        });
    }

    public void countDown() {
        if (timer == null) {
            // Runs 60,000 ms and ticks every 1,000 ms. Integer division shows whole seconds, so
            // 59,999 ms remaining reads as 59.
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    send.setText(millisUntilFinished / 1000 + "秒后重新发送");
                }

                @Override
                public void onFinish() {
                    send.setText("重新发送");
                    send.setClickable(true);
                }
            };
        }
        // Calling start() on the existing timer restarts it from the full 60 seconds.
        timer.start();
    }

    /**
     * 公共参数加上手机号、验证码和发送验证码时返回的 code_name
     */
    public RequestParams codeParams() {
        // Reads the fields at call time, so it reflects whatever the user has typed when submit
        // runs.
        RequestParams params = AppUtils.getParams(this);
        params.put("mobile", mobile.getText().toString().trim());
        params.put("code", code.getText().toString().trim());
        params.put("code_name", codeName);
        return params;
    }
}
