/*
 * Stores strings as UTF-8 files, one file per key, in a CacheFile folder under the app cache
 * directory. getCache creates that folder, and put, getAsString and remove each act on the file
 * named by the key.
 */
package com.qualalia.android.xiaocheng.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文本缓存：每个 key 一个文件，放在应用缓存目录的 CacheFile 下
 */
public class CacheFile {
    private final File dir;

    private CacheFile(File dir) {
        this.dir = dir;
    }

    public static CacheFile getCache(Context context) {
        File dir = new File(context.getCacheDir(), "CacheFile");
        dir.mkdirs();
        return new CacheFile(dir);
    }

    public void put(String key, String value) {
        try {
            // Overwrites any earlier value for the key. IO errors are only printed, so the caller
            // gets no signal that the write did not happen.
            FileOutputStream out = new FileOutputStream(new File(dir, key));
            out.write(value.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //没有缓存时为 null
    public String getAsString(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            // The whole file goes into one buffer sized by its length. For example, a 5-byte file
            // gives data[5], and the loop keeps reading until read reaches 5.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            in.close();
            return new String(data, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deleting a key that has no file changes nothing.
     */
    public void remove(String key) {
        new File(dir, key).delete();
    }
}
