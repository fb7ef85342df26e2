package com.qualalia.android.xiaocheng.qiniu.storage;

import com.qualalia.android.xiaocheng.qiniu.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 上传完成回调
 */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
