/*
 * Lets page JavaScript open WebActivity for a given title and URL. They are passed as a WebInfo
 * extra under "TAG_WEB_INFO", and @JavascriptInterface makes toBrowser callable once an instance
 * is added to a WebView.
 */
package com.qualalia.android.xiaocheng.util;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.qualalia.android.xiaocheng.view.activity.base.WebActivity;

public class Web2App {
    public Context mContext;

    public Web2App(Context mContext){
        this.mContext = mContext;
    }

  @JavascriptInterface//必须要加JavascriptInterface这个注解才能被js发现
    public void  toBrowser(String title,String url){//js端js方法调用后跳转到webActivity加载对应链接

        WebInfo webInfo = new WebInfo(title, url);
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("TAG_WEB_INFO", webInfo);
        mContext.startActivity(intent);
    }

}
