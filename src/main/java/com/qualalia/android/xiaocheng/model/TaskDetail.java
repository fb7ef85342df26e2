/*
 * Holds the data for a task's detail page: title, picture, counts, price, time window, rule and
 * steps. It also has the labels, the list of submissions, a share card, the share status and a
 * registration link. carry_status, Reglog.status and Sub.is_check are codes, described at their
 * fields.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.ArrayList;

public class TaskDetail {

    private String title;
    private String ad_pic;
    private String has_num;
    private String unit_price;
    private String start_time;
    private String end_time;
    private String rule;
    private String step;
    /**
     * 2 when the task has ended.
     */
    private int carry_status;
    private ArrayList<Label> label_list;
    private ArrayList<Sub> sub_list;
    private Share share;
    /**
     * An object or an empty array, so Gson gives a LinkedTreeMap or an ArrayList.
     */
    private Object share_status;
    private Reglog reglog_url;

    public String getTitle() {
        return title;
    }

    public String getAd_pic() {
        return ad_pic;
    }

    public String getHas_num() {
        return has_num;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getRule() {
        return rule;
    }

    public String getStep() {
        return step;
    }

    public int getCarry_status() {
        return carry_status;
    }

    public ArrayList<Label> getLabel_list() {
        return label_list;
    }

    public ArrayList<Sub> getSub_list() {
        return sub_list;
    }

    public Share getShare() {
        return share;
    }

    /**
     * Check the runtime type, instanceof Map or List, before reading this value; a cast to one
     * type throws ClassCastException for the other shape.
     */
    public Object getShare_status() {
        return share_status;
    }

    public Reglog getReglog_url() {
        return reglog_url;
    }

    /**
     * One submission for this task, identified by a mobile number, with its review state.
     */
    public static class Sub {

        private String mobile;
        /**
         * "1", "2" or "3": the review state.
         */
        private String is_check;

        public String getMobile() {
            return mobile;
        }

        public String getIs_check() {
            return is_check;
        }
    }

    /**
     * A tag on the task; only its name is kept.
     */
    public static class Label {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Adds android_more and share_type to the four share fields inherited from
     * PostsDetail.ShareBean.
     */
    public static class Share extends PostsDetail.ShareBean {

        private int android_more;
        private String share_type;

        public int getAndroid_more() {
            return android_more;
        }

        public String getShare_type() {
            return share_type;
        }
    }

    /**
     * The task's registration link and a status flag for whether the user has already joined.
     */
    public static class Reglog {

        /**
         * 1 when already joined.
         */
        private int status;
        private String url;

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }
    }
}
