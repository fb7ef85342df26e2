/*
 * One nearby user parsed from JSON, read-only. sex is an int here, while User keeps sex as a
 * String. age and juli stay as text and need parsing before any numeric use.
 */
package com.qualalia.android.xiaocheng.model;

public class NearPeople {

    private String user_id;
    /**
     * 1 is male.
     */
    private int sex;
    /**
     * Text, so "25" must be parsed before comparing ages.
     */
    private String age;
    private String tx_pic;
    private String juli;
    private String signature;
    private String nickname;

    public String getUser_id() {
        return user_id;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getTx_pic() {
        return tx_pic;
    }

    public String getJuli() {
        return juli;
    }

    public String getSignature() {
        return signature;
    }

    public String getNickname() {
        return nickname;
    }
}
