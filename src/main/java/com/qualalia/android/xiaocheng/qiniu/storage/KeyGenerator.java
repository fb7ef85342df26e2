package com.qualalia.android.xiaocheng.qiniu.storage;

/**
 * 分片上传记录的标识生成器
 */
public interface KeyGenerator extends com.qiniu.android.storage.KeyGenerator {
}
