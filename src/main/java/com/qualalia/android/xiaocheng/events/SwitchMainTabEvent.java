/*
 * Carries one int, fixed at construction; getMsg returns it unchanged.
 */
package com.qualalia.android.xiaocheng.events;

public class SwitchMainTabEvent {
    private int mMsg;

    public SwitchMainTabEvent(int msg){
        mMsg = msg;
    }

    public int getMsg(){
        return mMsg;
    }
}
