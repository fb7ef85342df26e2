package com.qualalia.android.xiaocheng.qiniu.storage;

import java.util.Map;

/**
 * 上传参数：自定义变量、mimeType、crc 校验、进度和取消
 */
public final class UploadOptions {
    final com.qiniu.android.storage.UploadOptions options;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        options = new com.qiniu.android.storage.UploadOptions(params, mimeType, checkCrc,
                progressHandler, cancellationSignal);
    }
}
