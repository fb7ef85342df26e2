/*
 * Exercises the life-show detail screen: pictures and video, likes, comments and replies, the
 * comment menu, sharing, reporting, deleting, and closing by a swipe. open queues replies for the
 * detail, the comment list and six action endpoints, each of those six answered with errcode 0. It
 * then starts the screen for show 5 as user 7 and waits for both loading requests. The show always
 * belongs to user 9, and is_pub is set to 1 only in the test where the author deletes the show.
 * The activity field holds the current test's screen for the click and comment helpers.
 */
package com.qualalia.android.xiaocheng.view.activity.lifeShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import cn.sharesdk.framework.ShareSDK;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.widget.CommentDialog;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LifeShowDetailActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    private LifeShowDetailActivity activity;

    /** Opens life show 5 of user 9 (is_pub: is it the viewer's) with comments c1.. by the given users. */
    private void open(int isPub, String media, String... commenters) throws Exception {
        // User 7 differs from the show's user_id 9, so comment rows by 9 belong to someone else
        // and rows by 7 belong to the viewer.
        ApiRule.login("7", "13800000007");
        ApiServer.reply("lifeshow/lfdetail_v1", "{\"errcode\":0,\"data\":{\"user_id\":\"9\",\"is_pub\":" + isPub
                + ",\"zan\":2,\"content\":\"江边日落\"," + media + ",\"share\":{\"title\":\"日落\",\"url\":\"http://h5.example/5\"}}}");
        // Builds one JSON row per commenter, with ids c1, c2 and so on and content made of the
        // comment word plus the index, leaving out the comma before the first row; for commenters
        // 9 and 7 this gives c1 by 9 and c2 by 7, and with no commenters the list is empty.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= commenters.length; i++) {
            rows.append(i == 1 ? "" : ",").append("{\"id\":\"c").append(i).append("\",\"c_user_id\":\"")
                    .append(commenters[i - 1]).append("\",\"content\":\"评论").append(i).append("\",\"b_user_account\":\"\"}");
        }
        ApiServer.reply("lifeshow/pllist", "{\"errcode\":0,\"data\":[" + rows + "]}");
        // Every action endpoint the tests press gets a success reply up front, so a test can
        // trigger any of them without queuing its own.
        for (String done : new String[]{"lifeshow/zanLifeShow", "lifeshow/plinface", "lifeshow/deleteLifeShow",
                "lifeshow/delcomment", "lifeshow/report", "useroperate/addblacklist"}) {
            ApiServer.reply(done, "{\"errcode\":0,\"errmsg\":\"成功\"}");
        }
        activity = Robolectric.buildActivity(LifeShowDetailActivity.class,
                new Intent().putExtra("id", "5")).setup().get();
        // Both the detail request and the first comment-list request must have gone out before a
        // test looks at the views.
        api.await("lifeshow/lfdetail_v1");
        api.await("lifeshow/pllist");
    }

    private void click(int id) {
        // Clicks first and idles afterwards, so that the dialogs and view updates posted by the
        // click are in place when the test checks them.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View comment(int index) {
        // index is a child position among the rows laid out in the list, not an adapter position.
        return ((ListView) activity.findViewById(R.id.lv_posts_detail)).getChildAt(index);
    }

    private static MotionEvent touch(int action, float x) {
        // Builds a single-pointer event at (x, 100) with the down time and event time both set to
        // now; only x changes between calls, so a sequence of these forms a horizontal drag.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 100, 0);
    }

    @Test
    public void showsPicturesTakesALikeCommentsWithTheDraftKeptRepliesAndClosesBySwipe() throws Exception {
        // Ten comments, all by the owner 9, plus two picture urls with their thumbnails; lftype 1
        // is the picture kind, and the picture list gets one row per url.
        open(0, "\"lftype\":1,\"pictures\":[\"http://img.example/a.jpg\",\"http://img.example/b.jpg\"],"
                + "\"thumb_pics\":[\"http://img.example/a_s.jpg\",\"http://img.example/b_s.jpg\"]",
                "9", "9", "9", "9", "9", "9", "9", "9", "9", "9");
        assertEquals("江边日落", ((TextView) activity.findViewById(R.id.text_posts_detail_content)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.lv_posts_detail_picture)).getAdapter().getItemCount());

        // A like sends id 5, raises the count in the button text from zan 2 to 3, and sets
        // RESULT_OK on the activity.
        click(R.id.image_posts_detail_zan);
        assertEquals("5", api.await("lifeshow/zanLifeShow").fields.get("id"));
        assertEquals("3", ((TextView) activity.findViewById(R.id.image_posts_detail_zan)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Text typed into the CommentDialog survives a dismiss, and the test keeps using the first
        // dialog object after reopening, which shows that the draft is still in it.
        click(R.id.edit_posts_detail_comment);
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText("真美");
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.edit_posts_detail_comment);
        assertEquals("真美", dialog.getEditText().getText().toString());
        // A top-level comment goes out with an empty cid, and the comment list is fetched again
        // after sending.
        dialog.getTextSend().performClick();
        ApiServer.Request sent = api.await("lifeshow/plinface");
        assertEquals("5", sent.fields.get("id"));
        assertEquals("真美", sent.fields.get("content"));
        assertEquals("", sent.fields.get("cid"));
        api.await("lifeshow/pllist");

        // Replying from the second row fills cid with that row's id, c2, through the same dialog.
        comment(1).findViewById(R.id.text_item_comment_reply).performClick();
        dialog.getEditText().setText("同感");
        dialog.getTextSend().performClick();
        assertEquals("c2", api.await("lifeshow/plinface").fields.get("cid"));

        // The all-comments screen receives the show id 5 and asks for page 1 of the comment list.
        click(R.id.btn_all_comment);
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(LifeShowCommentActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("5", all.getStringExtra("id"));
        Activity comments = Robolectric.buildActivity(LifeShowCommentActivity.class, all).setup().get();
        assertEquals("1", api.await("lifeshow/pllist").fields.get("page"));
        // the pull-to-refresh header row and the ten comments
        assertEquals(11, ((PullToRefreshListView) comments.findViewById(R.id.lv_life_show_comment))
                .getRefreshableView().getCount());

        // A drag on the scroll view from x 10 to x 250, ended with ACTION_UP, finishes the
        // activity.
        View scroll = activity.findViewById(R.id.scroll_posts_detail);
        scroll.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        scroll.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 250));
        scroll.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 250));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoIsPlayedSharedAndDeletedByItsAuthor() throws Exception {
        // is_pub 1 marks the author's own show, and lftype 2 is a video whose lfqnurl the player
        // loads.
        open(1, "\"lftype\":2,\"lfqnurl\":\"http://video.example/5.mp4\",\"thumb_pics\":[\"http://img.example/5.jpg\"]");
        JCVideoPlayer video = (JCVideoPlayer) activity.findViewById(R.id.video_play);
        // Pressing start gives lfqnurl to the VideoView that the player holds as its first child.
        video.startImageView.performClick();
        assertEquals("http://video.example/5.mp4", shadowOf((VideoView) video.getChildAt(0)).getVideoPath());

        // Sharing to friends passes the share url from the detail reply to ShareSDK.
        click(R.id.text_posts_detail_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_wechat_friends).performClick();
        assertEquals("http://h5.example/5", ShareSDK.getLastShareParams().get("url"));

        // Delete, chosen from the top-right menu, sends id 5, sets RESULT_OK and finishes the
        // screen.
        click(R.id.image_top_title_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_delete).performClick();
        assertEquals("5", api.await("lifeshow/deleteLifeShow").fields.get("id"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCommentMenuActsOnTheCommentPressedAndTheShareDialogReports() throws Exception {
        // Two comments: c1 by 9, who is not the viewer, and c2 by the viewer 7.
        open(0, "\"lftype\":1", "9", "7");
        // Pressing a row opens a menu for that row's comment; shielding c1 blacklists its author 9
        // with type 3.
        comment(0).findViewById(R.id.relative_comments).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_shield_dialog).performClick();
        ApiServer.Request block = api.await("useroperate/addblacklist");
        assertEquals("9", block.fields.get("black_uid"));
        assertEquals("3", block.fields.get("type"));

        // The menu for c2 is reopened before each choice: copy puts the comment's text on the
        // clipboard, reply sends cid c2, and delete sends id c2.
        comment(1).findViewById(R.id.relative_comments).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_copy_dialog).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("评论2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        comment(1).findViewById(R.id.relative_comments).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_reply_dialog).performClick();
        CommentDialog reply = (CommentDialog) ShadowDialog.getLatestDialog();
        reply.getEditText().setText("改一下");
        reply.getTextSend().performClick();
        assertEquals("c2", api.await("lifeshow/plinface").fields.get("cid"));
        comment(1).findViewById(R.id.relative_comments).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_delete).performClick();
        assertEquals("c2", api.await("lifeshow/delcomment").fields.get("id"));

        // Report, chosen from the top-right menu, sends the show id 5.
        click(R.id.image_top_title_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_report).performClick();
        assertEquals("5", api.await("lifeshow/report").fields.get("id"));
    }
}
