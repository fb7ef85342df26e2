/*
 * One ranking row with nickname, avatar and empiric_value as strings. The value must be parsed
 * before it can be compared as a number.
 */
package com.qualalia.android.xiaocheng.model;

public class JqbRank {

    private String nickname;
    private String user_tx;
    private String empiric_value;

    public String getNickname() {
        return nickname;
    }

    public String getUser_tx() {
        return user_tx;
    }

    public String getEmpiric_value() {
        return empiric_value;
    }
}
