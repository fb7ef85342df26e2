/*
 * Callback for a dialog row: view, title, message, position, type and a TextView.
 */
package com.qualalia.android.xiaocheng.interfaces;

import android.view.View;
import android.widget.TextView;

public interface OnDialogItemClickListener {
    void onClick(View view,String title,String msg,int position,String type,TextView textView);
}
