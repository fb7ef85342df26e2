/*
 * Read-only event list entry parsed from JSON. EventDetail extends it with the full description.
 * The two int flags read as 0 when missing from the JSON.
 */
package com.qualalia.android.xiaocheng.model;

public class EventList {

    private String id;
    private String act_name;
    /**
     * 1 when the event takes sign-ups.
     */
    private int is_join;
    /**
     * Participant and click counts arrive as strings, so they must be parsed before any arithmetic
     * or comparison.
     */
    private String fact_num;
    private String click_num;
    private String pic_url;
    /**
     * 1 while the event runs.
     */
    private int status;
    private String time;

    public String getId() {
        return id;
    }

    public String getAct_name() {
        return act_name;
    }

    public int getIs_join() {
        return is_join;
    }

    public String getFact_num() {
        return fact_num;
    }

    public String getClick_num() {
        return click_num;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
