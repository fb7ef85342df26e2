/*
 * A user reply of which only the int grade is kept.
 */
package com.qualalia.android.xiaocheng.model;

public class UserInfo {

    private int grade;

    public int getGrade() {
        return grade;
    }
}
