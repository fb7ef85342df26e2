/*
 * Shows short toasts through one shared static Toast and cancels the previous one before making a
 * new one, so messages replace each other instead of queueing; a null context shows nothing.
 */
package com.qualalia.android.xiaocheng.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 单例模式Toast
 */
public class ToastUtils {
    private static Toast mToast;

    public   static void makeToast(Context context,String s) {
        if (context !=null) {
            if (mToast == null) {
                mToast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
            } else {
                cancelToast();
                mToast = Toast.makeText(context,s,Toast.LENGTH_SHORT);

            }
            mToast.show();

        }
    }

    public static void cancelToast(){
        if (mToast !=null) {
            mToast.cancel();
        }
    }
}
