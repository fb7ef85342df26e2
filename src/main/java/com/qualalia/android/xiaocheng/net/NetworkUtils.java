/*
 * Wraps one shared AsyncHttpClient for the app's requests. initNetwork builds it lazily with a
 * persistent cookie store and a 5-second timeout; the get overloads without a Context assume it
 * already exists, while getWifi, getWechatOpenId and both post methods initialize it first.
 * Relative paths get BASE_URL prepended; getWifi, getWechatOpenId and download take full URLs, and
 * requestByGet bypasses the client entirely.
 */
package com.qualalia.android.xiaocheng.net;

import android.content.Context;

import com.qualalia.android.xiaocheng.util.AppUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtils {
    public static final String BASE_URL = "http://api.server.example/1/";
    /**
     * Null until initNetwork runs; the get overloads without a Context throw NullPointerException
     * if called earlier.
     */
    public static AsyncHttpClient client;

    /**
     * 初始化网络
     */
    public static void initNetwork(Context cxt) {
        // Only the first call builds the client; later calls, even with another Context, keep the
        // first cookie store and timeout.
        if (client == null) {
            client = new AsyncHttpClient() {
                // 每个请求用自己的 HttpContext（共享的只作父级，带 cookie）：并发请求共用一个时，
                // 一个请求会读到另一个已释放的连接而失败（Connection has been shut down）
                @Override
                protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                               String contentType, ResponseHandlerInterface responseHandler, Context context) {
                    // BasicHttpContext falls back to its parent for attributes it lacks, so the
                    // shared cookie store is still found, while attributes a request sets stay in
                    // its own copy.
                    return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
                }
            };
            PersistentCookieStore myCookieStore = new PersistentCookieStore(cxt);
            client.setCookieStore(myCookieStore);
            // AsyncHttpClient applies this 5000 ms value to both connect and socket timeouts for
            // every request.
            client.setTimeout(5000);
        }
    }
    public static void get(String urlString,
                           AsyncHttpResponseHandler res) {
        client.get(BASE_URL + urlString, res);
    }

    public static void getWifi(String url,
                               AsyncHttpResponseHandler res,Context cxt) {
        initNetwork(cxt);
        client.get(url, res);
    }

    public static void get(String urlString,
                           RequestParams params,
                           AsyncHttpResponseHandler res) {
        client.get(BASE_URL + urlString, params, res);
    }

    public static void get(String urlString,
                           JsonHttpResponseHandler res) {
        client.get(BASE_URL + urlString, res);
    }

    public static void getWechatOpenId(Context context, String urlString,
                                       AsyncHttpResponseHandler res) {
        initNetwork(context);
        client.get(urlString, res);
    }

    public static void get(String urlString,
                           RequestParams params,
                           JsonHttpResponseHandler res) {
        client.get(BASE_URL + urlString, params, res);
    }

    public static void get(String urlString,
                           BinaryHttpResponseHandler bHandler) {
        client.get(BASE_URL + urlString, bHandler);
    }

    /**
     * Unlike get, urlString is used as the full URL with no BASE_URL prefix.
     */
    public static void download(String urlString,
                                BinaryHttpResponseHandler bHandler) {
        client.get(urlString, bHandler);
    }

    /**
     * When offline the request is not sent and callBack gets the failure message instead of res;
     * callBack is used only in that case.
     */
    public static void post(String urlString,
                            RequestParams params,
                            AsyncHttpResponseHandler res, Context context, CallBack.CommonCallback callBack) {
        initNetwork(context);
        if (AppUtils.isNetworkAvailable(context)) {
            client.post(BASE_URL + urlString, params, res);
        }else {
            callBack.onFailure("出错了！请检查网络");
        }
    }

    public static void post(String urlString,
                            RequestParams params,
                            JsonHttpResponseHandler res, Context context, CallBack.ListCallback callBack) {
        initNetwork(context);
        if (AppUtils.isNetworkAvailable(context)) {
            client.post(BASE_URL + urlString, params, res);
        }else {
            callBack.onFailure("出错了！请检查网络");
        }
    }

    /**
     * Blocks the calling thread, so on Android it cannot run on the main thread; returns the first
     * line of a 200 response, null for any other status, and throws on connection errors.
     */
    public static String requestByGet(String path,Context context) throws Exception {
        String result = null;
        URL url = new URL(path);
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
        urlConn.setConnectTimeout(5000);
        urlConn.connect();
        if (urlConn.getResponseCode() == 200) {
            InputStream input = urlConn.getInputStream();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(input));
            result = reader.readLine();
        }

        urlConn.disconnect();
        return result;
    }



}
