package com.qualalia.android.xiaocheng.qiniu.storage;

/**
 * 分片上传进度记录器
 */
public interface Recorder extends com.qiniu.android.storage.Recorder {
}
