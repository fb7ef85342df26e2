/*
 * Fills the sign-in result layout from a SignIn: the income text, the ad's name and picture, an ad
 * picture that opens the ad and closes the dialog, and a close button.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.HomeRecommendInfo;
import com.qualalia.android.xiaocheng.model.SignIn;
import com.qualalia.android.xiaocheng.util.AdUtil;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;

/**
 * Sign-in result: what it earned and the ad that came with it; tapping the ad opens it.
 */
public class SignInDialog extends Dialog {

    public SignInDialog(final Context context, SignIn signIn) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.sign_in_dialog);
        // getAd_info is used without a null check, so the SignIn must carry an ad.
        final HomeRecommendInfo.AdBean ad = signIn.getAd_info();
        ((TextView) findViewById(R.id.text_sign_in_dialog_income)).setText("签到成功，获得" + signIn.getIncome());
        ((TextView) findViewById(R.id.text_sign_in_dialog_ad)).setText(ad.getAd_name());
        ImageView adPic = (ImageView) findViewById(R.id.image_sign_in_dialog_ad);
        ImageLoadUtil.loadAd(context, ad.getAd_pic(), adPic);
        adPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ad's link through AdUtil, then closes the dialog so it is not left
                // over the opened ad.
                AdUtil.clickAd(context, ad.getAd_url(), 0);
                dismiss();
            }
        });
        findViewById(R.id.image_sign_in_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
