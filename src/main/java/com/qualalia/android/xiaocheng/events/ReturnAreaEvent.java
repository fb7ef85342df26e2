/*
 * Carries one message string, set once at construction and returned unchanged.
 */
package com.qualalia.android.xiaocheng.events;

public class ReturnAreaEvent {
    private String mMsg;

    public ReturnAreaEvent(String msg){
        mMsg = msg;
    }

    public String getMsg(){
        return mMsg;
    }
}
