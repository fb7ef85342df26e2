package com.qualalia.android.xiaocheng.qiniu.storage;

/**
 * 上传进度回调
 */
public interface UpProgressHandler extends com.qiniu.android.storage.UpProgressHandler {
}
