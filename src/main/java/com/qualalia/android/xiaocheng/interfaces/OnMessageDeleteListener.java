/*
 * Callback receiving an account string and an int type; method named OnClick.
 */
package com.qualalia.android.xiaocheng.interfaces;

public interface OnMessageDeleteListener {
    void OnClick(String friendAccount, int type);
}
