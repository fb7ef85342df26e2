/*
 * Carries one message string, fixed when the event is built and returned unchanged.
 */
package com.qualalia.android.xiaocheng.events;

public class CloseActivityEvent {
    private String mMsg;

    public CloseActivityEvent(String msg){
        mMsg = msg;
    }

    public String getMsg(){
        return mMsg;
    }
}
