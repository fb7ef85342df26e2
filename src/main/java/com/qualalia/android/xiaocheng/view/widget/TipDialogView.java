/*
 * Sets the tip text from the type, makes the button close the dialog, and shows itself from inside
 * the constructor.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;

/**
 * Tip shown as soon as it is built. Type 11: not enough friends invited; 12: the seckill is over.
 */
public class TipDialogView extends Dialog {
    private Button sure;

    public TipDialogView(Context context, int type) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.tip_dialog);
        TextView content = (TextView) findViewById(R.id.text_tip_dialog_content);
        // Any type other than 11, not only 12, gets the seckill text.
        content.setText(type == 11 ? "邀请人数未达到要求，快去邀请好友吧" : "晚了一步，秒杀已结束");
        sure = (Button) findViewById(R.id.btn_tip_dialog_sure);
        // A view holds one click listener, so a later setPositiveButton replaces this one and must
        // call dismiss itself if the dialog should close.
        setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Shown at construction, so callers don't call show; setPositiveButton afterwards changes
        // the button of the dialog already on screen.
        show();
    }

    public void setPositiveButton(View.OnClickListener listener) {
        sure.setOnClickListener(listener);
    }
}
