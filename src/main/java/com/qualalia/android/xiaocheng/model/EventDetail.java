package com.qualalia.android.xiaocheng.model;

/**
 * An event in full: the fields of a list entry, plus its description.
 */
public class EventDetail extends EventList {

    /**
     * Gson also fills the inherited EventList fields from the same JSON object.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
