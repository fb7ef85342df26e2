/*
 * Shows the user's invite earnings, invite code and friend count, and opens either a QR code
 * dialog or the friend detail screen. initData requests the invite info once, and this activity's
 * own callback fills the four text views. The QR code is fetched again on each button press and
 * shown in a dialog built from the returned url.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.InviteInfo;
import com.qualalia.android.xiaocheng.model.InviteQRCode;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.widget.InviteQRCodeDialog;

/**
 * 邀请好友：邀请收益、邀请码、我的好友、邀请二维码
 */
public class InviteFriendActivity extends BaseActivity implements View.OnClickListener, CallBack.CommonCallback<InviteInfo> {

    private TextView totalIncome;
    private TextView addIncome;
    private TextView inviteCode;
    private TextView lowerNum;

    @Override
    public int initContentView() {
        return R.layout.invite_friend_act;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("邀请好友");
        totalIncome = (TextView) findViewById(R.id.text_invite_total_income);
        addIncome = (TextView) findViewById(R.id.text_invite_add_income);
        inviteCode = (TextView) findViewById(R.id.text_invite_code);
        lowerNum = (TextView) findViewById(R.id.text_invite_lower_num);
        findViewById(R.id.top_title_return).setOnClickListener(this);
        findViewById(R.id.item_invite_friends).setOnClickListener(this);
        findViewById(R.id.btn_invite_qr_code).setOnClickListener(this);
    }

    @Override
    public void initData() {
        NetworkManager.getInviteInfo(this, AppUtils.getParams(this), this);
    }

    @Override
    public void onClick(View view) {
        // initView wires three views to this listener; any other id does nothing.
        switch (view.getId()) {
            case R.id.top_title_return:
                finish();
                break;
            case R.id.item_invite_friends:
                startActivity(new Intent(this, InviteFriendsDetailActivity.class));
                break;
            case R.id.btn_invite_qr_code:
                showQRCode();
                break;
        }
    }

    /**
     * Nothing is cached: each press makes a new request and opens a new dialog.
     */
    public void showQRCode() {
        NetworkManager.getInviteQRCode(this, AppUtils.getParams(this), new CallBack.CommonCallback<InviteQRCode>() {
            @Override
            public void onSuccess(InviteQRCode data) {
                // A null reply opens no dialog and shows no message.
                if (data != null) {
                    new InviteQRCodeDialog(InviteFriendActivity.this, data.getUrl()).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(InviteFriendActivity.this, msg);
            }
        });
    }

    @Override
    public void onSuccess(InviteInfo data) {
        if (data != null) {
            totalIncome.setText(data.getTotal_income());
            addIncome.setText(data.getAdd_income());
            inviteCode.setText(data.getInvite_code());
            // The friend count gets a "人" suffix, so 3 becomes "3人".
            lowerNum.setText(data.getLower_num() + "人");
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failed info request only shows a toast; the four fields keep their layout text.
        ToastUtils.makeToast(this, msg);
    }
}
