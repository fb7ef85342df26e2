/*
 * Plain mutable holder of five String and two int values, each behind a getter and setter that do
 * no checking.
 */
package com.qualalia.android.xiaocheng.model;

public class ScoreDetail {
    private String today_score;
    private String name;
    private String level;
    /**
     * The int fields stay 0 when unset or absent from parsed JSON, so 0 cannot be told apart from
     * a missing value; the String fields stay null instead.
     */
    private int empiric;
    private int empiric_value;
    private String sex;
    private String tx_pic;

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

    public int getEmpiric_value() {
        return empiric_value;
    }

    public void setEmpiric_value(int empiric_value) {
        this.empiric_value = empiric_value;
    }

    public int getEmpiric() {
        return empiric;
    }

    public void setEmpiric(int empiric) {
        this.empiric = empiric;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToday_score() {
        return today_score;
    }

    public void setToday_score(String today_score) {
        this.today_score = today_score;
    }
}
