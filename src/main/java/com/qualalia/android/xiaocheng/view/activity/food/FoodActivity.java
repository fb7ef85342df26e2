/*
 * Hosts a web page and listens for OpenJsEvent on the main thread. When a message has type
 * refreshH5 and id 4, it runs the page's refreshH5() script. Any other message is ignored, and
 * JSON that fails to parse only prints a stack trace.
 */
package com.qualalia.android.xiaocheng.view.activity.food;

import com.qualalia.android.xiaocheng.events.OpenJsEvent;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.view.activity.base.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本应用的H5页面（附加项 url）：评论后（refreshH5，id 4）调用页面的 refreshH5()。
 */
public class FoodActivity extends WebActivity {

    public void onEventMainThread(OpenJsEvent event) {
        try {
            JSONObject object = new JSONObject(StrUtil.parseEmpty(event.getMsg()));
            if ("refreshH5".equals(object.optString("type")) && object.optInt("id") == 4) {
                loadJS("javascript:refreshH5()", webView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
