/*
 * Single-field holder for a code name string, null until set.
 */
package com.qualalia.android.xiaocheng.model;

public class VerificationCode {
    private String code_name;

    public String getCode_name() {
        return code_name;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }
}
