/*
 * Callback for a child view click, with data, flag, position and nickname.
 */
package com.qualalia.android.xiaocheng.interfaces;

import android.view.View;

public interface OnPostsChildClickListener {
    void onClick(View v,String data,int flag,int position,String nickName);
}
