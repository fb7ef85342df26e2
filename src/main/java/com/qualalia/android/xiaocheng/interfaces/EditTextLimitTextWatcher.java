/*
 * TextWatcher that keeps an EditText at no more than maxLen characters. After any change that goes
 * over the limit, it cuts the excess from the end, puts the cursor at the new end, and shows the
 * toast text.
 */
package com.qualalia.android.xiaocheng.interfaces;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.qualalia.android.xiaocheng.util.ToastUtils;

/**
 * 限制输入长度，超出时截断并提示
 */
public class EditTextLimitTextWatcher implements TextWatcher {
    private Context context;
    private EditText editText;
    private int maxLen;
    private String toastText;

    public EditTextLimitTextWatcher(Context context, EditText editText, int maxLen, String toastText) {
        this.context = context;
        this.editText = editText;
        this.maxLen = maxLen;
        this.toastText = toastText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting inside afterTextChanged fires this watcher again. The length then equals
        // maxLen, so the second pass does nothing.
        if (s.length() > maxLen) {
            // Removes from the end, whatever was typed. With maxLen 5 and 8 characters, positions
            // 5 to 8 are dropped, even if the insert was in the middle.
            s.delete(maxLen, s.length());
            editText.setSelection(maxLen);
            ToastUtils.makeToast(context, toastText);
        }
    }
}
