/*
 * String helpers: null and empty checks, building thumbnail URLs, and comment drafts stored under
 * a key in the "comment" preferences file.
 */
package com.qualalia.android.xiaocheng.util;

import android.content.Context;

public class StrUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    //null 变为 ""
    public static String parseEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 图片地址换成指定尺寸的缩略图，尺寸加在扩展名前：a.jpg + "200x200" -> a_200x200.jpg
     */
    public static String replaceStr(String url, String size) {
        if (isEmpty(url)) {
            return url;
        }
        int dot = url.lastIndexOf('.');
        // A dot before the last slash belongs to the host or a folder, not a file extension. No
        // dot gives -1, which also passes this test, so such URLs come back unchanged.
        if (dot <= url.lastIndexOf('/')) {
            return url;
        }
        return url.substring(0, dot) + "_" + size + url.substring(dot);
    }

    //评论草稿
    public static String getComment(Context context, String key) {
        // A key with no saved draft gives an empty string.
        return context.getSharedPreferences("comment", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveComment(Context context, String key, String comment) {
        // apply writes to disk in the background, but a following getComment already sees the new
        // value.
        context.getSharedPreferences("comment", Context.MODE_PRIVATE).edit().putString(key, comment).apply();
    }
}
