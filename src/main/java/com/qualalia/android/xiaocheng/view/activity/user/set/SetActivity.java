/*
 * Shows settings with an about entry and a logout button that is visible only while MyApplication
 * reports a logged-in user. Logging out clears the stored user rows and the in-memory session,
 * logs out of the chat client and finishes with RESULT_OK.
 */
package com.qualalia.android.xiaocheng.view.activity.user.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;

/**
 * 设置：关于我们、退出登录（返回 RESULT_OK 表示已退出）
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int initContentView() {
        return R.layout.set_activity;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("设置");
        findViewById(R.id.top_title_return).setOnClickListener(this);
        findViewById(R.id.item_set_about).setOnClickListener(this);
        View logout = findViewById(R.id.btn_set_logout);
        logout.setOnClickListener(this);
        // Visibility is decided once, when the view is built.
        logout.setVisibility(MyApplication.isLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_return:
                finish();
                break;
            case R.id.item_set_about:
                Intent intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.btn_set_logout:
                logout();
                break;
        }
    }

    public void logout() {
        // The persisted user goes first, then the global token, user and login flag are reset.
        DbService.getInstance(this).setUserDao().deleteAllUser();
        MyApplication.token = "";
        MyApplication.user = null;
        MyApplication.isLogin = false;
        EMClient.getInstance().logout(true);
        // RESULT_OK tells the caller that the user has logged out.
        setResult(RESULT_OK);
        finish();
    }
}
