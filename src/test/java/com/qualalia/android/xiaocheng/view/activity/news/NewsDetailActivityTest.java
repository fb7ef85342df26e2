/*
 * Opens news article 3 on canned replies and checks that the screen fetches the article and its
 * comments. It then likes a comment, keeps an unsent comment draft when the comment dialog closes,
 * and sends that draft. A second test drives the page's JavaScript bridge as the web page would,
 * from a thread other than the main one. It checks that the share dialog this opens shares the URL
 * the page passed.
 */
package com.qualalia.android.xiaocheng.view.activity.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.interactive.NewsJavaScriptInterface;
import com.qualalia.android.xiaocheng.view.widget.CommentDialog;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void showsTheArticleAndItsCommentsLikesACommentAndSendsOne() throws Exception {
        ApiRule.login("7", "13800000007");
        ApiServer.reply("news/info", "{\"errcode\":0,\"data\":{\"title\":\"长江大桥通车\",\"type_name\":\"本地\","
                + "\"dateline\":\"06-01\",\"content\":\"<p>今日通车</p>\"}}");
        ApiServer.reply("news/getCmtList", "{\"errcode\":0,\"data\":[{\"id\":\"n1\",\"content\":\"好消息\",\"zan_num\":\"0\"}]}");
        ApiServer.reply("news/zan", "{\"errcode\":0,\"data\":{\"type\":1}}");
        ApiServer.reply("news/sendCmt", "{\"errcode\":0}");
        // All four replies are registered first because creation fires the article and comment
        // requests right away.
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        assertEquals("3", api.await("news/info").fields.get("id"));
        assertEquals("3", api.await("news/getCmtList").fields.get("news_id"));
        assertEquals("长江大桥通车", ((TextView) activity.findViewById(R.id.text_news_detail_title)).getText().toString());

        TextView zan = (TextView) ((ListView) activity.findViewById(R.id.lv_news_detail_comment)).getChildAt(0)
                .findViewById(R.id.text_item_news_comment_zan);
        zan.performClick();
        ApiServer.Request like = api.await("news/zan");
        assertEquals("3", like.fields.get("news_id"));
        assertEquals("n1", like.fields.get("cmt_id"));
        // The like reply's type of 1 moves the comment's count from "0" to "1".
        assertEquals("1", zan.getText().toString());

        activity.findViewById(R.id.text_write_comment).performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText("终于通了");
        // Dismissing and reopening must keep the typed text, and the same dialog instance is
        // checked afterwards, so the draft lives in that one dialog.
        dialog.dismiss();
        // Idling lets the dismissal handling run before the dialog is reopened.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.text_write_comment).performClick();
        assertEquals("终于通了", dialog.getEditText().getText().toString());
        dialog.getTextSend().performClick();
        ApiServer.Request sent = api.await("news/sendCmt");
        assertEquals("3", sent.fields.get("news_id"));
        assertEquals("终于通了", sent.fields.get("content"));
        // After a successful send the screen asks for the comment list again.
        api.await("news/getCmtList");
    }

    @Test
    public void thePagesShareOpensTheShareDialog() throws Exception {
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        NewsJavaScriptInterface page = (NewsJavaScriptInterface) shadowOf(
                (WebView) activity.findViewById(R.id.web_news_detail)).getJavascriptInterface("android");
        // the page calls the bridge on its own thread
        Thread bridge = new Thread(() -> {
            try {
                page.h5_share("{\"title\":\"长江大桥通车\",\"url\":\"http://n/3\"}");
            } catch (JSONException e) {
                // Runnable cannot throw the checked JSONException, so it is wrapped; if thrown, it
                // ends the bridge thread.
                throw new IllegalStateException(e);
            }
        });
        bridge.start();
        // Joining makes sure the bridge call has finished before the main looper is drained.
        bridge.join();
        // The share dialog appears only after the main looper idles, so the bridge's work is
        // expected to run on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_wechat_friends).performClick();
        assertEquals("http://n/3", ShareSDK.getLastShareParams().get("url"));
    }
}
