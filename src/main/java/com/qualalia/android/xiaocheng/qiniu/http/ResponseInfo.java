package com.qualalia.android.xiaocheng.qiniu.http;

/**
 * 七牛上传结果
 */
public final class ResponseInfo {
    private final com.qiniu.android.http.ResponseInfo info;

    public ResponseInfo(com.qiniu.android.http.ResponseInfo info) {
        this.info = info;
    }

    public boolean isOK() {
        return info.isOK();
    }
}
