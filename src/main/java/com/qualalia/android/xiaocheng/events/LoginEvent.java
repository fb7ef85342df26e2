/*
 * Carries one message string, set once at construction and returned unchanged.
 */
package com.qualalia.android.xiaocheng.events;

public class LoginEvent {
    private String mMsg;

    public LoginEvent(String msg){
        mMsg = msg;
    }

    public String getMsg(){
        return mMsg;
    }
}
