/*
 * Returns the SSID of the current Wi-Fi connection without its quotes, or an empty string when the
 * Wi-Fi state permissions are missing. In that case it either shows a hint toast or requests a
 * location permission with request code 6003, so the context must be an Activity on that path.
 */
package com.qualalia.android.xiaocheng.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

public class WifiUtil {

    public static String getWifiName(Context context) {//获取WIFI名

        String ssid = "";

        if (AppUtils.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE) && AppUtils.hasPermission(context,
                Manifest.permission.CHANGE_WIFI_STATE)) {
            StringBuffer sb = new StringBuffer();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // startScan is called before the connection info is read.
            wifiManager.startScan();
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // getSSID wraps a named network in double quotes; for example "Home" becomes Home.
            ssid = wifiInfo.getSSID().replace("\"", "");
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission
                    .ACCESS_COARSE_LOCATION)) {
                Toast.makeText(context, "请开启wifi权限", Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.requestPermission((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION, 6003);
            }
        }
        return ssid;
    }
}
