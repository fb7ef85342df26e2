/*
 * Holds one entry of a task record: the task's id, title and description, share_time, its type and
 * unit price, fund, a count, and the int is_answer. Apart from task_type and is_answer, every
 * value arrives as a string.
 */
package com.qualalia.android.xiaocheng.model;

public class TaskRecord {

    private String id;
    private String title;
    private String description;
    private String share_time;
    private int task_type;
    private String unit_price;
    private String fund;
    private String count;
    private int is_answer;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getShare_time() {
        return share_time;
    }

    public int getTask_type() {
        return task_type;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getFund() {
        return fund;
    }

    public String getCount() {
        return count;
    }

    public int getIs_answer() {
        return is_answer;
    }
}
