/*
 * Downloads the bytes at a URL and returns them Base64-encoded as a single line.
 */
package com.qualalia.android.xiaocheng.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class WebViewUtil {

    //下载图片并转为 Base64 字符串
    public static String GetUrlImageToBase64(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((len = in.read(buff)) > 0) {
            out.write(buff, 0, len);
        }
        in.close();
        // NO_WRAP leaves out line breaks, so the result is one unbroken string.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
