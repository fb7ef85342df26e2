/*
 * Opens FoodActivity on an H5 URL and calls its "android" JavaScript interface as the page would.
 * The shared open() logs in as user 5, builds the activity, checks that the URL was loaded, and
 * keeps the activity and web view in fields for later assertions. The reply test sends cid and
 * content through CommentActivity, expects it to finish and the page web view to evaluate
 * refreshH5(), and then closes the page. The share test checks the shielding request twice and
 * then the delete request for the user's own post.
 */
package com.qualalia.android.xiaocheng.view.activity.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.interactive.HomeJavaScriptInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An H5 page in FoodActivity ("url"), as the bridge's openView starts it. */
@RunWith(RobolectricTestRunner.class)
public class FoodActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    private Activity food;
    private WebView web;

    /**
     * Must run first in each test, since it sets the food and web fields the assertions read.
     */
    private HomeJavaScriptInterface open() {
        ApiRule.login("5", "13800138000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodActivity.class)
                .putExtra("url", "http://h5.example/food");
        food = Robolectric.buildActivity(FoodActivity.class, intent).setup().get();
        web = (WebView) food.findViewById(R.id.webView);
        assertEquals("http://h5.example/food", shadowOf(web).getLastLoadedUrl());
        return (HomeJavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
    }

    @Test
    public void replyFromThePageRefreshesItAndThePageClosesIt() throws Exception {
        HomeJavaScriptInterface page = open();
        // Type "1" carries the target's id and name as JSON; the started intent must pass the name
        // on.
        page.openNative("1", "{\"id\":\"c9\",\"name\":\"小李\"}");
        Intent reply = shadowOf(food).getNextStartedActivity();
        assertEquals("小李", reply.getStringExtra("name"));

        // The intent from openNative is used to build CommentActivity, whose hint is built from
        // the name.
        Activity comment = Robolectric.buildActivity(CommentActivity.class, reply).setup().get();
        assertEquals("回复 小李", ((EditText) comment.findViewById(R.id.edit_comment)).getHint().toString());
        ((EditText) comment.findViewById(R.id.edit_comment)).setText("说得对");
        // The reply is queued before the click, so the send finds it.
        ApiServer.reply(NetworkManager.HYBRID_COMMENT, "{\"errcode\":0}");
        comment.findViewById(R.id.text_top_title_right).performClick();
        ApiServer.Request sent = api.await(NetworkManager.HYBRID_COMMENT);
        assertEquals("c9", sent.fields.get("cid"));
        assertEquals("说得对", sent.fields.get("content"));
        assertTrue(comment.isFinishing());
        // The script is evaluated on FoodActivity's web view, the one kept in the field, not on
        // anything in CommentActivity.
        assertEquals("javascript:refreshH5()", shadowOf(web).getLastEvaluatedJavascript());

        page.closeView();
        assertTrue(food.isFinishing());
    }

    @Test
    public void pageShareMenuBlocksAgainAfterAReplyAndDeleteClosesThePage() throws Exception {
        HomeJavaScriptInterface page = open();
        // Queued once, before all three DEAL_SUBJECT requests below.
        ApiServer.reply(NetworkManager.DEAL_SUBJECT, "{\"errcode\":0}");
        String share = "{\"title\":\"火锅\",\"url\":\"http://s/101\",\"open_type\":\"0\",\"data_type\":\"1\","
                + "\"data_id\":\"101\",\"user_id\":\"u7\"}";
        // Runs twice to show the menu still offers shielding after one shielding request. Each
        // round idles so the dialog appears, then awaits its own request with act_type "2".
        for (int i = 0; i < 2; i++) {
            page.openShare(share);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.text_shielding).performClick();
            assertEquals("2", api.await(NetworkManager.DEAL_SUBJECT).fields.get("act_type"));
        }

        // The post's user_id "5" equals the id that open() logs in with, so this share is the
        // user's own post; delete must send data_id "12" and finish the page.
        page.openShare("{\"title\":\"我的帖子\",\"open_type\":\"1\",\"data_id\":\"12\",\"user_id\":\"5\",\"data_type\":\"1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_delete).performClick();
        assertEquals("12", api.await(NetworkManager.DEAL_SUBJECT).fields.get("data_id"));
        assertTrue(food.isFinishing());
    }
}
