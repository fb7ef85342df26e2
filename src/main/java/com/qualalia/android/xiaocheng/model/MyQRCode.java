/*
 * Holds four String values for a QR-code screen: nickname, tx_pic, sex and qr_url. Each is a plain
 * field with a getter and setter. sex is a String here but an int in LifeShowCommentList, so
 * comparing the two needs a conversion.
 */
package com.qualalia.android.xiaocheng.model;

/**
 * 描述：我的二维码
 */

public class MyQRCode {

    private String nickname;
    private String tx_pic;
    private String sex;
    private String qr_url;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTx_pic() {
        return tx_pic;
    }

    public void setTx_pic(String tx_pic) {
        this.tx_pic = tx_pic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getQr_url() {
        return qr_url;
    }

    public void setQr_url(String qr_url) {
        this.qr_url = qr_url;
    }


}
