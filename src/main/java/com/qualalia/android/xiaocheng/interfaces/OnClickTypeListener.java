/*
 * Callback taking the clicked View as its only argument.
 */
package com.qualalia.android.xiaocheng.interfaces;

import android.view.View;

public interface OnClickTypeListener {
    void onClick(View view);
}
