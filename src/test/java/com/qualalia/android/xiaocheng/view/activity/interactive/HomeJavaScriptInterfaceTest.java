/*
 * Drives the H5 bridge that FoodActivity and MainActivity register on their WebView under the name
 * "android", calling it from a background thread as the pages do. page fetches that bridge, runs
 * one call on a new thread and waits for it. It rethrows any failure, then idles the main looper
 * so anything the bridge posted (dialogs, started screens, evaluated JavaScript) is done before
 * the asserts. next pops the next started intent and checks its target, network sets or clears the
 * active network, and food builds a FoodActivity for an H5 URL. The tests cover each entry point:
 * openView with an offline cache, openNative by type, btnClick, openOutUrl, comments, chat, device
 * info, image preview and saving, sharing and reporting.
 */
package com.qualalia.android.xiaocheng.view.activity.interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.luck.picture.lib.PicturePreviewActivity;
import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;
import com.qualalia.android.xiaocheng.view.activity.base.WebActivity;
import com.qualalia.android.xiaocheng.view.activity.food.FoodActivity;
import com.qualalia.android.xiaocheng.view.activity.home.FindActivity;
import com.qualalia.android.xiaocheng.view.activity.home.NearPeopleActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.SystemNoticeDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.TaskDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.LifeShowDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.market.PublishCommodityActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.TopicHomeActivity_01;
import com.qualalia.android.xiaocheng.view.activity.user.InviteFriendActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.activity.user.message.EaseChatActivity;
import com.qualalia.android.xiaocheng.view.widget.CommentDialog;
import com.qualalia.android.xiaocheng.view.widget.ShareDialog;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The H5 pages call the bridge ("android") on the WebView's bridge thread: so do these tests. */
@RunWith(RobolectricTestRunner.class)
public class HomeJavaScriptInterfaceTest {
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * Lets the lambdas call bridge methods that declare checked exceptions.
     */
    interface Call {
        void run(HomeJavaScriptInterface bridge) throws Exception;
    }

    /**
     * Reads the object registered under "android" on the screen's R.id.webView view; the cast
     * fails if anything else is registered there.
     */
    static HomeJavaScriptInterface bridge(Activity activity) {
        return (HomeJavaScriptInterface) shadowOf((WebView) activity.findViewById(R.id.webView))
                .getJavascriptInterface("android");
    }

    /** Calls the bridge of the activity's (first) WebView from another thread, then idles the main looper. */
    static void page(Activity activity, final Call call) throws Exception {
        final HomeJavaScriptInterface bridge = bridge(activity);
        // A one-slot array because the lambda cannot assign a captured local. join below makes the
        // worker's write visible to this thread.
        final Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                call.run(bridge);
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        thread.start();
        thread.join();
        if (thrown[0] != null) {
            // Without the rethrow, a failure on the worker thread would be lost and the test would
            // pass.
            throw new AssertionError(thrown[0]);
        }
        // Runs whatever the bridge method posted to the main thread, so callers can assert on it
        // right after page returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static FoodActivity food() {
        // The "url" extra is the page the screen loads; the host is not contacted here.
        return Robolectric.buildActivity(FoodActivity.class, new Intent().putExtra("url", "http://h5.example/page")).setup().get();
    }

