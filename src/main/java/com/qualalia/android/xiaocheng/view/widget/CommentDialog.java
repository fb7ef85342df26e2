/*
 * Holds one comment input bar whose send result depends on two calls: setKey supplies the listener
 * and fills the field with the draft stored under the key, and showDialog fixes the cid attached
 * to the send. Until setKey has run, tapping send does nothing, because the listener is still
 * null.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.util.StrUtil;

/**
 * Comment input bar at the bottom of the screen. setKey brings back the draft saved under its key;
 * sending non-empty text reports it with the cid given to showDialog, then clears and closes.
 */
public class CommentDialog extends Dialog {
    private Context context;
    private EditText editText;
    private ImageView textSend;
    /**
     * Target id passed through to the listener, null until showDialog is first called.
     */
    private String cid;
    private OnCommentClickListener listener;

    public interface OnCommentClickListener {
        void OnClick(View v, String comment, String cid);
    }

    public CommentDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.comment_dialog, null);
        editText = (EditText) view.findViewById(R.id.edit_comment_dialog);
        textSend = (ImageView) view.findViewById(R.id.image_comment_dialog_send);
        textSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = editText.getText().toString().trim();
                // Empty or blank text, or no listener yet, leaves the field and the dialog as they
                // are.
                if (!StrUtil.isEmpty(comment) && listener != null) {
                    listener.OnClick(v, comment, cid);
                    editText.setText("");
                    dismiss();
                }
            }
        });
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // The window is pinned to the bottom, stretched to full width, and asks for the soft
        // keyboard to stay shown while the dialog is visible.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void showDialog(String cid) {
        this.cid = cid;
        show();
        // Focus is requested after show, once the window exists.
        editText.requestFocus();
    }

    public void setKey(String key, OnCommentClickListener listener) {
        this.listener = listener;
        editText.setText(StrUtil.getComment(context, key));
        // The cursor goes to the end of the restored draft.
        editText.setSelection(editText.length());
    }

    /**
     * Exposed so callers can read or change the field and the send icon directly.
     */
    public EditText getEditText() {
        return editText;
    }

    public ImageView getTextSend() {
        return textSend;
    }

    /**
     * Hides the soft keyboard once the dialog has closed.
     */
    public void onDismiss() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
