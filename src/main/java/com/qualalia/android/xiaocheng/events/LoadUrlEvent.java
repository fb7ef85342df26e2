/*
 * Carries one URL string, fixed at construction; getUrl returns it exactly as given.
 */
package com.qualalia.android.xiaocheng.events;

/**
 * @description : 加载H5
 */


public class LoadUrlEvent {
    private String url;

    public LoadUrlEvent(String url){
        this.url = url;
    }

    public String getUrl(){
        return url;
    }

}
