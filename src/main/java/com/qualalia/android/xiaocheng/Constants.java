/*
 * Builds fixed paths under one xiaocheng folder in external storage. Each directory constant ends
 * with a slash, so a file name can be appended directly.
 */
package com.qualalia.android.xiaocheng;

import android.os.Environment;

import java.io.File;

/**
 * 本地文件路径，都在外部存储的 xiaocheng 目录下
 */
public class Constants {
    /**
     * Computed once when the class loads, so every path below shares this storage root.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory() + "/xiaocheng/";

    public static final String FilePath1 = ROOT;
    //H5页面缓存
    public static final String FilePath2 = ROOT + "html/";
    //下载的安装包
    public static final String APK_Root = ROOT + "apk/";
    //七牛断点续传记录
    public static final String dirPath = ROOT + "qiniu/";
    //图片目录，ImageUtils.saveFile 写在这里
    public static final String IMAGE_PATH = ROOT + "image/";
    //头像缓存
    public static final File userIconFile = new File(IMAGE_PATH, "userIconFile.jpg");
}
