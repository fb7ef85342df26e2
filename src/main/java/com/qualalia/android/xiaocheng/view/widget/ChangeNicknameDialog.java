/*
 * Nickname-editing dialog with a text box capped through EditTextLimitTextWatcher, a cancel button
 * that just closes, and a confirm button that hands the entered text to the caller's
 * onSureClickListener before closing. The constructor runs init, so editText exists before
 * setEditText can prefill it. The window is made transparent and sized to 90% of the display
 * width.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.EditTextLimitTextWatcher;

public class ChangeNicknameDialog extends Dialog {

    /**
     * Assigned in init; setEditText writes here and the confirm handler reads from here.
     */
    private EditText editText;

    private EditTextLimitTextWatcher textWatcher;

    public ChangeNicknameDialog(Context context, int themeResId, onSureClickListener onSureClickListener) {
        super(context, themeResId);
        init(context, onSureClickListener);
    }

    public void init(Context context, onSureClickListener onSureClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.change_nickname_dialog, null);
        setContentView(view);

        editText = (EditText) view.findViewById(R.id.edit_change_nickname);
        Button cancel = (Button) view.findViewById(R.id.btn_change_nickname_cancel);
        Button sure = (Button) view.findViewById(R.id.btn_change_nickname_sure);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, with null content only when getText returns
                // null; an empty box yields an empty string, not null.
                onSureClickListener.onClick(view, editText.getText() == null ? null : editText.getText().toString());
                dismiss();
            }
        });

        // The watcher gets the box, a limit of 16 and the message text passed to it, and is
        // attached only after the buttons are wired.
        textWatcher = new EditTextLimitTextWatcher(context, editText, 16, "昵称长度为1-16位");
        editText.addTextChangedListener(textWatcher);

        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        //去掉dialog的默认外边距边框
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Truncated to an int: a 1080-pixel-wide display gives 972.
        lp.width = (int) (display.getWidth() * 0.9); //宽度为屏幕90%
        dialogWindow.setAttributes(lp);

    }

    /**
     * setText fires the attached TextWatcher too, so prefilled text goes through the same watcher
     * as typed text.
     */
    public void setEditText(String content) {
        editText.setText(content);
    }

    public interface onSureClickListener {
        void onClick(View view, String content);
    }

}
