package com.qualalia.android.xiaocheng.model;

/**
 * Gson fills content by name, so it is null when the reply lacks it.
 */
public class AboutUs {

    /**
     * HTML shown in the RichEditor; the screen expects it to be present.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
