/*
 * Shows a confirmation dialog with a title and cancel, confirm and close controls. Only confirm
 * calls the supplied OnRemindSureClickListener, passing the id given to setId. Every control then
 * closes the dialog.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnRemindSureClickListener;

public class RemindDialog extends Dialog {
    private Context context;
    private OnRemindSureClickListener onClick;
    /**
     * Passed to the listener on confirm; it is null unless setId is called before the click.
     */
    private String id;

    public RemindDialog(Context context, OnRemindSureClickListener onClick, String title) {
        super(context, R.style.dialog);
        this.context = context;
        this.onClick = onClick;
        init(title);
    }

    public void init(String titleText) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remind_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.text_remind_dialog_title);
        Button cancel = (Button) view.findViewById(R.id.btn_remind_dialog_cancel);
        Button sure = (Button) view.findViewById(R.id.btn_remind_dialog_sure);
        ImageView cha = (ImageView) view.findViewById(R.id.image_remind_dialog_close);
        cancel.setOnClickListener(onClickListener);
        sure.setOnClickListener(onClickListener);
        cha.setOnClickListener(onClickListener);
        title.setText(titleText);

        setContentView(view);
        Window window = getWindow();
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width is the screen width less 80 pixels, so a 1080-pixel-wide display gives a
        // 1000-pixel dialog.
        lp.width = wm.getDefaultDisplay().getWidth() - 80;
        window.setAttributes(lp);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_remind_dialog_sure:
                    // The listener runs before dismiss and receives the clicked view and the
                    // current id.
                    onClick.onClick(v, id);
                    break;
            }
            // Runs for every id, so cancel and the close icon only dismiss.
            dismiss();
        }
    };

    public void setId(String id) {
        this.id = id;
    }
}
