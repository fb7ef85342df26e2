/*
 * One visitor of the user's home page: id, name, signature, the time string atime, sex as text
 * ("1" is male) and avatar.
 */
package com.qualalia.android.xiaocheng.model;

public class VisitorRecord {

    private String user_id;
    private String user_account;
    private String signature;
    private String atime;
    /**
     * "1" is male.
     */
    private String sex;
    private String tx_pic;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_account() {
        return user_account;
    }

    public String getSignature() {
        return signature;
    }

    public String getAtime() {
        return atime;
    }

    public String getSex() {
        return sex;
    }

    public String getTx_pic() {
        return tx_pic;
    }
}
