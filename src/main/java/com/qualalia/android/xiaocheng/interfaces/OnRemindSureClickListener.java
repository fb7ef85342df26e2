/*
 * Callback receiving the clicked View and one data string.
 */
package com.qualalia.android.xiaocheng.interfaces;

import android.view.View;

public interface OnRemindSureClickListener {
    void onClick(View v,String data);
}
