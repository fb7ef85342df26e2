/*
 * Reply to an image upload, holding the uploaded image's src string.
 */
package com.qualalia.android.xiaocheng.model;

public class UploadImage {

    private String src;

    public String getSrc() {
        return src;
    }
}
