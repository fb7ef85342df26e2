/*
 * Fetches one system notice by the "id" extra. It writes the notice title into the inherited top
 * title and its HTML body into the inherited content view through writetHtml. A null result or a
 * failed request leaves the page as TextActivity set it up.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import com.qualalia.android.xiaocheng.model.SystemMessageDetail;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.loopj.android.http.RequestParams;

/**
 * 系统通知详情：按 "id" 取通知，标题和正文显示在 TextActivity 的页面里
 */
public class SystemNoticeDetailActivity extends TextActivity implements CallBack.CommonCallback<SystemMessageDetail> {

    @Override
    public void initData() {
        RequestParams params = AppUtils.getParams(this);
        params.put("id", getIntent().getStringExtra("id"));
        NetworkManager.getSystemMessageDetail(this, params, this);
    }

    @Override
    public void onSuccess(SystemMessageDetail data) {
        if (data != null) {
            mTopTitle.setText(data.getMsg_title());
            mContent.writetHtml(data.getMsg_content());
        }
    }

    @Override
    public void onFailure(String msg) {
    }
}
