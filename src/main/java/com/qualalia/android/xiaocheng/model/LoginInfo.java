/*
 * Pairs a String token_key with an int uid. RegisterInfo keeps its uid as a String, so copying the
 * id between the two classes needs a conversion.
 */
package com.qualalia.android.xiaocheng.model;

/**
 * 描述： 登录信息
 */

public class LoginInfo {

    private String token_key;
    private int uid;

    public String getToken_key() {
        return token_key;
    }

    public void setToken_key(String token_key) {
        this.token_key = token_key;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
