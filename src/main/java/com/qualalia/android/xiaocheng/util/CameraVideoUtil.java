/*
 * Provides initSmallVideo, a small-video preparation hook whose body is empty.
 */
package com.qualalia.android.xiaocheng.util;

import android.content.Context;

public class CameraVideoUtil {

    /**
     * 小视频录制前的准备。录制由 MediaRecorderActivity 完成，它自带存放位置，这里不需要再设置。
     */
    public static void initSmallVideo(Context context) {
    }
}
