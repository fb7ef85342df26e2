/*
 * Shows how to bind a WeChat account for withdrawals and fetches the QR code to scan. BaseActivity
 * calls initContentView for the layout, then initView fills in the title and three HTML-styled
 * step texts. initView also lets a long press save the QR image. initData requests the QR from the
 * network with this activity as its callback, and onSuccess loads the returned image URL into the
 * same ImageView. The QR the user saves is whatever that view holds at the moment of the press.
 */
package com.qualalia.android.xiaocheng.view.activity.user.wallet;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.BindWechatQr;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ImageUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

/**
 * 描述    ：绑定微信
 */

public class BindWechatActivity extends BaseActivity implements CallBack.CommonCallback<BindWechatQr> {
    @BindView(R.id.text_top_title)
    TextView title;

    @BindView(R.id.image_wechat_bind)
    ImageView image;
    @BindView(R.id.text_wechat_bind_step1)
    TextView step1;
    @BindView(R.id.text_wechat_bind_step2)
    TextView step2;
    @BindView(R.id.text_wechat_bind_step3)
    TextView step3;

    @Override
    public int initContentView() {
        return R.layout.wechat_bind_act;
    }

    @Override
    public void initView() {
        title.setText("微信绑定");

        String s1 = "<b>步骤一</b>：截屏或长按保存二维码，打开微信扫一扫，再点右上角从相册选取二维码，自动识别。也可搜索微信公众号<font color='#f06f1a'>citylifeapp</font>";
        String s2 = "<b>步骤二</b>：关注\"城市生活APP\"微信服务号，完成绑定";
        String s3 = "<b>步骤三</b>：申请提现，等待审核通过、到账";
        // Html.fromHtml turns the bold step labels and the coloured font tag in s1 into styled
        // spans rather than literal markup.
        step1.setText(Html.fromHtml(s1));
        step2.setText(Html.fromHtml(s2));
        step3.setText(Html.fromHtml(s3));

        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    // Converts the drawable currently shown in the ImageView to a bitmap and
                    // writes it as "qr.jpeg". Only an IOException is caught here.
                    ImageUtils.saveFile(BindWechatActivity.this,
                            ImageUtils.drawableToBitmap(image.getDrawable()),
                            "qr.jpeg");
                    ToastUtils.makeToast(BindWechatActivity.this, "保存图片成功");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.makeToast(BindWechatActivity.this, "保存图片失败");
                }
                // Returning false reports the long press as not consumed, so the view's normal
                // click handling still proceeds.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Starts from the common parameters AppUtils builds for this context and adds source = 2
        // before the QR request.
        RequestParams params = AppUtils.getParams(this);
        params.put("source", 2);
        NetworkManager.getWechatBindQr(this, params, this);

    }

    @OnClick(R.id.top_title_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(BindWechatQr data) {
        if (data != null) {
            ImageLoadUtil.loadPosts(this, data.getQr_img(), image);
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
