/*
 * Edits the user's signature and saves it through the profile edit request. The title bar, the
 * click routing and sendUserInfo are built for reuse: a subclass swaps the layout, initView and
 * save() and keeps the round trip. That round trip sends one key/value pair and, on success,
 * returns a separate key/value to the caller as RESULT_OK data.
 */
package com.qualalia.android.xiaocheng.view.activity.user.information;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.EditTextLimitTextWatcher;
import com.qualalia.android.xiaocheng.model.EditUserInfo;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.loopj.android.http.RequestParams;

/**
 * 修改个性签名（extra "signature"），保存到服务器后以 "data" 带回
 */
public class ChangeSignatureActivity extends BaseActivity implements View.OnClickListener {

    private EditText signature;

    @Override
    public int initContentView() {
        return R.layout.change_signature_activity;
    }

    @Override
    public void initView() {
        initTitle("个性签名");
        signature = (EditText) findViewById(R.id.edit_change_signature);
        // Prefills the field with the caller's current signature. A missing extra passes null,
        // which setText shows as empty text.
        signature.setText(getIntent().getStringExtra("signature"));
        // The limit of 30 and its message are handed to the watcher, which enforces them while the
        // user types.
        signature.addTextChangedListener(new EditTextLimitTextWatcher(this, signature, 30, "签名最多30个字"));
    }

    /**
     * 标题栏：返回、标题和右侧的“保存”
     */
    public void initTitle(String text) {
        ((TextView) findViewById(R.id.text_top_title)).setText(text);
        // The "保存" label sits in the title bar's right slot. Apart from the back arrow it is the
        // only view given this listener, which is what lets onClick treat any other click as a
        // save.
        TextView save = (TextView) findViewById(R.id.text_top_title_right);
        save.setText("保存");
        save.setOnClickListener(this);
        findViewById(R.id.top_title_return).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_title_return) {
            finish();
        } else {
            // Any click other than the back arrow calls save(), so a subclass that overrides
            // save() submits through this same path.
            save();
        }
    }

    public void save() {
        // The trimmed text is both sent and returned under "data", so the caller receives exactly
        // what the server stored.
        String text = signature.getText().toString().trim();
        sendUserInfo("signature", text, "data", text);
    }

    /**
     * 把资料的一项提交到服务器，成功后以 resultKey 带回 result
     */
    public void sendUserInfo(String key, String value, final String resultKey, final String result) {
        // Parameters are built fresh on each call, so the request carries only the common
        // parameters plus this one field.
        RequestParams params = AppUtils.getParams(this);
        params.put(key, value);
        NetworkManager.editUserInfo(this, params, new CallBack.CommonCallback<EditUserInfo>() {
            @Override
            public void onSuccess(EditUserInfo data) {
                // The EditUserInfo reply is not read. The caller gets the locally known result
                // instead.
                Intent intent = new Intent();
                intent.putExtra(resultKey, result);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the screen stays open, so the user can retry the save.
                ToastUtils.makeToast(ChangeSignatureActivity.this, msg);
            }
        });
    }
}
