/*
 * Holds a merchant's rating summary and a list of reviews. The summary is made of String totals:
 * mark and three comment counts. The list is made of Evaluate entries, each carrying reviewer,
 * shop, score, picture and status fields. Nothing here computes or checks the totals against the
 * list, so each value is only as consistent as whatever fills it.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.ArrayList;
import java.util.List;

public class MerchantEvaluate {

    /**
     * mark is a String here, while Merchant and MerchantDetail keep mark as a float. Showing them
     * together or comparing them needs Float.parseFloat, which throws on null or malformed text.
     */
    private String mark; // 商家平均分
    /**
     * cmt_sum, pcmt_sum and mcmt_sum are separate Strings. No code here derives one from another
     * or from list.size(), so they can disagree.
     */
    private String cmt_sum; // 总评论数
    private String pcmt_sum; // 好评数
    private String mcmt_sum; // 中评数
    /**
     * The setter keeps the caller's list reference, so changes made to that list later appear
     * through getList.
     */
    private List<Evaluate> list;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getCmt_sum() {
        return cmt_sum;
    }

    public void setCmt_sum(String cmt_sum) {
        this.cmt_sum = cmt_sum;
    }

    public String getPcmt_sum() {
        return pcmt_sum;
    }

    public void setPcmt_sum(String pcmt_sum) {
        this.pcmt_sum = pcmt_sum;
    }

    public String getMcmt_sum() {
        return mcmt_sum;
    }

    public void setMcmt_sum(String mcmt_sum) {
        this.mcmt_sum = mcmt_sum;
    }

    public List<Evaluate> getList() {
        return list;
    }

    public void setList(List<Evaluate> list) {
        this.list = list;
    }

    /**
     * Evaluate is an inner, non-static class. Each instance holds a hidden reference to a
     * MerchantEvaluate, and outside the outer class it is created as outer.new Evaluate().
     */
    public class Evaluate {

        private String id;
        private String app_id;
        private String user_id;
        private String user_tx_pic;
        private String shop_name;
        private String user_account;
        private String shop_id;
        /**
         * user_mark is a float, unlike the String mark of the outer class, so a reviewer's score
         * and the average come back as different types.
         */
        private float user_mark;
        /**
         * zan and is_zan are both ints; neither setter updates the other, so a caller that changes
         * one must change the other itself.
         */
        private int zan;
        /**
         * The pictures setter stores the ArrayList reference it is given, so the caller and this
         * object share one list.
         */
        private ArrayList<String> pictures;
        /**
         * is_pic is kept separately from pictures. Nothing here keeps the two consistent, so
         * setting one does not update the other.
         */
        private String is_pic;
        private String is_del;
        private String time;
        private String content;
        private String report_sum;
        private String shop_license;
        private int is_zan;

        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_tx_pic() {
            return user_tx_pic;
        }

        public void setUser_tx_pic(String user_tx_pic) {
            this.user_tx_pic = user_tx_pic;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getUser_account() {
            return user_account;
        }

        public void setUser_account(String user_account) {
            this.user_account = user_account;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public float getUser_mark() {
            return user_mark;
        }

        public void setUser_mark(float user_mark) {
            this.user_mark = user_mark;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public ArrayList<String> getPictures() {
            return pictures;
        }

        public void setPictures(ArrayList<String> pictures) {
            this.pictures = pictures;
        }

        public String getIs_pic() {
            return is_pic;
        }

        public void setIs_pic(String is_pic) {
            this.is_pic = is_pic;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReport_sum() {
            return report_sum;
        }

        public void setReport_sum(String report_sum) {
            this.report_sum = report_sum;
        }

        public String getShop_license() {
            return shop_license;
        }

        public void setShop_license(String shop_license) {
            this.shop_license = shop_license;
        }
    }
}
