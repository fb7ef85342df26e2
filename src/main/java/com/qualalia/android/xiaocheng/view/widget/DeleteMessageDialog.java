/*
 * A small delete prompt whose only action is tapping the delete text, which reports the message's
 * relation_id and list position to the OnMessageDeleteListener given at construction. The click
 * reads both fields at tap time, so the caller sets them through the setters before showing;
 * unset, position is 0 and relation_id is null. The dialog does not dismiss itself on that tap.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnMessageDeleteListener;

public class DeleteMessageDialog extends Dialog {
    private Context context;
    private OnMessageDeleteListener onMessageDeleteListener;
    private String relation_id;
    private int position;

    public DeleteMessageDialog(Context context, OnMessageDeleteListener onMessageDeleteListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.onMessageDeleteListener = onMessageDeleteListener;
        init();
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.delete_dialog, null);
        TextView text = (TextView) v.findViewById(R.id.text_delete_message_dialog);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMessageDeleteListener.OnClick(relation_id, position);
            }
        });
        setContentView(v);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        // Size scales with the display: on a 1080×1920 screen, height is 1920/11 = 174 px by
        // integer division and width is (int)(1080×0.7) = 756 px.
        lp.height = display.getHeight() / 11;
        lp.width = (int) (display.getWidth() * 0.7);
        dialogWindow.setAttributes(lp);
    }
}
