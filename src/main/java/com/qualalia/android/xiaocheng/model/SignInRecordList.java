package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class SignInRecordList {

    /**
     * count and income are Strings, so parse them before any sum.
     */
    private String count;
    private String income;
    /**
     * The days of the current month already signed, as day numbers.
     */
    private List<String> sign_day;
    /**
     * 1 means today is already signed.
     */
    private int is_sign;

    public String getCount() {
        return count;
    }

    public String getIncome() {
        return income;
    }

    /**
     * Compare entries as text or parse them. "5" and "05" are not equal as Strings.
     */
    public List<String> getSign_day() {
        return sign_day;
    }

    public int getIs_sign() {
        return is_sign;
    }
}
