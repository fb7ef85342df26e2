/*
 * Holds the profile shown on a user's home page: avatar, name, level, sex, follow state, area,
 * single flag, signature and the topics the user joined. The int flags use the codes given in
 * their field comments. There are no setters, so a key missing from the reply leaves its field at
 * Java's default, 0 or null.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class PersonalHomeInformation {

    private String tx_pic;
    private String user_account;
    private int grade;
    /**
     * 1 is male.
     */
    private int sex;
    /**
     * 1 means already followed.
     */
    private int is_focus;
    private String area;
    /**
     * 1 is single.
     */
    private int is_single;
    private String signature;
    /**
     * The topics the user has joined.
     */
    private List<JoinBean> join;

    public String getTx_pic() {
        return tx_pic;
    }

    public String getUser_account() {
        return user_account;
    }

    public int getGrade() {
        return grade;
    }

    public int getSex() {
        return sex;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public String getArea() {
        return area;
    }

    public int getIs_single() {
        return is_single;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Null when the reply has no join list, so check it before iterating.
     */
    public List<JoinBean> getJoin() {
        return join;
    }

    public static class JoinBean {

        private String group_name;
        private String url;

        public String getGroup_name() {
            return group_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
