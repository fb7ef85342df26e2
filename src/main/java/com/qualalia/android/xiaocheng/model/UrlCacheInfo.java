/*
 * Reply holding a single url string, read through getUrl.
 */
package com.qualalia.android.xiaocheng.model;

public class UrlCacheInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
