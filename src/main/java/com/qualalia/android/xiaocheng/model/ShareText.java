/*
 * Reply holding the text to share, as the single string content.
 */
package com.qualalia.android.xiaocheng.model;

public class ShareText {

    private String content;

    public String getContent() {
        return content;
    }
}
