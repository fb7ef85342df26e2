/*
 * Callback reporting a width and height as two ints once loading finishes.
 */
package com.qualalia.android.xiaocheng.interfaces;

/**
 * @description :  图片加载监听
 */


public interface OnLoadPictureListener {
    void onFinish(int width, int height);
}
