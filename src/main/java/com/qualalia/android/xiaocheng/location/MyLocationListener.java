/*
 * All setup happens in the constructor. Creating an instance replaces the client's options and
 * registers this listener with it. Starting the client is left to the caller, and callbacks arrive
 * only after that. Each result is forwarded without being read here.
 */
package com.qualalia.android.xiaocheng.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.qualalia.android.xiaocheng.interfaces.OnLocationListener;

/**
 * 定位监听：注册到给定的 LocationClient（带地址、每次 start 定位一次），每个定位结果交给 OnLocationListener
 */
public class MyLocationListener implements BDLocationListener {
    private OnLocationListener onLocationListener;

    public MyLocationListener(Context context, LocationClient client, OnLocationListener onLocationListener) {
        this.onLocationListener = onLocationListener;
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        // bd09ll requests coordinates in Baidu's own latitude and longitude system rather than raw
        // GPS values.
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        client.setLocOption(option);
        client.registerLocationListener(this);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The result code is not checked, so the listener also receives locations from failed
        // fixes.
        onLocationListener.onReceive(location);
    }
}
