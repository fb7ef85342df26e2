/*
 * Returns the login token cached in MyApplication.token. When that is empty, it loads the user
 * with id 1 from the local database and caches that token. putToken separately stores a token
 * under "token" in the private "user" preferences file.
 */
package com.qualalia.android.xiaocheng.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;

public class TokenUtils {

	public static String getToken(Context context) {
		String token = MyApplication.token;
		if (token.equals("")) {
			DbService service = DbService.getInstance(context).setUserDao();
			// Any database error is swallowed, so the empty cached value is returned.
			try {
				User u = service.loadUser(1L);
				if (u!=null)
				{
					token = u.getToken_key();
					MyApplication.token = token;
				}
				

			} catch (Exception e) {
				
			}
		}
		
		return token;
	}

	public static void putToken(Context context, String token) {
		SharedPreferences sharedPref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("token", token);
		editor.apply();
	}
}
