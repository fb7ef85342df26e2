/*
 * Holds the full record for one merchant, with the same 25 field names as Merchant and plain
 * getters and setters. It differs from Merchant only in keeping longitude and latitude as floats.
 * The other fields carry over unchanged: mark is a float, is_wifi and is_carstop are ints, and the
 * rest are Strings. The class has no logic, so no value is checked or normalised when set.
 */
package com.qualalia.android.xiaocheng.model;

public class MerchantDetail {

    /**
     * All ids here, including parent_id and shop_user, are Strings and must be compared with
     * equals.
     */
    private String id;
    private String app_id;
    private String shop_name;
    private String shop_tel;
    private String shop_pic;
    private String shop_addr;
    /**
     * A float cannot hold most one-decimal values exactly: 4.3f prints as "4.3" through
     * Float.toString, but its stored value is slightly off. String.format("%.1f", mark) keeps the
     * display at one decimal.
     */
    private float mark; // (商家平均分1-5,1位小数）
    private String cmt_sum; //  ( 评论总数)
    /**
     * A float keeps about seven significant digits. Between 64 and 128 degrees, neighbouring float
     * values are 2^-17, about 7.6e-6 degrees apart, so 116.397128 is stored only to the nearest
     * such step.
     */
    private float longitude; //  (经度）
    private float latitude; //  (纬度）
    /**
     * Both flags are primitive ints, so an unset one reads 0; which meaning 0 carries differs
     * between the two fields.
     */
    private int is_wifi; //   (1：没有wifi，0：有wifi）
    private int is_carstop; //  (1：有停车场，0：无停车场）
    private String shop_dis; //   (商家环境（1：好，2;中，3：差））
    /**
     * shop_price is text. Parsing it with new BigDecimal("12.50") keeps the cents exact, whereas a
     * float would round them.
     */
    private String shop_price; //    (商家消费最低单价）
    private String shop_hours; //  (商家营业时间）
    private String registertime; //  (商家注册时间）
    /**
     * is_del, is_rec and the other flags are Strings, so test them with "0".equals(is_del) to stay
     * safe when the field is null.
     */
    private String is_del; //  (是否删除（0：否，1：是）
    private String type_id; //   (  类型id
    private String is_rec; //  (是否推荐）
    private String parent_id; //  (上级商家id）
    private String order; //   （ 排序）
    private String shop_user; //  （商家负责人id）
    private String shop_license; //  （营业执照）
    private String app_name; //   （APP 商家名称）
    private String type_name; //    （商家分类）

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

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_tel() {
        return shop_tel;
    }

    public void setShop_tel(String shop_tel) {
        this.shop_tel = shop_tel;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public void setShop_pic(String shop_pic) {
        this.shop_pic = shop_pic;
    }

    public String getShop_addr() {
        return shop_addr;
    }

    public void setShop_addr(String shop_addr) {
        this.shop_addr = shop_addr;
    }

    public float getMark() {
        return mark;
    }

    public void setMark(float mark) {
        this.mark = mark;
    }

    public String getCmt_sum() {
        return cmt_sum;
    }

    public void setCmt_sum(String cmt_sum) {
        this.cmt_sum = cmt_sum;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public int getIs_wifi() {
        return is_wifi;
    }

    public void setIs_wifi(int is_wifi) {
        this.is_wifi = is_wifi;
    }

    public int getIs_carstop() {
        return is_carstop;
    }

    public void setIs_carstop(int is_carstop) {
        this.is_carstop = is_carstop;
    }

    public String getShop_dis() {
        return shop_dis;
    }

    public void setShop_dis(String shop_dis) {
        this.shop_dis = shop_dis;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getShop_hours() {
        return shop_hours;
    }

    public void setShop_hours(String shop_hours) {
        this.shop_hours = shop_hours;
    }

    public String getRegistertime() {
        return registertime;
    }

    public void setRegistertime(String registertime) {
        this.registertime = registertime;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getIs_rec() {
        return is_rec;
    }

    public void setIs_rec(String is_rec) {
        this.is_rec = is_rec;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getShop_user() {
        return shop_user;
    }

    public void setShop_user(String shop_user) {
        this.shop_user = shop_user;
    }

    public String getShop_license() {
        return shop_license;
    }

    public void setShop_license(String shop_license) {
        this.shop_license = shop_license;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
