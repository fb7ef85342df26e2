/*
 * Describes one entry, not a list, with five String fields: mobile, to_id, relation_id,
 * to_nickname and to_tx. Because the ids are Strings, they are compared with equals. This differs
 * from LifeShowCommentList, whose ids are ints, so matching ids across the two classes needs a
 * conversion.
 */
package com.qualalia.android.xiaocheng.model;

/**
 * 描述： 首页消息列表
 */

public class OtherMessageList {

    private String mobile;
    private String to_id;
    /**
     * relation_id is kept as text too; it is never parsed or checked here, so it can hold any
     * String, including null.
     */
    private String relation_id;
    private String to_nickname;
    private String to_tx;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public String getTo_tx() {
        return to_tx;
    }

    public void setTo_tx(String to_tx) {
        this.to_tx = to_tx;
    }
}