    private static void network(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        // A null NetworkInfo means no active network, which the bridge treats as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // The intent is removed from the queue, so successive calls see successive starts. The
        // call throws NullPointerException if nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void openViewOpensTheH5PageAndOfflineOnlyThePagesCachedAtStart() throws Exception {
        // MainActivity fetches this list of cacheable pages at start; only these two URLs may open
        // while offline.
        ApiServer.reply("pub/geturlcache", "{\"errcode\":0,\"data\":[{\"url\":\"http://h5.example/cached\"},{\"url\":\"http://h5.example/kept\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        api.await("pub/geturlcache");
        // Drains every intent started during start-up so that next only sees the ones the bridge
        // starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the location grant asked at start
        }
        page(main, b -> b.openView("http://h5.example/any"));
        assertEquals("http://h5.example/any", next(main, FoodActivity.class).getStringExtra("url"));

        // The network goes away after start-up, when the cache list has already been loaded.
        network(null);
        page(main, b -> b.openView("http://h5.example/other"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Exactly one toast: an uncached page is refused with the network prompt and no screen is
        // started.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        // A page from the start-up list still opens without a network.
        page(main, b -> b.openView("http://h5.example/cached"));
        assertEquals("http://h5.example/cached", next(main, FoodActivity.class).getStringExtra("url"));
    }

    @Test
    public void tabSwitchAndRefreshReachMainActivityAndTheTabs() throws Exception {
        ApiRule.login("8", "13800000008");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView home = (WebView) main.findViewById(R.id.webView);
        // Type 7 makes the home WebView evaluate javascript:refreshH5(). Type 6 with id "3" checks
        // the tab button rb_main_3.
        page(main, b -> b.openNative("7", ""));
        assertEquals("javascript:refreshH5()", shadowOf(home).getLastEvaluatedJavascript());
        page(main, b -> b.openNative("6", "{\"id\":\"3\"}"));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_3)).isChecked());
    }

    @Test
    public void openNativeOpensTheScreenOfEachType() throws Exception {
        FoodActivity food = food();
        // Before any login, a type 4 call starts the login screen rather than the profile.
        page(food, b -> b.openNative("4", "{\"id\":\"21\"}"));
        next(food, LoginActivity.class);

        ApiRule.login("8", "13800000008");
        // The call and SMS grants let types 8 and 9 start their intents without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:023-58888888"));
        // A dialer activity is registered for the ACTION_DIAL intent so that the dial intent
        // resolves under Robolectric.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("dialer", "dialer.Dial"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        // Each row: bridge type, payload, expected screen, extra name and expected value; a null
        // extra name skips the extra check. Type 15 takes a bare URL rather than JSON.
        Object[][] cases = {
                {"4", "{\"id\":\"21\"}", PersonalHomeActivity.class, "userId", "21"},
                {"5", "{\"id\":\"4\",\"group_id\":\"6\"}", PublishCommodityActivity.class, "group_id", "6"},
                {"10", "{\"id\":\"41\"}", SystemNoticeDetailActivity.class, "id", "41"},
                {"11", "{\"id\":\"51\"}", LifeShowDetailActivity.class, "id", "51"},
                {"12", "{\"id\":\"61\",\"type\":\"6\"}", TaskDetailActivity.class, "id", "61"},
                {"13", "{}", NearPeopleActivity.class, null, null},
                {"14", "{}", InviteFriendActivity.class, null, null},
                {"15", "http://h5.example/food", FoodActivity.class, "url", "http://h5.example/food"},
        };
        for (Object[] c : cases) {
            // c is the loop's own variable, effectively final, so the lambda can capture it.
            page(food, b -> b.openNative((String) c[0], (String) c[1]));
            Intent intent = next(food, (Class<?>) c[2]);
            if (c[3] != null) {
                assertEquals(c[4], intent.getStringExtra((String) c[3]));
            }
        }
        page(food, b -> b.openNative("8", "{\"id\":\"023-58888888\"}"));
        // Only the tel: data is compared, since the dial intent's target comes from the registered
        // resolver.
        assertEquals(dial.getData(), shadowOf(food).getNextStartedActivity().getData());
        page(food, b -> b.openNative("9", "{\"id\":\"13900000009\"}"));
        Intent sms = shadowOf(food).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000009", sms.getDataString());
    }

    @Test
    public void btnClickAndOpenOutUrlOpenTheirScreens() throws Exception {
        FoodActivity food = food();
        // btnClick takes comma-separated key:value pairs, and item chooses the screen. In the item
        // 4 case the URL, with its colon, "?" and "=", reaches WebActivity whole.
        page(food, b -> b.btnClick("item:1,id:12"));
        assertEquals("12", next(food, TopicHomeActivity_01.class).getStringExtra("id"));
        page(food, b -> b.btnClick("item:2,id:4"));
        next(food, FindActivity.class);
        page(food, b -> b.btnClick("item:3,id:13"));
        assertEquals("13", next(food, PostsDetailActivity.class).getStringExtra("id"));
        page(food, b -> b.btnClick("item:4,url:http://h5.example/a?x=1"));
        assertEquals("http://h5.example/a?x=1", next(food, WebActivity.class).getStringExtra("url"));
        // openOutUrl takes JSON whose url and title both become WebActivity extras.
        page(food, b -> b.openOutUrl("{\"url\":\"http://out.example/\",\"title\":\"外部\"}"));
        Intent out = next(food, WebActivity.class);
        assertEquals("http://out.example/", out.getStringExtra("url"));
        assertEquals("外部", out.getStringExtra("title"));
    }

    @Test
    public void commentDialogIsMadeOnTheMainThreadAndSendsTheComment() throws Exception {
        ApiRule.login("8", "13800000008");
        ApiServer.reply("hybrid/textCmt", "{\"errcode\":0,\"errmsg\":\"ok\"}");
        FoodActivity food = food();
        // page calls openNative from a background thread, yet after the idle the CommentDialog
        // exists and is showing. The payload's id, cid and datatype are carried into the comment
        // request.
        page(food, b -> b.openNative("2", "{\"id\":\"71\",\"cid\":\"9\",\"datatype\":\"2\"}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommentDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_comment_dialog)).setText("说得好");
        dialog.findViewById(R.id.image_comment_dialog_send).performClick();
        // Sending posts hybrid/textCmt. Its success shows the toast and makes the page run
        // javascript:refreshH5().
        ApiServer.Request sent = api.await("hybrid/textCmt");
        assertEquals("说得好", sent.fields.get("content"));
        assertEquals("71", sent.fields.get("id"));
        assertEquals("9", sent.fields.get("cid"));
        assertEquals("2", sent.fields.get("datatype"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:refreshH5()", shadowOf((WebView) food.findViewById(R.id.webView)).getLastEvaluatedJavascript());
    }

    @Test
    public void chatOpensWithTheUserOfTheChatInfo() throws Exception {
        ApiRule.login("8", "13800000008");
        // Chat takes two requests in a row. msg/OtherCreate sends to_id and gets relation_id "r5",
        // and msg/createinfo sends that relation_id. Its mobile and user_account become the chat's
        // userId and userName, and my_id is the logged-in phone.
        ApiServer.reply("msg/OtherCreate", "{\"errcode\":0,\"data\":{\"relation_id\":\"r5\"}}");
        ApiServer.reply("msg/createinfo", "{\"errcode\":0,\"data\":{\"mobile\":\"13900000005\",\"user_account\":\"小李\"}}");
        FoodActivity food = food();
        page(food, b -> b.openNative("3", "{\"id\":\"5\"}"));
        assertEquals("5", api.await("msg/OtherCreate").fields.get("to_id"));
        assertEquals("r5", api.await("msg/createinfo").fields.get("relation_id"));
        Intent chat = next(food, EaseChatActivity.class);
        assertEquals("13900000005", chat.getStringExtra("userId"));
        assertEquals("小李", chat.getStringExtra("userName"));
        assertEquals("13800000008", chat.getStringExtra("my_id"));
    }

    @Test
    public void smallerCallsAnswerThePage() throws Exception {
        ApiRule.login("8", "13800000008");
        FoodActivity food = food();
        // A connected Wi-Fi network, so getIsWifi should answer true.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Holds the values returned on the worker thread; they are read only after page has joined
        // it.
        Object[] answers = new Object[2];
        page(food, b -> {
            answers[0] = b.deviceMsg();
            answers[1] = b.getIsWifi();
        });
        JSONObject device = new JSONObject((String) answers[0]);
        // usertoken is the token expected for the user logged in as "8".
        assertEquals("token-8", device.getString("usertoken"));
        assertEquals("101", device.getString("app_id"));
        assertEquals(true, answers[1]);

        // firpic matches the second entry of imgs, so the preview opens at index 1 (counting from
        // 0).
        page(food, b -> b.showBigImg("{\"firpic\":\"http://img.example/2.jpg\",\"imgs\":[{\"img\":\"http://img.example/1.jpg\"},{\"img\":\"http://img.example/2.jpg\"}]}"));
        assertEquals(1, next(food, PicturePreviewActivity.class).getIntExtra("position", -1));

        // A real 4×4 PNG in the cache directory, handed to saveImage as a file: URI.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        page(food, b -> b.saveImage(picture.toURI().toString()));
        // Saving finishes off the main looper. The loop polls up to 200 times, 10 ms apart (about
        // 2 s), idling each time until a toast appears.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareByAppSharesToEachPlatformAndReportsPubFx() throws Exception {
        FoodActivity food = food();
        page(food, b -> b.shareByApp("{\"title\":\"万州新闻\",\"url\":\"http://h5.example/n/1\",\"content\":\"摘要\",\"from\":\"news\"}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        // Parallel to platforms below; share_type is the 1-based index in this order: moments 1,
        // friends 2, QQ 3, QZone 4, Weibo 5.
        int[] buttons = {R.id.text_share_wechat_moments, R.id.text_share_wechat_friends, R.id.text_share_qq,
                R.id.text_share_wechat_qq_zone, R.id.text_share_weibo};
        String[] platforms = {WechatMoments.NAME, Wechat.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
        for (int i = 0; i < buttons.length; i++) {
            dialog.findViewById(buttons[i]).performClick();
            assertEquals(platforms[i], ShareSDK.getLastSharePlatform());
            assertTrue(ShareSDK.getLastShareParams().toString().contains("http://h5.example/n/1"));
            // Each share also posts pub/fx, whose info JSON carries the page's "from" and the
            // share_type.
            JSONObject info = new JSONObject(api.await("pub/fx").fields.get("info"));
            assertEquals("news", info.getString("from"));
            assertEquals(String.valueOf(i + 1), info.getString("share_type"));
        }
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openShareActsOnTheItemSharedEachTime() throws Exception {
        ApiRule.login("8", "13800000008");
        FoodActivity food = food();
        // Two items are shared one after the other. The report must use the second one's data_id
        // 22, user 9 and data_type 2, so the dialog may not keep the first item's data.
        page(food, b -> b.openShare("{\"title\":\"一\",\"open_type\":\"1\",\"data_id\":\"11\",\"user_id\":\"8\",\"data_type\":\"1\"}"));
        page(food, b -> b.openShare("{\"title\":\"二\",\"open_type\":\"0\",\"data_id\":\"22\",\"user_id\":\"9\",\"data_type\":\"2\"}"));
        // The latest dialog belongs to the second openShare call; reporting from it sends act_type
        // 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_report).performClick();
        ApiServer.Request report = api.await(NetworkManager.DEAL_SUBJECT);
        assertEquals("22", report.fields.get("data_id"));
        assertEquals("9", report.fields.get("user_id"));
        assertEquals("2", report.fields.get("data_type"));
        assertEquals("3", report.fields.get("act_type"));
    }
}
