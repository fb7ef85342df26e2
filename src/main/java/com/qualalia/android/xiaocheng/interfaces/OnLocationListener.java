/*
 * Callback receiving one BDLocation object from the Baidu location library.
 */
package com.qualalia.android.xiaocheng.interfaces;

import com.baidu.location.BDLocation;

/**
 * des: 定位
 */
public interface OnLocationListener {
    void onReceive(BDLocation location);
}
