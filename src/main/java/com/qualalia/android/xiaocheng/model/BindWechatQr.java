/*
 * Holds one String, qr_img, stored and returned unchanged.
 */
package com.qualalia.android.xiaocheng.model;

public class BindWechatQr {
    private String qr_img;

    public String getQr_img() {
        return qr_img;
    }

    public void setQr_img(String qr_img) {
        this.qr_img = qr_img;
    }

}
