package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnRemindSureClickListener;

/**
 * New version notice: title and release notes; its one button starts the update through the
 * listener. Touching outside does not close it.
 */
public class UpdateVersionDialog extends Dialog {

    public UpdateVersionDialog(Context context, final OnRemindSureClickListener listener, String title, String content) {
        super(context, R.style.dialog);
        setContentView(R.layout.update_version_dialog);
        // Only outside touches are ignored. The back key can still cancel the dialog without
        // calling the listener.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.text_update_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.text_update_dialog_content)).setText(content);
        findViewById(R.id.btn_update_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets null as its second argument. The dialog closes after the
                // listener returns.
                listener.onClick(v, null);
                dismiss();
            }
        });
    }
}
