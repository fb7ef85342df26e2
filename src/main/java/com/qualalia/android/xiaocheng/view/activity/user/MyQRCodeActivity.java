/*
 * Shows the user's QR code card, with avatar, nickname, a sex icon and the QR image, all from one
 * request made in initData with this activity as callback; a failure only shows a toast.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.MyQRCode;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;

/**
 * 我的二维码名片（MainActivity 扫码后按其中的用户 id 打开个人主页）
 */
public class MyQRCodeActivity extends BaseActivity implements CallBack.CommonCallback<MyQRCode> {

    private ImageView icon;
    private TextView name;
    private ImageView sex;
    private ImageView qrCode;

    @Override
    public int initContentView() {
        return R.layout.my_qr_code_act;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("我的二维码");
        icon = (ImageView) findViewById(R.id.image_my_qr_icon);
        name = (TextView) findViewById(R.id.text_my_qr_name);
        sex = (ImageView) findViewById(R.id.image_my_qr_sex);
        qrCode = (ImageView) findViewById(R.id.image_my_qr_code);
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        NetworkManager.getQrCode(this, AppUtils.getParams(this), this);
    }

    @Override
    public void onSuccess(MyQRCode data) {
        // A null reply leaves every view as laid out.
        if (data != null) {
            // The avatar and the QR image go through different loaders, loadIcon and loadPosts.
            ImageLoadUtil.loadIcon(this, data.getTx_pic(), icon);
            name.setText(data.getNickname());
            // Only the string "1" picks the male icon; any other value, null included, shows the
            // female icon.
            sex.setImageResource("1".equals(data.getSex()) ? R.mipmap.sex_man : R.mipmap.sex_women);
            ImageLoadUtil.loadPosts(this, data.getQr_url(), qrCode);
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.makeToast(this, msg);
    }
}
