/*
 * Static helpers used across the app. getParams builds the request parameters every API call
 * carries: it takes the token from TokenUtils, the version from getVersionName and a device id
 * from getUniquePsuedoID. Other methods read network, Wi-Fi, screen and permission state, convert
 * dp to pixels, hide the soft keyboard, start MessageService, copy text to the clipboard, open a
 * map and write text files. The only shared state is one Gson instance, handed out by getGson. No
 * other method keeps anything between calls.
 */
package com.qualalia.android.xiaocheng.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.qualalia.android.xiaocheng.service.MessageService;

import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class AppUtils {
    /**
     * Created once when the class loads and returned to every getGson caller.
     */
    private static final Gson gson = new Gson();

    /**
     * 每个接口都带的公共参数
     */
    public static RequestParams getParams(Context context) {
        // Each call builds a fresh RequestParams, so keys a caller adds never leak into other
        // requests.
        RequestParams params = new RequestParams();
        params.put("token", TokenUtils.getToken(context));
        params.put("app_id", "101");
        params.put("app_ver", getVersionName(context));
        params.put("sys", "android");
        params.put("sys_ver", Build.VERSION.RELEASE);
        // Gives the same value on every call on one device, because it is built only from Build
        // fields.
        params.put("uuid", getUniquePsuedoID());
        return params;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A null NetworkInfo counts as offline. That covers both a missing ConnectivityManager and
        // no active network.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected mobile network returns false here, because only TYPE_WIFI counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null both when the service is missing and when no network is active, and both
        // callers treat null as offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * WiFi 下本机的 IP，没有时为 "0"
     */
    public static String getlocalip(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return "0";
        }
        // The first octet sits in the lowest byte, so bytes are read from low to high: 0x0100A8C0
        // gives 192.168.0.1. The & 0xff also strips the sign bits that >> copies in when the top
        // byte is above 127.
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the app_ver request parameter becomes an empty string.
            return "";
        }
    }

    /**
     * 由设备信息得出的设备号，同一台设备始终相同
     */
    public static String getUniquePsuedoID() {
        // Null Build fields become "null" in this concatenation. That string's 32-bit hashCode is
        // sign-extended into the UUID's high 64 bits, and the fingerprint's hashCode is
        // sign-extended into the low 64 bits.
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(device.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }

    public static Gson getGson() {
        return gson;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 is 27.5 + 0.5 = 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills a new DisplayMetrics from the default display each call, so the width follows the
        // current rotation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getPhoneAndroidSDK() {
        return Build.VERSION.SDK_INT;
    }

    //隐藏软键盘
    public static void hintKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The EditText is used only for its window token.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hintKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token, and the method does nothing.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // ContextCompat lets the same check run below API 23, where permissions are granted at
        // install time.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasCameraPermission(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Requests a single permission. The answer comes back to the Activity's
        // onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * 启动推送服务
     */
    public static void startService(Context context) {
        // An explicit intent: if MessageService is already running, the call sends it another
        // start command rather than creating a second instance.
        context.startService(new Intent(context, MessageService.class));
    }

    //复制到剪贴板
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets a null label; only the text is placed.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    //用地图应用打开位置
    public static void openMap(Context context, double lat, double lng, String address, String name) {
        // Builds geo:lat,lng?q=lat,lng(label), so map apps drop a pin labelled with the name and
        // address. Uri.encode escapes the label's spaces and brackets, so 31.2, 121.5, "Road",
        // "Shop" gives geo:31.2,121.5?q=31.2,121.5(Shop%20Road).
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(name + " " + address) + ")");
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeToast(context, "未安装地图应用");
        }
    }

    public static void writIoFile(String path, String content) throws IOException {
        // FileWriter replaces any existing file at path and writes in the platform's default
        // charset.
        FileWriter writer = new FileWriter(path);
        writer.write(content);
        writer.close();
    }
}
