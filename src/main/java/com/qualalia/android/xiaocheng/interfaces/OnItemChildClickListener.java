/*
 * Callback for a child view click, with a data string and position.
 */
package com.qualalia.android.xiaocheng.interfaces;

import android.view.View;

public interface OnItemChildClickListener {
    void onClick(View v,String data,int position);
}
