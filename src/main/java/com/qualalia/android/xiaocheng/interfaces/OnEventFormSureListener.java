/*
 * Callback receiving a title, a content string and an int type together.
 */
package com.qualalia.android.xiaocheng.interfaces;

public interface OnEventFormSureListener {
    void onClick(String title,String content,int type);
}
