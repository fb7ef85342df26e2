/*
 * Holds an income summary made of two String totals, w_fund and m_fund, plus a list of entries,
 * each a ListBean with fund_type, fund and ctime. Every value is a String, so any sum, comparison
 * or date handling must parse it first. A field that was never set reads as null, not as zero or
 * an empty list.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

/**
 * 描述： 我的收益
 */

public class IncomeDetail {

    private String w_fund;
    private String m_fund;
    private List<ListBean> list;

    public String getW_fund() {
        return w_fund;
    }

    public void setW_fund(String w_fund) {
        this.w_fund = w_fund;
    }

    public String getM_fund() {
        return m_fund;
    }

    public void setM_fund(String m_fund) {
        this.m_fund = m_fund;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String fund_type;
        private String fund;
        private String ctime;

        public String getFund_type() {
            return fund_type;
        }

        public void setFund_type(String fund_type) {
            this.fund_type = fund_type;
        }

        public String getFund() {
            return fund;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
