package com.qualalia.android.xiaocheng.model;

public class Zan {

    /**
     * 1 when the item is now liked, 0 when the like was taken back.
     */
    private int type;

    /**
     * Set the local is_zan from this value rather than by flipping the old one.
     */
    public int getType() {
        return type;
    }
}
