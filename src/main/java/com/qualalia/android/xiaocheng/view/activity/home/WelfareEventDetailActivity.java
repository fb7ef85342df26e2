/*
 * Loads one welfare event by the "id" extra and lets a logged-in user sign up for it. initData
 * requests the detail with this activity as the callback. onSuccess fills the image, title, status
 * and time, a count and the content, and decides whether the join button shows. Tapping join opens
 * EventFormDialog prefilled with the stored user's mobile, or opens LoginActivity when not logged
 * in. Confirming the dialog posts the form, and on success calls initData again so the page
 * redraws from fresh data.
 */
package com.qualalia.android.xiaocheng.view.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.interfaces.OnEventFormSureListener;
import com.qualalia.android.xiaocheng.model.EventDetail;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.widget.EventFormDialog;

/**
 * 福利活动详情（extra "id" 活动id），报名填写姓名、手机号和人数
 */
public class WelfareEventDetailActivity extends BaseActivity implements CallBack.CommonCallback<EventDetail> {
    /**
     * Event id, assigned in initData and reused by the sign-up request.
     */
    private String id;
    private ImageView image;
    private TextView title;
    private TextView time;
    private TextView number;
    private TextView content;
    private Button join;

    @Override
    public int initContentView() {
        return R.layout.welfare_event_detail_activity;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("活动详情");
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        image = (ImageView) findViewById(R.id.image_welfare_detail);
        title = (TextView) findViewById(R.id.text_welfare_detail_title);
        time = (TextView) findViewById(R.id.text_welfare_detail_time);
        number = (TextView) findViewById(R.id.text_welfare_detail_number);
        content = (TextView) findViewById(R.id.text_welfare_detail_content);
        join = (Button) findViewById(R.id.btn_welfare_detail_join);
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isLogin) {
                    // The prefilled mobile comes from the user row with key 1 in the local
                    // database.
                    String mobile = DbService.getInstance(WelfareEventDetailActivity.this).setUserDao().loadUser(1L).getMobile();
                    new EventFormDialog(WelfareEventDetailActivity.this, onEventFormSureListener, mobile).showDialog();
                } else {
                    startActivity(new Intent(WelfareEventDetailActivity.this, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        showLoading();
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        NetworkManager.getEventDetail(this, params, this);
    }

    @Override
    public void onSuccess(EventDetail data) {
        if (data == null) {
            noData();
            return;
        }
        dismissLoading();
        ImageLoadUtil.loadPosts(this, data.getPic_url(), image);
        title.setText(data.getAct_name());
        // Status 1 gives the in-progress label and any other value gives the ended label, each
        // followed by the event time.
        time.setText((data.getStatus() == 1 ? "正在进行 " : "已结束 ") + data.getTime());
        // The join flag picks which count is shown. With is_join 1 the text shows the fact_num
        // participant count; otherwise it shows the click_num interest count.
        number.setText(data.getIs_join() == 1 ? "已有" + data.getFact_num() + "人参加" : "已有" + data.getClick_num() + "人感兴趣");
        content.setText(data.getContent());
        // 进行中且可报名时显示报名按钮
        join.setVisibility(data.getStatus() == 1 && data.getIs_join() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String msg) {
        if (AppUtils.isNetworkAvailable(this)) {
            // Unlike the list screens, a failure while the network is available shows the no-data
            // view, not load-failure.
            noData();
        } else {
            noNetwork();
        }
    }

    /**
     * 报名：姓名、手机号、人数
     */
    OnEventFormSureListener onEventFormSureListener = new OnEventFormSureListener() {
        @Override
        public void onClick(String name, String mobile, int num) {
            // Name, mobile and num come from the dialog, and the event id field supplies "id".
            RequestParams params = AppUtils.getParams(WelfareEventDetailActivity.this);
            params.put("id", id);
            params.put("name", name);
            params.put("mobile", mobile);
            params.put("num", num);
            NetworkManager.postEventForm(WelfareEventDetailActivity.this, params, new CallBack.CommonCallback() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.makeToast(WelfareEventDetailActivity.this, "报名成功");
                    // Reloading through initData shows the loading view again and refetches, so
                    // counts and button visibility are redrawn from the server's answer.
                    initData();
                }

                @Override
                public void onFailure(String msg) {
                    // The server's failure message is shown as it arrives.
                    ToastUtils.makeToast(WelfareEventDetailActivity.this, msg);
                }
            });
        }
    };
}
