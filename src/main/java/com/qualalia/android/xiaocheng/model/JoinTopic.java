/*
 * Wraps one int flag, is_join; an instance whose flag was never set reads 0, the same as the
 * not-joined value.
 */
package com.qualalia.android.xiaocheng.model;

/**
 * 描述： 话题介绍
 */

public class JoinTopic {
    /**
     * 返回信息;0为未参与话题；1为已参与
     */
    private int is_join;


    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }
}
