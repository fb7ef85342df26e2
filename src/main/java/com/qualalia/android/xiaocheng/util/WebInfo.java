/*
 * A serializable pair of title and URL, so it can travel to a web screen as an Intent extra.
 */
package com.qualalia.android.xiaocheng.util;

import java.io.Serializable;

/**
 * 交给 WebActivity 打开的网页（Intent 附加项 TAG_WEB_INFO）
 */
public class WebInfo implements Serializable {
    public String title;
    public String url;

    public WebInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
