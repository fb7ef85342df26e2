/*
 * Reuses the feedback form for business cooperation: it relabels the screen, shows the name and
 * phone fields and overrides send. FeedbackActivity's content check therefore runs first; this
 * screen then adds name and phone and posts to the cooperation endpoint with the inherited
 * callback.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import android.view.View;

import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.loopj.android.http.RequestParams;

/**
 * 商务合作：姓名、电话和合作内容，表单同意见反馈
 */
public class BusinessCooperateActivity extends FeedbackActivity {

    @Override
    public void initView() {
        super.initView();
        title.setText("商务合作");
        name.setVisibility(View.VISIBLE);
        mobile.setVisibility(View.VISIBLE);
        content.setHint("请输入合作内容");
    }

    @Override
    public void send(RequestParams params) {
        // Name and phone are required here, unlike in feedback; content is already in params.
        if (ViewUtils.isEmpty(name) || ViewUtils.isEmpty(mobile)) {
            ToastUtils.makeToast(this, "请填写姓名和联系电话");
            return;
        }
        params.put("name", name.getText().toString().trim());
        params.put("mobile", mobile.getText().toString().trim());
        NetworkManager.businessCooperation(this, params, callback);
    }
}
