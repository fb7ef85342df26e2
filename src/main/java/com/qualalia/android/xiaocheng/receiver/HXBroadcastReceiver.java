/*
 * Extends BroadcastReceiver with an empty onReceive, so a delivered broadcast changes no state.
 */
package com.qualalia.android.xiaocheng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * MainActivity 为 "com.example.mybroadcast.MY_BROADCAST" 注册的接收者；应用里没有发送这个广播的地方，收到时不做事
 */
public class HXBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
