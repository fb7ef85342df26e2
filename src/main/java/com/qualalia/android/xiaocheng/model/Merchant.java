/*
 * Holds one merchant as a flat record of 25 fields, each with a plain getter and setter and no
 * logic between them. Most values are Strings, including ids, counts, coordinates and the flags
 * is_del and is_rec. Only mark is a float, and only is_wifi and is_carstop are ints.
 * MerchantDetail declares the same field names and differs only in keeping longitude and latitude
 * as floats. Copying from this class into that one therefore needs a parse for those two fields.
 */
package com.qualalia.android.xiaocheng.model;

/**
 * 描述：附近商家
 */

public class Merchant {

    /**
     * id and app_id are Strings, so compare them with equals, not ==. Sorted as text, "10" comes
     * before "9".
     */
    private String id;
    private String app_id;
    private String shop_name;
    private String shop_tel;
    private String shop_pic;
    private String shop_addr;
    /**
     * mark is a primitive float, so an unset rating reads 0.0f and looks the same as a real zero.
     */
    private float mark; //商家平均评分(精确到小数点1位)
    /**
     * cmt_sum is a count kept as text. Adding to it or comparing sizes means parsing it first, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric input.
     */
    private String cmt_sum; //商家评论总数
    /**
     * Coordinates are Strings here, so a distance or map call needs Double.parseDouble first. That
     * call throws NullPointerException on null and NumberFormatException on malformed text.
     */
    private String longitude; //商家经度
    private String latitude; //商家纬度
    /**
     * is_wifi and is_carstop are ints, unlike the String flags further down, so an unset one reads
     * 0, the same as a stored 0.
     */
    private int is_wifi; //0 提供WIFI ；1不提供
    private int is_carstop; //停车场
    /**
     * shop_dis and shop_price are Strings. Ordering merchants by either one as text puts "10"
     * before "9", so parse them before comparing.
     */
    private String shop_dis; //价格等级(1低->3高)
    private String shop_price; //商家单价
    private String shop_hours; //营业时间
    private String registertime; //登记时间
    /**
     * is_del and is_rec are String flags. Writing the test as "1".equals(is_del) avoids a
     * NullPointerException when the field is null; is_del.equals("1") would throw.
     */
    private String is_del; //0正常，1删除
    private String type_id; //分类id
    private String is_rec; //是否已推荐
    private String parent_id;
    private String order; //等级分类
    private String shop_user;
    private String shop_license;
    private String app_name;
    private String type_name;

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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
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
