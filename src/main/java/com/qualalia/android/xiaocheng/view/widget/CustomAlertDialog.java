/*
 * Wraps an AlertDialog that shows itself the moment it is constructed, then replaces its window
 * content with a custom layout holding a title, a message, an OK button and a close icon. Callers
 * set text and listeners through the setters after construction, while the dialog is already
 * visible. Back cannot cancel it and the search key is swallowed. By default both OK and close
 * dismiss it, and close() dismisses it from code.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;

/**
 * Description:自定义Dialog
 */

public class CustomAlertDialog {
    private TextView titleView;
    private TextView contentView;
    private AlertDialog ad;
    private Button okView;
    private ImageView closeView;

    public CustomAlertDialog(Context context) {
        ad = new AlertDialog.Builder(context).create();
        // show() must come before setContentView on the window, because the AlertDialog installs
        // its own layout when first shown; setting the custom view afterwards keeps it from being
        // replaced.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_custom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        lp.width = -1;
        lp.height = -2;
        window.setAttributes(lp);
        closeView = (ImageView) window.findViewById(R.id.alert_close);
        titleView = (TextView) window.findViewById(R.id.alert_title);
        contentView = (TextView) window.findViewById(R.id.alert_content);
        okView = (Button) window.findViewById(R.id.alert_ok);
        ad.setCancelable(false);
        ad.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true, meaning consumed, only for the search key; every other key goes on
                // to normal handling, where back is ignored because the dialog is not cancelable.
                boolean isLongPress = false;
                if (keyCode == KeyEvent.KEYCODE_SEARCH) { //展示的时候不响应搜索键
                    isLongPress = true;
                }
                return isLongPress;
            }
        });
        initData();
    }

    private void initData() {
        try {
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    public void dismiss() {
    }

    public void hideCloseButton() {
        closeView.setVisibility(View.GONE);
    }

    public void setButtonText(String text) {
        okView.setText(text);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String value) {
        contentView.setText(value);
    }

    /**
     * This replaces the default dismissing listener on OK, and setOnClickXListener does the same
     * for the close icon, so a replacement listener must call close() itself if the dialog should
     * go away.
     */
    public void setOnClickListener(View.OnClickListener ok) {
        okView.setOnClickListener(ok);
    }

    public void setOnClickXListener(View.OnClickListener close) {
        closeView.setOnClickListener(close);
    }

    public void close() {
        ad.dismiss();
    }
}
