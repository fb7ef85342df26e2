/*
 * Data holder for the account data paired with a binding result: ids, a token_key, contact fields,
 * balances and last_login_time. Every one of its thirteen fields is a String with a plain getter
 * and setter that store and return values unchanged, so each reads null until set. Numeric-looking
 * values such as empiric_value and the balances must be parsed by callers before any arithmetic.
 */
package com.qualalia.android.xiaocheng.model;

public class BindMobile {

    /**
     * A String here, while AccountInfo holds empiric_value as an int, so copying between the two
     * needs a parse or a String conversion.
     */
    private String empiric_value;
    private String invite_code;
    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    private String last_login_time;
    private String mobile;
    private String open_id;
    private String remainder;
    /**
     * Returned exactly as stored; this class does nothing to check or refresh the token.
     */
    private String token_key;
    private String total_income;
    private String total_withdraw;
    /**
     * A uid field sits alongside user_account, and both are plain Strings.
     */
    private String uid;
    private String user_account;
    private String user_name;
    private String zfb_account;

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
