/*
 * Completes a third-party login by binding a mobile number. submit sends the verification-code
 * form built by the parent screen plus the "bind_id" extra, and on success stores the returned
 * token before asking for the profile. getUserInfo then replaces the locally stored user with the
 * fetched one, carrying the token over, refreshes the cached avatar, sets the push alias, posts a
 * LoginEvent and finishes the screen.
 */
package com.qualalia.android.xiaocheng.view.activity.user.login;

import com.qualalia.android.xiaocheng.Constants;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.events.LoginEvent;
import com.qualalia.android.xiaocheng.model.LoginInfo;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.user.information.MobileCodeActivity;
import com.loopj.android.http.RequestParams;

import cn.jpush.android.api.JPushInterface;

import de.greenrobot.event.EventBus;

/**
 * 第三方账号首次登录时绑定手机号（extra "bind_id"），绑定后完成登录。
 * LoginActivity 此时已返回，MainActivity 收到 LoginEvent 后刷新侧栏并登录聊天。
 */
public class LoginBindMobileActivity extends MobileCodeActivity {

    /**
     * Token from the bind response, kept so getUserInfo can copy it onto the fetched User.
     */
    private String token;

    @Override
    public void initView() {
        super.initView();
        title.setText("绑定手机号");
    }

    @Override
    public int codeType() {
        // Code type the parent screen sends with its verification code request.
        return 3;
    }

    @Override
    public void submit() {
        RequestParams params = codeParams();
        params.put("bind_id", getIntent().getStringExtra("bind_id"));
        NetworkManager.otherLoginBindMobile(this, params, new CallBack.CommonCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo data) {
                // A null response leaves the session unchanged and the screen open, with no
                // message.
                if (data != null) {
                    token = data.getToken_key();
                    // Set globally before the profile requests are made, so the session already
                    // counts as logged in.
                    MyApplication.token = token;
                    MyApplication.isLogin = true;
                    getUserInfo();
                    getUserInfo1();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(LoginBindMobileActivity.this, msg);
            }
        });
    }

    public void getUserInfo() {
        NetworkManager.getUserInfo(this, AppUtils.getParams(this), new CallBack.CommonCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    // The old avatar file is removed before the new one is saved, so a previous
                    // account's picture is not left behind.
                    if (Constants.userIconFile.exists()) {
                        Constants.userIconFile.delete();
                    }
                    user.setToken_key(token);
                    DbService dbService = DbService.getInstance(LoginBindMobileActivity.this).setUserDao();
                    // Existing rows are cleared first, so the table holds only this user.
                    dbService.deleteAllUser();
                    dbService.saveUser(user);
                    ImageUtils.savaUserIcon(user.getTx_pic(), LoginBindMobileActivity.this);
                    JPushInterface.setAliasAndTags(getApplicationContext(), user.getUser_id(), null, null);
                    EventBus.getDefault().post(new LoginEvent("login"));
                    reqWeiXinAppId();
                    // The screen closes only after a non-null profile arrives; on failure it stays
                    // open.
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(LoginBindMobileActivity.this, msg);
            }
        });
    }
}
