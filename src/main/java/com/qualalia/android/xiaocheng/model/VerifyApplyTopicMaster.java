package com.qualalia.android.xiaocheng.model;

/**
 * Each is_ flag is 1 when that condition is met.
 */
public class VerifyApplyTopicMaster {

    /**
     * Test each flag with == 1. Any other value means the condition is not met.
     */
    private int is_grade;
    private int is_mobile;
    private int is_tx;
    private int is_all;
    /**
     * 1 while an application is under review, 4 when one may apply.
     */
    private int status;

    public int getIs_grade() {
        return is_grade;
    }

    public int getIs_mobile() {
        return is_mobile;
    }

    public int getIs_tx() {
        return is_tx;
    }

    public int getIs_all() {
        return is_all;
    }

    public int getStatus() {
        return status;
    }
}
