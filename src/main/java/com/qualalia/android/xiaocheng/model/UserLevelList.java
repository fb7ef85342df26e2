/*
 * One user level: its number, name, bonus and the condition to reach it, all as strings.
 */
package com.qualalia.android.xiaocheng.model;

public class UserLevelList {

    private String level;
    private String name;
    /**
     * The bonus in percent.
     */
    private String reward;
    private String condition;

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    /**
     * The percent as text, for example "5" means 5%; parse it before computing.
     */
    public String getReward() {
        return reward;
    }

    public String getCondition() {
        return condition;
    }
}
