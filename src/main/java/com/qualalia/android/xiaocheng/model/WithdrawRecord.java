/*
 * Plain mutable holder for one withdrawal record, with six String fields each behind a getter and
 * setter that store the value as given.
 */
package com.qualalia.android.xiaocheng.model;

public class WithdrawRecord {
    /**
     * Amounts, statuses and times are all kept as strings, so any arithmetic or date comparison
     * must parse them first; cash_status and cash_status_name are stored separately and nothing
     * here keeps them consistent.
     */
    private String cash;
    private String cash_status;
    private String withdraw_number;
    private String ctime;
    private String pay_type;
    private String cash_status_name;

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCash_status() {
        return cash_status;
    }

    public void setCash_status(String cash_status) {
        this.cash_status = cash_status;
    }

    public String getWithdraw_number() {
        return withdraw_number;
    }

    public void setWithdraw_number(String withdraw_number) {
        this.withdraw_number = withdraw_number;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getCash_status_name() {
        return cash_status_name;
    }

    public void setCash_status_name(String cash_status_name) {
        this.cash_status_name = cash_status_name;
    }
}
