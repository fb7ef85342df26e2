/*
 * Reuses the inherited publish screen for tip-off posts: it puts type 1 and a title on the intent
 * before the inherited setup runs, and sends the form to the tip-off endpoint.
 */
package com.qualalia.android.xiaocheng.view.activity.lifeShow;

import com.loopj.android.http.RequestParams;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;

/**
 * 爆料：发帖页面（标题、内容、图片、位置、话题，is_baoliao 默认 1），提交到爆料接口
 */
public class PublishBaoLiaoActivity extends PublishActivity {

    @Override
    public void initView() {
        getIntent().putExtra("type", 1).putExtra("title", "爆料");
        super.initView();
    }

    @Override
    public void post(RequestParams params, CallBack.CommonCallback callback) {
        NetworkManager.publishBaoliao(this, params, callback);
    }
}
