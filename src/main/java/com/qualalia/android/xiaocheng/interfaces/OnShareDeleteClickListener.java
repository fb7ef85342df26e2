/*
 * Callback receiving an account string and an int type together.
 */
package com.qualalia.android.xiaocheng.interfaces;

public interface OnShareDeleteClickListener {
    void onClick(String friendAccount, int type);
}
