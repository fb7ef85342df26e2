/*
 * Bundles six String values for a registration request. The only way to set them is the
 * constructor, and the class has no getters or setters, so nothing in the class changes or exposes
 * them after construction.
 */
package com.qualalia.android.xiaocheng.model;

/**
 * 描述：注册-Body参数
 */

public class RegisterParams {

    private String mobile;
    private String password;
    private String code;
    private String invite_code;
    private String nick_name;
    private String code_name;

    /**
     * invite_code is the last argument, although its field is declared fourth. A caller that
     * passes values in field order would put the invite code into nick_name.
     */
    public RegisterParams(String mobile, String password, String code, String nick_name, String code_name, String invite_code) {
        this.mobile = mobile;
        this.password = password;
        this.code = code;
        this.invite_code = invite_code;
        this.nick_name = nick_name;
        this.code_name = code_name;
    }

}
