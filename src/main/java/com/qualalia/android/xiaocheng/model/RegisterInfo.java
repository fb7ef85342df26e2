/*
 * Holds the account and profile data for a registered user. All thirteen fields are Strings,
 * including uid, the balances and empiric_value, and each has a plain getter and setter with no
 * checks. The String uid differs from the int uid in LoginInfo. The money fields must be parsed
 * before any arithmetic.
 */
package com.qualalia.android.xiaocheng.model;

/**
 * 描述：注册信息，包括个人信息
 */

public class RegisterInfo {

    /**
     * token_key matches the field of the same name in LoginInfo, but here it sits next to a String
     * uid rather than an int one.
     */
    private String token_key;
    private String open_id; //微信open_id
    private String user_account; //用户手机号
    private String user_name; //用户昵称
    private String invite_code; //	用户邀请码
    private String mobile; //	用户手机号无隐藏
    private String zfb_account; //	用户支付宝账号
    /**
     * empiric_value is text, so the documented range is not enforced. Any String, including null
     * or "900", can be stored, so check it after parsing.
     */
    private String empiric_value; //	用户经验值（范围0-500）
    /**
     * total_income, remainder and total_withdraw are text. Parsing them with BigDecimal keeps sums
     * exact: new BigDecimal("0.10").add(new BigDecimal("0.20")) gives 0.30, while the double sum
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private String total_income; //	累计收益
    private String remainder; //	可提现金额
    private String total_withdraw; //	累计提现金额
    private String last_login_time; //	最近一次登录的时间
    /**
     * uid is a String here. Passing it where LoginInfo's int uid is expected needs
     * Integer.parseInt, which throws NumberFormatException on null or non-digits.
     */
    private String uid; //	用户在系统中id

    public String getToken_key() {
        return token_key;
    }

    public void setToken_key(String token_key) {
        this.token_key = token_key;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZfb_account() {
        return zfb_account;
    }

    public void setZfb_account(String zfb_account) {
        this.zfb_account = zfb_account;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getEmpiric_value() {
        return empiric_value;
    }

    public void setEmpiric_value(String empiric_value) {
        this.empiric_value = empiric_value;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getRemainder() {
        return remainder;
    }

    public void setRemainder(String remainder) {
        this.remainder = remainder;
    }

    public String getTotal_withdraw() {
        return total_withdraw;
    }

    public void setTotal_withdraw(String total_withdraw) {
        this.total_withdraw = total_withdraw;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
