package com.qualalia.android.xiaocheng.model;

import java.util.List;

/**
 * Holds a wallet statement: a list of entries, each with a remark, a fund amount and rq, all kept
 * as text.
 */
public class Wallet {

    private List<DetailsBean> details;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {

        private String remark;
        private String fund;
        private String rq;

        public String getRemark() {
            return remark;
        }

        public String getFund() {
            return fund;
        }

        public String getRq() {
            return rq;
        }
    }
}
