package com.qualalia.android.xiaocheng.model;

/**
 * One pushed message. type uses the same values MessageReceiver acts on, 1 to 4.
 */
public class PushMessage {

    private String name;
    private String msg;
    private int type;
    /**
     * In the push extras read by MessageReceiver, ad_type is used only when type is 1.
     */
    private int ad_type;
    /**
     * A String, because the screens it opens read the id with getStringExtra.
     */
    private String type_id;

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public int getAd_type() {
        return ad_type;
    }

    public String getType_id() {
        return type_id;
    }
}
