/*
 * Fetches a URL over HttpURLConnection, either as text or into a file under Constants.APK_Root,
 * reporting file progress through a DownHandler. The connection is opened once in the constructor
 * and shared by all methods, so each instance serves one response.
 */
package com.qualalia.android.xiaocheng.net;

import android.util.Log;

import com.qualalia.android.xiaocheng.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Download {
    private HttpURLConnection urlcon;
    private String urlstr;
    /**
     * Receives (bytes so far, status): down2sd passes 1 after each chunk, 2 with the total when
     * finished, and 0 with 0 on failure.
     */
    public static abstract class DownHandler{
        public abstract void setSize(int current, int status);
    }

    public Download(String url) {
        urlstr = url;
        sdcard = Constants.APK_Root;
        // getConnection returns null on a malformed URL; getLength then throws
        // NullPointerException, while the other methods fall into their catch blocks.
        urlcon = getConnection();
    }

    /**
     * Lines are joined without their line breaks; on any error the text read so far is returned,
     * possibly an empty string.
     */
    public String downloadAsString(){
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = urlcon.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String temp = null;
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private String sdcard;

    private HttpURLConnection getConnection() {
        HttpURLConnection urlcon = null;
        try {
            URL url = new URL(urlstr);
            urlcon = (HttpURLConnection) url.openConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlcon;
    }

    /**
     * HttpURLConnection returns -1 when the server sends no Content-Length.
     */
    public int getLength() {
        return urlcon.getContentLength();
    }

    /**
     * The path is APK_Root with filename appended directly, so that root must end with a
     * separator. Returns 1 after the whole stream is written, 0 on any exception.
     */
    public int down2sd(String filename, DownHandler handler) {
        StringBuilder sb = new StringBuilder(sdcard);
        // 创建文件夹
        File f = new File(sb.toString());
        if (!f.exists()) {
            f.mkdirs();
            Log.d("log", sb.toString());
        }
        // 创建文件
        sb.append(filename);
        File file = new File(sb.toString());

        FileOutputStream fileOutput = null;
        try {
            // 从服务器获取流
            InputStream is = urlcon.getInputStream();
            // 创建文件
            file.createNewFile();
            fileOutput = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            // 写入字节数
            int read = 0;
            // 现在读取的长度
            int hasRead = 0;
            // 写入文件
            while ((read = is.read(buf)) != -1) {
                fileOutput.write(buf, 0, read);
                // Running total, so a 2500-byte body reports 1024, 2048, 2500 with status 1, then
                // 2500 with status 2.
                hasRead += read;
                handler.setSize(hasRead, 1);
            }
            handler.setSize(hasRead, 2);
            is.close();
            return 1;
        } catch (Exception e) {
            handler.setSize(0, 0);
        } finally {
            try {
                if (fileOutput != null)
                    fileOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
