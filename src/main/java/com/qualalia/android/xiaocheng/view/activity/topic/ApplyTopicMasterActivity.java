/*
 * Screen where the user checks the conditions for becoming a topic master and submits the
 * application. Every onResume calls verify(), which sends the id from the launching intent and
 * delivers the server's answer to this activity's onSuccess. That answer goes to setView, which
 * marks each satisfied condition, hides its action link and may set flg. onClick sends the action
 * links to the screens that fulfil each condition, and the apply button calls apply() only once
 * flg is true. Because verify() runs on every resume, returning from those screens refreshes the
 * checklist.
 */
package com.qualalia.android.xiaocheng.view.activity.topic;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.VerifyApplyTopicMaster;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.MyScoreActivity;
import com.qualalia.android.xiaocheng.view.activity.user.information.BindMobileActivity;
import com.qualalia.android.xiaocheng.view.activity.user.information.UserInformationActivity;
import com.loopj.android.http.RequestParams;

/**
 * 申请成为题主
 */
public class ApplyTopicMasterActivity extends BaseActivity implements CallBack.CommonCallback<VerifyApplyTopicMaster> {

    @BindView(R.id.text_top_title)
    TextView title;

    @BindView(R.id.image_apply_topic_upload_icon)
    ImageView imgUploadIcon;

    @BindView(R.id.text_apply_topic_upload_icon)
    TextView uploadIcon;

    @BindView(R.id.image_apply_topic_bind_mobile)
    ImageView imgBindMobile;

    @BindView(R.id.text_apply_topic_bind_mobile)
    TextView bindMobile;

    @BindView(R.id.image_apply_topic_upgrade)
    ImageView imgUpgrade;

    @BindView(R.id.text_apply_topic_upgrade)
    TextView upgrade;

    @BindView(R.id.text_apply_topic_hint)
    TextView topicHint;

    @BindView(R.id.btn_apply_topic)
    Button apply;

    /**
     * Read from the "id" intent extra in initData and sent as the id parameter with both the
     * verify and apply requests; stays null if the extra is absent.
     */
    private String id;
    /**
     * Set true in setView only when status is 4 and every condition is met; it gates the apply
     * button and is never set back to false in this class.
     */
    private boolean flg = false;



    @Override
    public int initContentView() {
        return R.layout.apply_topic_master;
    }

    @Override
    public void initView() {
        title.setText("申请成为题主");
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            id = intent.getStringExtra("id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back from the avatar, mobile-binding
        // or score screens re-checks the conditions.
        verify();
    }

    public void verify(){
        RequestParams params  = AppUtils.getParams(this);
        params.put("id", id);
        // This activity is the callback, so the result arrives in onSuccess or onFailure below.
        NetworkManager.verifyApplyTopicMaster(this, params, this);
    }

    public void setView(VerifyApplyTopicMaster data){
        // A flag equal to 1 marks its condition as met: the icon is swapped to the gou30 image and
        // the link that fulfils it is hidden. Any other value leaves the default layout in place.
        if(data.getIs_grade() == 1){
            imgUpgrade.setImageResource(R.mipmap.gou30);
            upgrade.setVisibility(View.GONE);
        }

        if(data.getIs_mobile() == 1){
            imgBindMobile.setImageResource(R.mipmap.gou30);
            bindMobile.setVisibility(View.GONE);
        }

        if(data.getIs_tx() == 1){
            imgUploadIcon.setImageResource(R.mipmap.gou30);
            uploadIcon.setVisibility(View.GONE);
        }

        if(data.getIs_all() == 1){
            topicHint.setText("已满足申请条件");
        }

        // Status 1 only relabels the button. Submission is enabled only for status 4 with is_all
        // 1; for example, status 4 with is_all 0 leaves flg false, and the button does nothing.
        if(data.getStatus() == 1){ // 审核中
            apply.setText("审核中");
        } else if(data.getStatus() == 4 && data.getIs_all() == 1){ // 满足条件，可以申请
            flg = true;
            apply.setBackgroundResource(R.drawable.btn_green_solid);
        }
    }

    /**
     * Submits with the same id; success only shows a toast and does not call verify(), so the
     * screen keeps its state until the next resume.
     */
    public void apply(){
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        NetworkManager.applyTopicMaster(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(ApplyTopicMasterActivity.this, "您已成功提交题主申请，请等待审核");
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(ApplyTopicMasterActivity.this, msg);
            }
        });
    }

    @OnClick({R.id.top_title_return, R.id.btn_apply_topic, R.id.text_apply_topic_upload_icon, R.id.text_apply_topic_bind_mobile, R.id.text_apply_topic_upgrade})
    public void onClick(View view) {
        // All five bound views arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.top_title_return:
                finish();
                break;
            case R.id.text_apply_topic_upload_icon: // 上传头像
                Intent intent = new Intent(this, UserInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.text_apply_topic_bind_mobile: // 绑定手机号
                Intent intent2 = new Intent(this, BindMobileActivity.class);
                startActivity(intent2);
                break;
            case R.id.text_apply_topic_upgrade: // 升级
                Intent intent3 = new Intent(this, MyScoreActivity.class);
                startActivity(intent3);
                break;
            case R.id.btn_apply_topic:
                // Taps are ignored until setView has set flg.
                if(flg){
                    apply();
                }
                break;
        }
    }

    @Override
    public void onSuccess(VerifyApplyTopicMaster data) {
        // A null payload is ignored, leaving the checklist as it was.
        if(data != null)
            setView(data);
    }

    @Override
    public void onFailure(String msg) {
        // A failed verify request only shows the message; the screen keeps its defaults.
        ToastUtils.makeToast(this, msg);
    }
}
