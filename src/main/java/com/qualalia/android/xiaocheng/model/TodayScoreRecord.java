/*
 * Holds today's score entries, each with a name, a time and a signed score string.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class TodayScoreRecord {

    private List<DetailsBean> details;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {

        private String score_name;
        private String time;
        /**
         * Starts with "-" for a deduction.
         */
        private String score;

        public String getScore_name() {
            return score_name;
        }

        public String getTime() {
            return time;
        }

        /**
         * Check for a leading "-" to tell a deduction such as "-5" from a gain such as "10".
         */
        public String getScore() {
            return score;
        }
    }
}
