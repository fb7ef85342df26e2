/*
 * Long-press callback for a child view, with status, message and position.
 */
package com.qualalia.android.xiaocheng.interfaces;

import android.view.View;

public interface OnItemChildLongClickListener {
    void onLongClick(View v,String status,String msg,int position);
}
