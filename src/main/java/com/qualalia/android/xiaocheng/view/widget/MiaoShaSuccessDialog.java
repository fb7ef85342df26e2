package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;

import com.qualalia.android.xiaocheng.R;

/**
 * Red packet won: the caller fills tv_top_price and bottom_price and wires iv_confirm.
 */
public class MiaoShaSuccessDialog extends Dialog {

    public MiaoShaSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The layout is set here, so the caller can find its views right after construction.
        setContentView(R.layout.miaosha_success_dialog);
    }
}
