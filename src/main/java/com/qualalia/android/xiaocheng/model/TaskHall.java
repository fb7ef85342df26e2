/*
 * Holds one task as listed in the hall: id, title, price, start time, picture, carry status, rate
 * and task type. carry_status and task_type are ints, while price, rate and start time stay
 * strings, so any arithmetic on them needs parsing first.
 */
package com.qualalia.android.xiaocheng.model;

public class TaskHall {

    private String id;
    private String title;
    private String unit_price;
    private String start_time;
    private String picture_url;
    private int carry_status;
    private String rate;
    private int task_type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public int getCarry_status() {
        return carry_status;
    }

    public String getRate() {
        return rate;
    }

    public int getTask_type() {
        return task_type;
    }
}
