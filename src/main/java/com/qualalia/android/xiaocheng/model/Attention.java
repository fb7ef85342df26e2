/*
 * Holds one int, is_follow, which reads 0 when never set.
 */
package com.qualalia.android.xiaocheng.model;

public class Attention {

    private int is_follow;

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
