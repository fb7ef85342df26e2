package com.qualalia.android.xiaocheng.model;

/**
 * A system notice in the message centre: a MessageList entry (shown by MessageAdapter) with the id
 * its detail is fetched by.
 */
public class SystemMessage extends MessageList {

    /**
     * Kept as a String, matching the id MessageReceiver passes to SystemNoticeDetailActivity.
     */
    private String id;

    public String getId() {
        return id;
    }
}
