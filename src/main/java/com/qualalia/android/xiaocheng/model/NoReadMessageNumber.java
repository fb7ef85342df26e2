/*
 * Holds three int counters: relate, notice and lastaccess. Each reads 0 until set, so a missing
 * count and a real zero look the same.
 */
package com.qualalia.android.xiaocheng.model;

/**
 * 描述：未读消息数量
 */

public class NoReadMessageNumber {

    private int relate;
    private int notice;
    private int lastaccess;

    public int getRelate() {
        return relate;
    }

    public void setRelate(int relate) {
        this.relate = relate;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getLastaccess() {
        return lastaccess;
    }

    public void setLastaccess(int lastaccess) {
        this.lastaccess = lastaccess;
    }
}
