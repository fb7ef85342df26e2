/*
 * Turns a raw response into one typed result for a CommonCallback. With back set, the body must be
 * a JSON object whose errcode is 0, and the value under jsonKey is parsed by Gson into class c, or
 * passed on raw when c is null; otherwise errmsg goes to onFailure. Without back, the whole
 * JSONObject is passed on.
 */
package com.qualalia.android.xiaocheng.net;

import android.content.Context;

import com.google.gson.Gson;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装Asyn JsonHttp请求
 */

public class WrappedAsyncHttpResponseHandler<T> extends AsyncHttpResponseHandler {
    CallBack.CommonCallback<T> handler;
    Class c;
    String jsonKey;
    Context context;
    boolean back;

    public WrappedAsyncHttpResponseHandler(Context cxt, Class c, CallBack.CommonCallback<T> handler, String jsonKey, boolean back) {
        this.handler = handler;
        this.c = c;
        this.context = cxt;
        this.jsonKey = jsonKey;
        this.back = back;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Sends the exception message, or the status code as text when there is no exception; a
        // null message becomes the string "null".
        handler.onFailure(error != null ? String.valueOf(error.getMessage()) : String.valueOf(statusCode));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        T m = null;
        T n = null;
        Gson gson = AppUtils.getGson();
        try {
            JSONObject response = new JSONObject(new String(responseBody));
            if (back) {
                if (response.getInt("errcode") ==0) {
                    if (c != null)
                    try {
                        // 校验模型类可实例化
                        Class.forName(c.getName()).newInstance();
                        JSONObject jsonObject = response.optJSONObject(jsonKey);
                        if (jsonObject != null) {
                        // Example: with jsonKey "data" and body {"errcode":0,"data":{...}}, the
                        // data object is parsed into c; a missing or non-object data leaves the
                        // result null.
                        m = (T) gson.fromJson(jsonObject.toString(), c);
                        if (m != null) {
                            n = m;
                        }
                    }
                        }catch ( InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    else n = (T) response.opt(jsonKey);
                } else {
                    handler.onFailure(response.getString("errmsg"));
                    return;
                }
            } else {
                n = (T) response;
            }
        } catch (JSONException e) {
            handler.onFailure(String.valueOf(e.getMessage()));
            return;
        }catch (ClassCastException e){

        }
        // Reached both on success and when parsing into c failed, so callbacks must accept a null
        // result.
        handler.onSuccess(n);
    }
}
