package com.qualalia.android.xiaocheng.qiniu.storage;

/**
 * 上传取消信号
 */
public interface UpCancellationSignal extends com.qiniu.android.storage.UpCancellationSignal {
}
