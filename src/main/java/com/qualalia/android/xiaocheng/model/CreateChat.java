/*
 * Holds one String, relation_id, stored and returned unchanged, null until set.
 */
package com.qualalia.android.xiaocheng.model;

public class CreateChat {

    private String relation_id;

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }
}
