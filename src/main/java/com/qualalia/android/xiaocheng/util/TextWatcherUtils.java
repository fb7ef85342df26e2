/*
 * An EditTextLimitTextWatcher preset with a message that states the limit; a maxLength of 50 gives
 * "最多输入50个字".
 */
package com.qualalia.android.xiaocheng.util;

import android.content.Context;
import android.widget.EditText;

import com.qualalia.android.xiaocheng.interfaces.EditTextLimitTextWatcher;

/**
 * 输入框最多 maxLength 个字
 */
public class TextWatcherUtils extends EditTextLimitTextWatcher {

    public TextWatcherUtils(EditText editText, int maxLength, Context context) {
        super(context, editText, maxLength, "最多输入" + maxLength + "个字");
    }
}
