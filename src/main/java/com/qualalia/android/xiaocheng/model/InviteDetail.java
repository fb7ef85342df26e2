/*
 * Invite summary: the count and income as text, plus a list of invited users, each with an
 * account, total income and picture.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class InviteDetail {

    private String count;
    private String income;
    /**
     * Null when the list is missing from the JSON, so callers check before iterating.
     */
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public String getIncome() {
        return income;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String user_account;
        private String total_income;
        private String pic;

        public String getUser_account() {
            return user_account;
        }

        public String getTotal_income() {
            return total_income;
        }

        public String getPic() {
            return pic;
        }
    }
}
