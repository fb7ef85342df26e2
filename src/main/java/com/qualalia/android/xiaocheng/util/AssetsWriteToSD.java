/*
 * Copies one asset file into the directory Constants.FilePath2 and stores its byte count in
 * SharedPreferences named after the file. All the work starts in the constructor: it creates both
 * directories, deletes any earlier copy, then starts a background thread to do the copy. The file
 * and its preferences therefore appear only some time after the constructor returns.
 */
package com.qualalia.android.xiaocheng.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.qualalia.android.xiaocheng.Constants;
import com.qualalia.android.xiaocheng.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取asset的内容写到sd卡中
 */
public class AssetsWriteToSD {

    private String htmlName;
    private Activity context;

    /**
     * @param context  Activity
     * @param htmlName 文件名
     */
    public AssetsWriteToSD(Activity context, String htmlName) {
        this.context = context;
        this.htmlName = htmlName;

        // mkdir creates only the last directory level, while FilePath2 uses mkdirs, which also
        // creates missing parents.
        File file = new File(Constants.FilePath1);
        if (!file.exists()) {  //文件夹不存在，则先创建文件夹
            file.mkdir();
        }
        File dir = new File(Constants.FilePath2);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // isExist deletes an existing copy, and the copy is then written again.
        isExist();   //已存在的文件会被删除，然后重新写入
        // write returns at once, so the file may not exist yet when the constructor finishes.
        write();
    }

    /**
     * 写文件
     */
    private void write() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = context.getResources().getAssets().open(htmlName);    // 打开fileName的内容
                    FileOutputStream out = new FileOutputStream(Constants.FilePath2 + htmlName);
                    byte[] buff = new byte[1024];
                    int len = 0;
                    int size=0;   //所写文件的长度
                    // Copies in 1 KB chunks until read returns -1 at end of stream. size totals
                    // the bytes written: a 2500-byte asset gives 1024 + 1024 + 452.
                    while ((len = in.read(buff)) > 0) {
                        out.write(buff, 0, len);
                        size+=len;
                    }
                    out.flush();
                    out.close();
                    in.close();
                    // Each asset gets its own preferences file holding "size", and every copy
                    // resets "index" to 0. commit is synchronous, which is acceptable on this
                    // background thread.
                    SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(htmlName, Context.MODE_PRIVATE);    //存入sp文件
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("size",size);   //存入文件大小
                    editor.putLong("index",0);
                    editor.commit();
                } catch (IOException e) {
                    // An IOException, such as a missing asset, only prints a stack trace, and then
                    // no preferences are written.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 文件存在时删除该文件并返回true
     */
    private boolean isExist() {
        // Checks the same path write later uses, FilePath2 followed by the file name.
        File file = new File(Constants.FilePath2 + htmlName);
        if (file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }
}
