/*
 * Tests the publish screens for life shows, topic posts and tip-offs: picking pictures or a video,
 * uploading them, and the publish request that follows. Files are written under a TemporaryFolder
 * and handed over through PictureConfig.setPickedPaths or MediaRecorderActivity.setVideo, and add
 * then taps the grid's add cell and a dialog choice to take them in. Picture uploads go to
 * upload/image, and the returned urls are joined into the pictures field. Videos get a token from
 * qiniu/qntoken, are uploaded to the Qiniu host and are published with the returned id, key and
 * bucket. Topic posts go to subject/addsubject and tip-offs to subject/blinfo, each with the
 * chosen group id.
 */
package com.qualalia.android.xiaocheng.view.activity.lifeShow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.EditText;

import com.luck.picture.lib.model.PictureConfig;
import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;
import com.qualalia.android.xiaocheng.view.fragment.LifeShowFragmentTest;

import mabeijianxi.camera.MediaRecorderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {
    @Rule
    public ApiRule api = new ApiRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The screen under test is set by start, and a second call within one test replaces it.
     */
    private PublishActivity publish;

    private String file(String name, String content) throws Exception {
        // newFile throws if the same name is used twice in one test; the upload assertions compare
        // the bytes sent with this UTF-8 content.
        File file = folder.newFile(name);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file.getAbsolutePath();
    }

    private void start(Class<? extends PublishActivity> screen, Intent intent) {
        // Logs in as user 7 before the build, and the class parameter lets the tip-off subclass go
        // through the same path.
        ApiRule.login("7", "13800000007");
        publish = Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the add button of the picture grid, then the given choice of the life-show dialog. */
    private void add(int choice) {
        RecyclerView grid = (RecyclerView) publish.findViewById(R.id.recycle_publish);
        // The add cell is taken to be the grid's last laid-out child.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.image_item_grid).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Idling after the choice lets the picked paths be applied before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(String content) {
        ((EditText) publish.findViewById(R.id.edit_publish_content)).setText(content);
        // The top-right title button is the send action on these screens.
        publish.findViewById(R.id.text_top_title_right).performClick();
    }

    private static int topicListRequests() {
        // Counts every recorded request to subject/getGroupName, repeats included, which a single
        // await cannot show.
        int asked = 0;
        for (ApiServer.Request request : ApiServer.requests()) {
            asked += request.path.equals("subject/getGroupName") ? 1 : 0;
        }
        return asked;
    }

    /** Qiniu's upload token is ak:sign:urlsafe-base64 of its JSON policy. */
    private static void qiniuReplies() {
        // The policy JSON is encoded URL-safe and without line wraps, and then placed third in the
        // colon-separated token.
        String policy = Base64.encodeToString("{\"scope\":\"show\",\"deadline\":4102444800}".getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP);
        ApiServer.reply("qiniu/qntoken", "{\"errcode\":0,\"data\":{\"token\":\"ak:sign:" + policy + "\"}}");
        // The upload host's reply carries no errcode; its qnid, bucket and qnkey are expected back
        // in the publish request.
        ApiServer.reply("upload.qiniup.com/", "{\"qnurl\":\"http://v.example/q.mp4\",\"qnid\":\"q1\",\"bucket\":\"show\",\"qnkey\":\"k1\"}");
        ApiServer.reply("lifeshow/publfshow_v1", "{\"errcode\":0}");
    }

    @Test
    public void picturesAreUploadedThenPublished() throws Exception {
        ApiRule.login("7", "13800000007");
        // Reaches the publish screen the way a user would: the rb_main_4 tab loads its list, and
        // the top-right button then starts publish for a result with request code 7001.
        ApiServer.reply("lifeshow/getlist_v1", LifeShowFragmentTest.page(1, 10));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_main_4).performClick();
        api.await("lifeshow/getlist_v1");
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.image_top_title_right).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(7001, started.requestCode);
        start(PublishActivity.class, started.intent);

        // Two files are picked through the photo choice, and sending uploads each one as the image
        // part in pick order.
        PictureConfig.setPickedPaths(Arrays.asList(file("a.jpg", "jpeg a"), file("b.jpg", "jpeg b")));
        add(R.id.text_photo);
        // A single queued upload reply answers both pictures, so pictures holds the same url
        // twice, joined by a comma.
        ApiServer.reply("upload/image", "{\"errcode\":0,\"data\":{\"src\":\"http://img.example/up.jpg\"}}");
        ApiServer.reply("lifeshow/publfshow_v1", "{\"errcode\":0}");
        send("江边日落");
        assertArrayEquals("jpeg a".getBytes(), api.await("upload/image").files.get("image"));
        assertArrayEquals("jpeg b".getBytes(), api.await("upload/image").files.get("image"));
        ApiServer.Request sent = api.await("lifeshow/publfshow_v1");
        assertEquals("江边日落", sent.fields.get("content"));
        assertEquals("1", sent.fields.get("lftype"));
        assertEquals("http://img.example/up.jpg,http://img.example/up.jpg", sent.fields.get("pictures"));
        assertTrue(publish.isFinishing());
        main.destroy();
    }

    @Test
    public void anAlbumVideoGoesToQiniuThenIsPublished() throws Exception {
        // type 2 is the video kind; the picked mp4 is given a duration of 60000 in metadata so
        // that MediaMetadataRetriever has one to report.
        start(PublishActivity.class, new Intent().putExtra("type", 2));
        String video = file("album.mp4", "album video");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        PictureConfig.setPickedPaths(Arrays.asList(video));
        // An album video is taken in through the photograph choice, not the photo choice.
        add(R.id.text_photograph);
        qiniuReplies();
        send("看海");
        api.await("qiniu/qntoken");
        // The video goes up as the file part with x:uid set to user 7, and the publish request
        // then repeats qnid and qnkey and sends the bucket under the name qnbucket.
        ApiServer.Request upload = api.await("upload.qiniup.com/");
        assertArrayEquals("album video".getBytes(), upload.files.get("file"));
        assertEquals("7", upload.fields.get("x:uid"));
        ApiServer.Request sent = api.await("lifeshow/publfshow_v1");
        assertEquals("2", sent.fields.get("lftype"));
        assertEquals("q1", sent.fields.get("qnid"));
        assertEquals("k1", sent.fields.get("qnkey"));
        assertEquals("show", sent.fields.get("qnbucket"));
    }

    @Test
    public void aRecordingMadeAfterPickingPhotosIsTheVideoSent() throws Exception {
        // A photo is picked first, and the recording made afterwards is what gets sent.
        start(PublishActivity.class, new Intent().putExtra("type", 2));
        PictureConfig.setPickedPaths(Arrays.asList(file("a.jpg", "jpeg a")));
        add(R.id.text_photo);
        String video = file("rec.mp4", "recorded video");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "9000");
        // setVideo fixes the file and thumbnail that the recorder returns; the recorder is built
        // from the intent publish started for a result, and its result is fed back to publish by
        // hand.
        MediaRecorderActivity.setVideo(video, file("rec.jpg", "shot"));
        add(R.id.text_video);
        ShadowActivity.IntentForResult record = shadowOf(publish).getNextStartedActivityForResult();
        Activity recorder = Robolectric.buildActivity(MediaRecorderActivity.class, record.intent).setup().get();
        shadowOf(publish).receiveResult(record.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        qiniuReplies();
        send("录一段");
        api.await("qiniu/qntoken");
        // Only the recording's bytes are uploaded, and the publish request goes out with lftype 2.
        assertArrayEquals("recorded video".getBytes(), api.await("upload.qiniup.com/").files.get("file"));
        assertEquals("2", api.await("lifeshow/publfshow_v1").fields.get("lftype"));
    }

    @Test
    public void aPostGoesToTheTopicItsCallerPassed() throws Exception {
        // Two topics, 11 and 12, are offered, and both ways of starting must end with group 12
        // selected.
        ApiServer.reply("subject/getGroupName", "{\"errcode\":0,\"data\":[{\"id\":\"11\",\"group_name\":\"美食\"},"
                + "{\"id\":\"12\",\"group_name\":\"旅游\"}]}");
        ApiServer.reply("subject/addsubject", "{\"errcode\":0}");
        // the H5 bridge passes the group id as a String "checkedItem"
        start(PublishActivity.class, new Intent().putExtra("type", 1).putExtra("from", 1).putExtra("checkedItem", "12"));
        // The topic list is awaited before sending, because a post with no list is refused, as the
        // test below shows.
        api.await("subject/getGroupName");
        ((EditText) publish.findViewById(R.id.edit_publish_title)).setText("周末去哪");
        send("求推荐");
        assertEquals("12", api.await("subject/addsubject").fields.get("group_id"));

        // a topic home passes its topic as "id" with its name as "title"
        start(PublishActivity.class, new Intent().putExtra("type", 1).putExtra("id", "12").putExtra("title", "旅游"));
        api.await("subject/getGroupName");
        ((EditText) publish.findViewById(R.id.edit_publish_title)).setText("周末去哪");
        send("求推荐");
        assertEquals("12", api.await("subject/addsubject").fields.get("group_id"));
        // The result intent reports checkedItem as the int 1, which is topic 12's index in the
        // two-topic list.
        assertEquals(1, shadowOf(publish).getResultIntent().getIntExtra("checkedItem", -1));
    }

    @Test
    public void aTopicListTheServerRefusesIsAskedForOnceAndAPostWaitsForIt() throws Exception {
        // An errcode 1 reply refuses the topic list, and the screen must ask for it exactly once.
        ApiServer.reply("subject/getGroupName", "{\"errcode\":1,\"errmsg\":\"服务器忙\"}");
        start(PublishActivity.class, new Intent().putExtra("type", 1).putExtra("from", 1).putExtra("checkedItem", "12"));
        // api.await would wait forever on a request sent again and again
        long end = System.currentTimeMillis() + 10000;
        while (topicListRequests() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(1, topicListRequests());
        ((EditText) publish.findViewById(R.id.edit_publish_title)).setText("周末去哪");
        send("求推荐");
        // Without a topic list, sending stops at a toast asking the user to choose a topic type.
        assertEquals("请选择话题类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTipOffIsSentToTheTipOffEndpointWithTheTopicChosen() throws Exception {
        ApiServer.reply("subject/getGroupName", "{\"errcode\":0,\"data\":[{\"id\":\"11\",\"group_name\":\"美食\"}]}");
        ApiServer.reply("subject/blinfo", "{\"errcode\":0}");
        // The tip-off screen is started with no extras and shows its topics in a grid; clicking
        // the first one picks topic 11.
        start(PublishBaoLiaoActivity.class, new Intent());
        api.await("subject/getGroupName");
        android.widget.GridView topics = (android.widget.GridView) publish.findViewById(R.id.gridview);
        topics.performItemClick(topics.getChildAt(0), 0, 0);
        ((EditText) publish.findViewById(R.id.edit_publish_title)).setText("路面塌陷");
        send("北滨路有个坑");
        ApiServer.Request sent = api.await("subject/blinfo");
        assertEquals("11", sent.fields.get("group_id"));
        assertEquals("路面塌陷", sent.fields.get("title"));
        // The request carries is_baoliao 1, and the screen finishes on the errcode 0 reply.
        assertEquals("1", sent.fields.get("is_baoliao"));
        assertTrue(publish.isFinishing());
    }
}
