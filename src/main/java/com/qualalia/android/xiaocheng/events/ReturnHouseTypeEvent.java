/*
 * Carries one message string, fixed at construction; no setter lets it change.
 */
package com.qualalia.android.xiaocheng.events;

public class ReturnHouseTypeEvent {
    private String mMsg;

    public ReturnHouseTypeEvent(String msg){
        mMsg = msg;
    }

    public String getMsg(){
        return mMsg;
    }
}
