/*
 * Profile of the signed-in user, a plain holder whose fields DbService writes to and reads from
 * JSON. DbService.refreshUser copies each declared field by reflection, so a field added here is
 * saved and restored with the rest. Almost every field is a String. user_id has a getter but no
 * setter, so its value only ever comes from parsed JSON or from such a refresh.
 */
package com.qualalia.android.xiaocheng;

/**
 * 登录用户（user/login、user/getpersonal），由 DbService 保存
 */
public class User {
    private String token_key;
    /**
     * Server-side user id as text. It is separate from the local row id that DbService caches the
     * object under.
     */
    private String user_id;
    private String mobile;
    private String user_account;
    private String tx_pic;
    private String sex;
    private String birthday;
    private String area;
    private String signature;
    private String trade;
    private String earnings;
    private String education;
    private String interest;
    private String is_single;
    /**
     * An int rather than a String, so a value missing from the JSON reads as 0.
     */
    private int mobile_verify;

    public String getToken_key() {
        return token_key;
    }

    public void setToken_key(String token_key) {
        this.token_key = token_key;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getTx_pic() {
        return tx_pic;
    }

    public void setTx_pic(String tx_pic) {
        this.tx_pic = tx_pic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getIs_single() {
        return is_single;
    }

    public void setIs_single(String is_single) {
        this.is_single = is_single;
    }

    public int getMobile_verify() {
        return mobile_verify;
    }

    public void setMobile_verify(int mobile_verify) {
        this.mobile_verify = mobile_verify;
    }
}
