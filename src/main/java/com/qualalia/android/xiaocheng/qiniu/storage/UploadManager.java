package com.qualalia.android.xiaocheng.qiniu.storage;

import com.qualalia.android.xiaocheng.qiniu.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 七牛上传，交给七牛 SDK 完成
 */
public final class UploadManager {
    private final com.qiniu.android.storage.UploadManager manager;

    public UploadManager(com.qiniu.android.storage.Configuration config) {
        manager = new com.qiniu.android.storage.UploadManager(config);
    }

    public void put(String filePath, String key, String token, final UpCompletionHandler handler,
                    UploadOptions options) {
        manager.put(filePath, key, token, new com.qiniu.android.storage.UpCompletionHandler() {
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                handler.complete(key, new ResponseInfo(info), response);
            }
        }, options == null ? null : options.options);
    }
}
