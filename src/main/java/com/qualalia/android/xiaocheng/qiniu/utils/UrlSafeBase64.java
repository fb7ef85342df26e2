package com.qualalia.android.xiaocheng.qiniu.utils;

/**
 * URL 安全的 Base64 编码
 */
public final class UrlSafeBase64 {
    public static String encodeToString(String data) {
        return com.qiniu.android.utils.UrlSafeBase64.encodeToString(data);
    }
}
