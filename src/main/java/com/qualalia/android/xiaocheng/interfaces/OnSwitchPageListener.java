/*
 * Callback receiving one int page number as its only argument.
 */
package com.qualalia.android.xiaocheng.interfaces;

public interface OnSwitchPageListener {
    void onListener(int page);
}
