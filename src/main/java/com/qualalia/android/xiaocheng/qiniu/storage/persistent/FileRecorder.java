package com.qualalia.android.xiaocheng.qiniu.storage.persistent;

import com.qualalia.android.xiaocheng.qiniu.storage.Recorder;

import java.io.IOException;

/**
 * 把分片上传进度记录在目录中的文件里
 */
public final class FileRecorder implements Recorder {
    private final com.qiniu.android.storage.persistent.FileRecorder recorder;

    public FileRecorder(String directory) throws IOException {
        recorder = new com.qiniu.android.storage.persistent.FileRecorder(directory);
    }

    @Override
    public void set(String key, byte[] data) {
        recorder.set(key, data);
    }

    @Override
    public byte[] get(String key) {
        return recorder.get(key);
    }

    @Override
    public void del(String key) {
        recorder.del(key);
    }
}
