/*
 * Binds a phone number through the shared mobile-and-code form, requesting codes with type 3. On a
 * non-null reply, the locally stored user gets the returned mobile and a mobile_verify of 1. When
 * the reply also carries a token, that token replaces both the stored one and MyApplication.token.
 * The activity then returns RESULT_OK and closes.
 */
package com.qualalia.android.xiaocheng.view.activity.user.information;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.model.BindMobile;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;

/**
 * 绑定手机号：成功后更新本地用户的手机号、验证状态和 token
 */
public class BindMobileActivity extends MobileCodeActivity {

    @Override
    public void initView() {
        super.initView();
        // title is looked up in super.initView, so the super call has to come first.
        title.setText("绑定手机");
    }

    @Override
    public int codeType() {
        return 3;
    }

    @Override
    public void submit() {
        NetworkManager.bindMobile(this, codeParams(), new CallBack.CommonCallback<BindMobile>() {
            @Override
            public void onSuccess(BindMobile data) {
                // A null payload ends the callback quietly: no toast, no result, and the screen
                // stays open.
                if (data != null) {
                    DbService dbService = DbService.getInstance(BindMobileActivity.this).setUserDao();
                    // The local user is read under the fixed key 1L. If none is stored, the
                    // database step is skipped, but the toast and RESULT_OK still follow.
                    User user = dbService.loadUser(1L);
                    if (user != null) {
                        user.setMobile(data.getMobile());
                        user.setMobile_verify(1);
                        // An empty token leaves both the stored token and the in-memory token
                        // unchanged.
                        if (!StrUtil.isEmpty(data.getToken_key())) {
                            user.setToken_key(data.getToken_key());
                            MyApplication.token = data.getToken_key();
                        }
                        dbService.saveUser(user);
                    }
                    ToastUtils.makeToast(BindMobileActivity.this, "绑定成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(BindMobileActivity.this, msg);
            }
        });
    }
}
