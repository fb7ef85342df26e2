/*
 * Callback receiving one text string as its only argument.
 */
package com.qualalia.android.xiaocheng.interfaces;

public interface OnInputSendClickListener {
    void onClick(String text);
}
