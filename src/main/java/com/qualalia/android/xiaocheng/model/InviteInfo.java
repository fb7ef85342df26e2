/*
 * Carries four invite-related values, all as Strings: two income figures, an invite code and
 * lower_num. The counts and sums arrive as text, so callers parse them before adding or comparing.
 * A missing value reads null rather than 0, and parsing null with Integer.parseInt throws
 * NumberFormatException.
 */
package com.qualalia.android.xiaocheng.model;

/**
 * 描述： 邀请好友服务中心
 */

public class InviteInfo {

    private String total_income; //累计收益
    private String add_income; //本月新增
    private String invite_code; //邀请码
    private String lower_num; //所拥有的小号数量

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getAdd_income() {
        return add_income;
    }

    public void setAdd_income(String add_income) {
        this.add_income = add_income;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getLower_num() {
        return lower_num;
    }

    public void setLower_num(String lower_num) {
        this.lower_num = lower_num;
    }

}
