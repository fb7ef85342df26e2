/*
 * Callback receiving one int state value as its only argument.
 */
package com.qualalia.android.xiaocheng.interfaces;

public interface OnTouchHomeListener {
    void onTouch(int state);
}
