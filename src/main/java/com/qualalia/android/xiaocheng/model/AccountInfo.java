/*
 * Data holder for a user account: identity and contact fields, an int experience value, balance
 * fields kept as strings, and a nested LevelBean for the current level. Every accessor stores or
 * returns its field directly, with no validation or conversion. Strings and the level object are
 * null until set; ints are 0.
 */
package com.qualalia.android.xiaocheng.model;

/**
 * @description :  目前账户信息接口
 */


public class AccountInfo {

    /**
     * An int that reads 0 when unset; it sits beside the int empiric and next_empiric values kept
     * in LevelBean.
     */
    private int empiric_value;
    private String grade;
    private String invite_code;
    /**
     * A nested object that is null until set, so a chained call such as getLevel().getName()
     * throws NullPointerException when no level was stored.
     */
    private LevelBean level;
    private String mobile;
    /**
     * Kept as a String, not a boolean; callers compare its text to decide what it means.
     */
    private String mobile_verify;
    private String newhand_task;
    private String open_id;
    private String parent_id;
    /**
     * The balance fields remainder, total_income and total_withdraw are Strings, so any sum or
     * comparison needs the caller to parse them to numbers first.
     */
    private String remainder;
    /**
     * Kept as a String here, while AboutMe keeps its sex field as an int.
     */
    private String sex;
    private String status;
    private String total_income;
    private String total_withdraw;
    private String user_account;
    private String user_name;
    private String zfb_account;

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZfb_account() {
        return zfb_account;
    }

    public void setZfb_account(String zfb_account) {
        this.zfb_account = zfb_account;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public int getEmpiric_value() {
        return empiric_value;
    }

    public void setEmpiric_value(int empiric_value) {
        this.empiric_value = empiric_value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getRemainder() {
        return remainder;
    }

    public void setRemainder(String remainder) {
        this.remainder = remainder;
    }

    public String getTotal_withdraw() {
        return total_withdraw;
    }

    public void setTotal_withdraw(String total_withdraw) {
        this.total_withdraw = total_withdraw;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getMobile_verify() {
        return mobile_verify;
    }

    public void setMobile_verify(String mobile_verify) {
        this.mobile_verify = mobile_verify;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public LevelBean getLevel() {
        return level;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public String getNewhand_task() {
        return newhand_task;
    }

    public void setNewhand_task(String newhand_task) {
        this.newhand_task = newhand_task;
    }

    /**
     * Static nested holder for one level entry: its name and number as Strings, int experience
     * thresholds, and text fields for condition, reward and remark. Accessors pass values through
     * unchanged.
     */
    public static class LevelBean {
        /**
         * Appears above the field declarations; Java lets a method body use fields declared later
         * in the class, so the order has no effect.
         */
        public int getNext_empiric() {
            return next_empiric;
        }

        public void setNext_empiric(int next_empiric) {
            this.next_empiric = next_empiric;
        }

        private String condition;
        /**
         * Both experience values are ints and read 0 when unset, so a 0 threshold looks the same
         * as a missing one.
         */
        private int empiric;
        private String firend_num;
        private String is_details;
        /**
         * A String that belongs to the nested entry; it is separate from the outer
         * AccountInfo.level field, which holds this whole object.
         */
        private String level;
        private String name;
        private int next_empiric;
        private String remark;
        private String reward;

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

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public int getEmpiric() {
            return empiric;
        }

        public void setEmpiric(int empiric) {
            this.empiric = empiric;
        }

        public String getIs_details() {
            return is_details;
        }

        public void setIs_details(String is_details) {
            this.is_details = is_details;
        }

        public String getFirend_num() {
            return firend_num;
        }

        public void setFirend_num(String firend_num) {
            this.firend_num = firend_num;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }
    }
}
