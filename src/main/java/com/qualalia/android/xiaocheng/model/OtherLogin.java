package com.qualalia.android.xiaocheng.model;

/**
 * The server's answer to a login through another account. Read status first, because it decides
 * which of the other two fields matters.
 */
public class OtherLogin {

    /**
     * 1 means the account is already bound and token_key is the login token.
     */
    private int status;
    private String token_key;
    private String bind_id;

    public int getStatus() {
        return status;
    }

    public String getToken_key() {
        return token_key;
    }

    public String getBind_id() {
        return bind_id;
    }
}
