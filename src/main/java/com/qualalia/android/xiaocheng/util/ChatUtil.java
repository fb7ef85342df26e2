/*
 * Builds an EaseUser for a chat username, with avatar and nickname read from the caller's private
 * preferences under username + "_tx" and username + "_name". Missing keys give empty strings. A
 * non-Activity context makes the cast throw; that is caught and logged, leaving a user with only
 * its name.
 */
package com.qualalia.android.xiaocheng.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.hyphenate.easeui.domain.EaseUser;

public class ChatUtil {

    public static EaseUser getUserInfo(String username, Context context) {
        EaseUser easeUser = new EaseUser(username);
        try {
            // getPreferences is scoped to the calling Activity's class, so only values saved from
            // that same Activity are found.
            SharedPreferences sharedPref = ((Activity) context).getPreferences(Context.MODE_PRIVATE);
            easeUser.setAvatar(sharedPref.getString(username + "_tx", ""));
            easeUser.setNick(sharedPref.getString(username + "_name", ""));
            Log.i("pic_name", "pic   " + sharedPref.getString(username + "_tx", "") + "   name   " + sharedPref.getString(username + "_name", ""));
        }catch (Throwable e){
            e.printStackTrace();
            Log.i("pic_name","錯誤"+e.toString());
        }
        return easeUser;
    }
}
