/*
 * Checks how links inside the app open screens. A discover block valued
 * "xiaochenglink/task/id=7&type=6" opens TaskDetailActivity with id "7" and flg 1, while an http
 * value opens WebActivity with the URL as "url". The second test calls the "web2app" bridge of
 * AdDetailActivity's web view from its own thread, as WebView calls JavaScript interfaces off the
 * main thread. It then builds WebActivity from the resulting intent to check the title and the
 * loaded URL.
 */
package com.qualalia.android.xiaocheng.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.base.WebActivity;
import com.qualalia.android.xiaocheng.view.activity.home.FindActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.AdDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.TaskDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void aLinkOpensItsScreenInTheAppOrAWebPage() throws Exception {
        // One column holding two blocks. The test treats child 0 as the column row and children 1
        // and 2 as the two blocks, in order.
        ApiServer.reply(NetworkManager.DISCOVER, "{\"errcode\":0,\"data\":[{\"column_name\":\"生活\",\"block\":["
                + "{\"block_name\":\"任务\",\"value\":\"xiaochenglink/task/id=7&type=6\"},"
                + "{\"block_name\":\"网页\",\"value\":\"http://h5.example/w\"}]}]}");
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        api.await(NetworkManager.DISCOVER);
        RecyclerView list = (RecyclerView) find.findViewById(R.id.recycle_find);
        // RecyclerView creates child views only during layout, so measure and layout are forced
        // before getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Each click's intent is consumed by getNextStartedActivity before the next click, so the
        // second read sees only the web link.
        list.getChildAt(1).findViewById(R.id.rl_item_find).performClick();
        Intent task = shadowOf(find).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("7", task.getStringExtra("id"));
        assertEquals(1, task.getIntExtra("flg", 0));
        list.getChildAt(2).findViewById(R.id.rl_item_find).performClick();
        Intent web = shadowOf(find).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.example/w", web.getStringExtra("url"));
    }

    @Test
    public void openInBrowserShowsThePageInWebActivity() throws Exception {
        AdDetailActivity ad = Robolectric.buildActivity(AdDetailActivity.class, new Intent().putExtra("id", "3")).setup().get();
        final Web2App page = (Web2App) shadowOf((WebView) ad.findViewById(R.id.ad_webview)).getJavascriptInterface("web2app");
        // join() makes sure toBrowser has returned before the started activity is read.
        Thread bridge = new Thread(() -> page.toBrowser("活动页", "http://h5.example/act"));
        bridge.start();
        bridge.join();
        Intent intent = shadowOf(ad).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Building WebActivity from that same intent checks that it carries both the title and the
        // URL.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("活动页", ((TextView) web.findViewById(R.id.text_top_title)).getText().toString());
        assertEquals("http://h5.example/act", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
