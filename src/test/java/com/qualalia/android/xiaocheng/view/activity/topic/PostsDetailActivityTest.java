/*
 * Tests the post detail screen for post 101 with canned replies. It covers content, pictures,
 * likes, comments and replies, copy and delete on comments, and share, report, block and delete on
 * the post. It also covers recovery from a failed load and opening the comment box once when
 * asked. open logs in user u1 and waits for both the detail and the comment list, so every test
 * starts from a loaded screen. The post's author is u7 and its topic group is 5, while comment c2
 * is written by u1, which decides who may delete it.
 */
package com.qualalia.android.xiaocheng.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.food.FoodActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PostsDetailActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * Set by each open call, so a second open in the same test replaces it;
     * commentBoxFromFlgOpensOnlyOnce uses it to pause and resume the screen.
     */
    private ActivityController<PostsDetailActivity> controller;

    /**
     * isPub is spliced into the detail as a bare number: the tests use 0 for another user's post
     * and 1 for the user's own post, which offers delete.
     */
    private static String detail(int isPub) {
        return "{\"errcode\":0,\"data\":{\"title\":\"火锅\",\"user_id\":\"u7\","
                + "\"group_id\":\"5\",\"is_pub\":" + isPub + ",\"zan\":0,\"read_num\":\"9\",\"content\":\"这家火锅好吃\","
                + "\"pictures\":[\"http://p/1.jpg\",\"http://p/2.jpg\"],\"thumb_pics\":[\"http://p/1s.jpg\",\"http://p/2s.jpg\"],"
                + "\"share\":{\"title\":\"火锅\",\"url\":\"http://s/101\"}}}";
    }

    private PostsDetailActivity open(int isPub, boolean flg) throws Exception {
        return open(detail(isPub), flg);
    }

    /** Opens post 101 for a logged-in user; a null detail makes the server fail its request. */
    private PostsDetailActivity open(String detail, boolean flg) throws Exception {
        ApiRule.login("u1", "13800138000");
        ApiServer.reply("subject/getSubjectInfo", detail);
        ApiServer.reply("subject/getSubjectComment", "{\"errcode\":0,\"data\":[{\"id\":\"c1\",\"c_user_id\":\"u8\","
                + "\"content\":\"第一\",\"b_user_account\":\"\",\"ctime\":\"1500000000\"},{\"id\":\"c2\",\"c_user_id\":\"u1\","
                + "\"content\":\"第二\",\"b_user_account\":\"\",\"ctime\":\"1500000000\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostsDetailActivity.class)
                .putExtra("id", "101").putExtra("flg", flg);
        // setup runs the full create, start and resume sequence, which sends both requests awaited
        // next.
        controller = Robolectric.buildActivity(PostsDetailActivity.class, intent).setup();
        api.await("subject/getSubjectInfo");
        api.await("subject/getSubjectComment");
        return controller.get();
    }

    private static View comment(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.lv_posts_detail);
        // A fresh view is bound on each call, so its click handlers are tied to that position's
        // comment.
        return list.getAdapter().getView(position, null, list);
    }

    private static void send(String text) {
        Dialog box = ShadowDialog.getLatestDialog();
        // The box must already be open for the typed text and the send tap to mean anything.
        assertTrue(box.isShowing());
        ((EditText) box.findViewById(R.id.edit_comment_dialog)).setText(text);
        box.findViewById(R.id.image_comment_dialog_send).performClick();
    }

    @Test
    public void postShowsContentPicturesAndTakesLikeCommentAndReply() throws Exception {
        PostsDetailActivity activity = open(0, false);
        assertEquals("这家火锅好吃", ((TextView) activity.findViewById(R.id.text_posts_detail_content)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.lv_posts_detail_picture)).getAdapter().getItemCount());

        ApiServer.reply("subject/zanSubject", "{\"errcode\":0,\"data\":{\"type\":1}}");
        activity.findViewById(R.id.image_posts_detail_zan).performClick();
        assertEquals("101", api.await("subject/zanSubject").fields.get("id"));
        // The like reply's type of 1 moves the shown count from 0 to 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.image_posts_detail_zan)).getText().toString());

        ApiServer.reply("subject/commentSubject", "{\"errcode\":0}");
        activity.findViewById(R.id.edit_posts_detail_comment).performClick();
        send("好评");
        ApiServer.Request sent = api.await("subject/commentSubject");
        assertEquals("好评", sent.fields.get("content"));
        // A comment on the post itself sends an empty cid.
        assertEquals("", sent.fields.get("cid"));
        comment(activity, 0).findViewById(R.id.text_item_comment_reply).performClick();
        send("同意");
        // Replying through the first comment's reply button sends that comment's id as cid.
        assertEquals("c1", api.await("subject/commentSubject").fields.get("cid"));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.text_posts_detail_more).performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        // The more link opens the topic home of the post's group, id 5.
        assertEquals(TopicHomeActivity_01.class.getName(), topic.getComponent().getClassName());
        assertEquals("5", topic.getStringExtra("id"));
    }

    @Test
    public void commentMenuActsOnTheCommentTapped() throws Exception {
        PostsDetailActivity activity = open(0, false);
        comment(activity, 0).findViewById(R.id.relative_comments).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_copy_dialog).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy action puts the tapped comment's text on the clipboard, here the first
        // comment's.
        assertEquals("第一", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ApiServer.reply("subject/delcomment", "{\"errcode\":0}");
        comment(activity, 1).findViewById(R.id.relative_comments).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // Comment c2 was written by the logged-in user, so its menu shows delete.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.text_delete).getVisibility());
        menu.findViewById(R.id.text_delete).performClick();
        assertEquals("c2", api.await("subject/delcomment").fields.get("id"));
        // A successful delete is followed by a fresh comment list request.
        api.await("subject/getSubjectComment");
    }

    @Test
    public void shareReportBlockOthersPostAndDeleteOwn() throws Exception {
        // an H5 page open beneath the post, as the bridge's openView starts it
        Activity page = Robolectric.buildActivity(FoodActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FoodActivity.class).putExtra("url", "http://h5.example/food")).setup().get();
        // The page opened first stays beneath the post, so the block step can be seen to reload
        // it.
        PostsDetailActivity activity = open(0, false);
        activity.findViewById(R.id.text_posts_detail_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_wechat_friends).performClick();
        // The shared URL comes from the detail's share block, not from the post id.
        assertEquals("http://s/101", ShareSDK.getLastShareParams().get("url"));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.image_top_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_report).performClick();
        assertEquals("101", api.await("subject/reportSubject").fields.get("id"));
        shadowOf(Looper.getMainLooper()).idle();
        ApiServer.reply("useroperate/addblacklist", "{\"errcode\":0,\"errmsg\":\"屏蔽成功\"}");
        activity.findViewById(R.id.image_top_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_shielding).performClick();
        ApiServer.Request block = api.await("useroperate/addblacklist");
        // Blocking targets the post's author, u7, with type 1.
        assertEquals("u7", block.fields.get("black_uid"));
        assertEquals("1", block.fields.get("type"));
        assertTrue(activity.isFinishing());
        // After blocking, the post closes and the page beneath it reloads exactly once.
        assertEquals(1, shadowOf((WebView) page.findViewById(R.id.webView)).getReloadInvocations());

        // Reopening with isPub 1 gives the user's own post, whose menu offers delete.
        PostsDetailActivity own = open(1, false);
        ApiServer.reply("subject/deleteSubject", "{\"errcode\":0}");
        own.findViewById(R.id.image_top_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_delete).performClick();
        assertEquals("101", api.await("subject/deleteSubject").fields.get("id"));
        // The own post reports RESULT_OK to its caller as it closes after the delete.
        assertEquals(Activity.RESULT_OK, shadowOf(own).getResultCode());
        assertTrue(own.isFinishing());
    }

    @Test
    public void aFailedDetailOffersAReloadAndTheButtonsThatNeedItWait() throws Exception {
        // A null detail makes the info request fail, leaving the screen without post data.
        PostsDetailActivity activity = open(null, false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_reload).getVisibility());
        for (int id : new int[]{R.id.text_posts_detail_share, R.id.text_posts_detail_more, R.id.image_posts_detail_icon}) {
            activity.findViewById(id).performClick();
            // Idling after each tap gives any posted navigation a chance to run before the checks.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // None of the three buttons may start a screen or close this one while the detail is
        // missing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        ApiServer.reply("subject/getSubjectInfo", detail(0));
        // The reload button requests the detail again, and the content fills in from the new
        // reply.
        activity.findViewById(R.id.ll_reload).performClick();
        api.await("subject/getSubjectInfo");
        assertEquals("这家火锅好吃", ((TextView) activity.findViewById(R.id.text_posts_detail_content)).getText().toString());
    }

    @Test
    public void commentBoxFromFlgOpensOnlyOnce() throws Exception {
        // Passing flg as true makes the screen open the comment box on its own once loaded.
        open(0, true);
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        box.dismiss();
        // Pausing and resuming fetches the detail again, awaited next, but the box must not
        // reopen.
        controller.pause().resume();
        api.await("subject/getSubjectInfo");
        assertFalse(box.isShowing());
    }
}
