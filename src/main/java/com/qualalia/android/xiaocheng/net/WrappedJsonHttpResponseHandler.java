/*
 * Turns a paged JSON list response into an ArrayList of c for a ListCallback. On errcode 0 the
 * array under jsonKey is read, each element becoming a String or a Gson-parsed c, and the list
 * goes to onSuccess with the page total and the caller's currentPage; any error goes to onFailure
 * as text.
 */
package com.qualalia.android.xiaocheng.net;

import android.content.Context;

import com.google.gson.Gson;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 封装JsonHttp请求
 */

public class WrappedJsonHttpResponseHandler<T> extends JsonHttpResponseHandler {
    CallBack.ListCallback<ArrayList<T>> handler;
    Class c;
    String jsonKey;
    Context context;
    int currentPage;
    /**
     * Stays 0 unless the response has count or type, and is never reset, so a reused handler keeps
     * the previous value.
     */
    int totalPage;

    public WrappedJsonHttpResponseHandler(Context cxt, Class c, CallBack.ListCallback<ArrayList<T>> handler, String jsonKey, int currentPage) {
        this.handler = handler;
        this.c = c;
        this.context = cxt;
        this.currentPage = currentPage;
        this.jsonKey = jsonKey;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ArrayList<T> models = new ArrayList<T>();
        Gson gson = AppUtils.getGson();
        try {
            // 校验模型类可实例化
            Class.forName(c.getName()).newInstance();
            if (response.getInt("errcode") ==0) {
                // Example: jsonKey "list" reads {"errcode":0,"data":{"count":5,"list":[...]}},
                // while jsonKey "data" expects {"data":[...]} with count and type at the top
                // level.
                if (!jsonKey.equals("data")) {
                    response = response.getJSONObject("data");
                }

                if (response.has("count")){
                    totalPage = response.getInt("count");
                }
                if (response.has("type")){
                    // type overrides count when both are present.
                    totalPage = response.getInt("type");
                }
                // A missing or non-array key throws and is reported by the outer catch; an empty
                // array still sends an empty list to onSuccess.
                JSONArray jsonArray = response.getJSONArray(jsonKey);
                if (jsonArray != null && jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            T m = null;
                            if (c == String.class) {
                                m = (T) jsonArray.getString(i);
                            } else {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                m = (T) gson.fromJson(jsonObj.toString(), c);
                            }
                            if (m != null) {
                                models.add(m);
                            }
                        } catch (Exception e) {
                            // One bad element aborts the page: the partial list is discarded and
                            // onSuccess is not called.
                            handler.onFailure(e.toString());
                            return;
                        }
                    }
                }
                handler.onSuccess(models, totalPage, currentPage);
            } else {
                handler.onFailure(response.getString("errmsg"));
            }
        } catch (Exception e) {
            handler.onFailure(e.toString());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // Each failure overload calls super first, then forwards only the throwable's message,
        // dropping the status code and error body.
        failure(throwable.getMessage());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        failure(throwable.getMessage());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        failure(throwable.getMessage());
    }

    public void failure(String msg){
        handler.onFailure(msg);
    }
}
