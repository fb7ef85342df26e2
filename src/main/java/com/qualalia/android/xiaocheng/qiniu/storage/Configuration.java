package com.qualalia.android.xiaocheng.qiniu.storage;

/**
 * 七牛上传配置
 */
public final class Configuration {
    public static class Builder extends com.qiniu.android.storage.Configuration.Builder {
    }
}
