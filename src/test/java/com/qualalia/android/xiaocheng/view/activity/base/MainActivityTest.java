/*
 * Drives MainActivity through tab switching and recreation, the double back press, the drawer's
 * user header and items, the unread badge, the upgrade dialog with its download, and the portal
 * wifi address report. Each test sets its state (login, preferences, permissions, chat history,
 * queued replies, wifi info) before building the activity, because setup() runs its creation.
 * Shared helpers read the title text, run pending main looper tasks, look up one chat
 * conversation, and fail on a chat login error.
 */
package com.qualalia.android.xiaocheng.view.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.Constants;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.events.LoginEvent;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.service.DownloadService;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.food.FoodActivity;
import com.qualalia.android.xiaocheng.view.activity.home.NearPeopleActivity;
import com.qualalia.android.xiaocheng.view.activity.user.BusinessCooperateActivity;
import com.qualalia.android.xiaocheng.view.activity.user.ConnectionActivity;
import com.qualalia.android.xiaocheng.view.activity.user.FeedbackActivity;
import com.qualalia.android.xiaocheng.view.activity.user.InviteFriendActivity;
import com.qualalia.android.xiaocheng.view.activity.user.MyQRCodeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.SignInActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.information.UserInformationActivity;
import com.qualalia.android.xiaocheng.view.activity.user.message.MessageActivity;
import com.qualalia.android.xiaocheng.view.activity.user.set.SetActivity;
import com.qualalia.android.xiaocheng.view.activity.user.wallet.WalletActivity;

import de.greenrobot.event.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchesTabsKeepsTheTabOnRecreateAndLeavesOnDoubleBack() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The controller is kept so that the same activity can be recreated later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("首页", title(main));
        // In the tab order used by AppStartTest, rb_main_4 is second and its fragment carries tag
        // "2"; rb_main_5 is fourth and carries tag "4".
        main.findViewById(R.id.rb_main_4).performClick();
        api.await(NetworkManager.GET_LIFE_SHOW_LIST);
        assertEquals("生活秀", title(main));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
        // The event switches the screen to the fourth tab. idle() runs any work it queued on the
        // main looper before the title is read.
        EventBus.getDefault().post(new LoginEvent("SwitchMainTab4"));
        idle();
        assertEquals("今日头条", title(main));

        // recreate() destroys and rebuilds the activity. Title, checked button and visible
        // fragment must all still point to the fourth tab.
        main = controller.recreate().get();
        idle();
        assertEquals("今日头条", title(main));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_5)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("4").isVisible());

        // Both presses come without any clock advance: the first only shows the toast, and the
        // second moves the task to the back.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次返回到桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void drawerShowsTheUserAndOpensEachItem() throws Exception {
        // User id "10086" fills the nickname text, and grade 3 from the "UserInfo" preferences
        // shows as "LV3".
        ApiRule.login("10086", "13800138000");
        app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putInt("grade", 3).commit();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("用户10086", ((TextView) main.findViewById(R.id.text_user_nickname)).getText().toString());
        assertEquals("LV3", ((TextView) main.findViewById(R.id.text_user_dengji)).getText().toString());
        // chat: the account is made on first login and the user logged in
        for (int i = 0; i < 100 && chatConversation() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // The loop above waits up to 100 rounds of 10 ms, about one second, idling the main looper
        // each round until the conversation exists.
        assertNotNull(chatConversation());

        // items and screens are parallel arrays, so the click on items[i] must start screens[i].
        // Posts and life show both open PersonalHomeActivity; only life show is checked for userId
        // and position 2.
        int[] items = {R.id.ll_user, R.id.text_user_score, R.id.text_user_wallet, R.id.text_user_connection,
                R.id.ll_navigation_sign_in, R.id.ll_navigation_invite_friend, R.id.ll_navigation_near,
                R.id.ll_navigation_posts, R.id.ll_navigation_life_show, R.id.ll_navigation_message,
                R.id.ll_navigation_qr_code, R.id.ll_navigation_business, R.id.ll_setting_feedback, R.id.ll_navigation_setting};
        Class<?>[] screens = {UserInformationActivity.class, FoodActivity.class, WalletActivity.class, ConnectionActivity.class,
                SignInActivity.class, InviteFriendActivity.class, NearPeopleActivity.class,
                PersonalHomeActivity.class, PersonalHomeActivity.class, MessageActivity.class,
                MyQRCodeActivity.class, BusinessCooperateActivity.class, FeedbackActivity.class, SetActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            idle();
            // Each started intent is consumed here, so the next round sees only its own click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (items[i] == R.id.ll_navigation_life_show) {
                assertEquals("10086", started.getStringExtra("userId"));
                assertEquals(2, started.getIntExtra("position", 0));
            }
        }
    }

    @Test
    public void badgeCountsNoticesAndUnreadMessagesOfEveryConversation() throws Exception {
        // Two peers send 2 and 3 text messages to 13800138000, each logging in first so that it is
        // the sender. The badge then expects 2 + 3 unread messages plus notice 1 from getNoRead,
        // which makes "6".
        EMClient chat = EMClient.getInstance();
        chat.createAccount("13800138000", "pw");
        for (String peer : new String[]{"13900000001", "13900000002"}) {
            chat.createAccount(peer, "pw");
            chat.login(peer, "pw", LOGGED_IN);
            for (int i = 0; i < (peer.endsWith("1") ? 2 : 3); i++) {
                chat.chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "13800138000"));
            }
        }
        // Logs back in as the receiving account before the activity reads unread counts.
        chat.login("13800138000", "pw", LOGGED_IN);
        ApiRule.login("10086", "13800138000");
        ApiServer.reply("user/getNoRead", "{\"errcode\":0,\"data\":{\"relate\":0,\"notice\":1,\"lastaccess\":0}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        api.await("user/getNoRead");
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative_top_title_has_message).getVisibility());
        assertEquals("6", ((TextView) main.findViewById(R.id.text_num)).getText().toString());
    }

    @Test
    public void newVersionIsOfferedAndDownloaded() throws Exception {
        String apk = "http://api.server.example/apk/city.apk";
        ApiServer.reply("appversion/upGrade", "{\"errcode\":0,\"data\":{\"name\":\"1.1\",\"info\":\"修复问题\",\"update_url\":\"" + apk + "\"}}");
        ApiServer.reply("api.server.example/apk/city.apk", "APK");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        api.await("appversion/upGrade");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.1", ((TextView) dialog.findViewById(R.id.text_update_dialog_title)).getText().toString());
        // Clears the services started so far, such as MessageService at app start, so the next
        // started service is the one the click starts.
        shadowOf(app).clearStartedServices();
        dialog.findViewById(R.id.btn_update_dialog_sure).performClick();
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(apk, service.getStringExtra("url"));

        // Runs DownloadService with the click's exact intent, so it downloads from the "url"
        // extra.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        api.await("api.server.example/apk/city.apk");
        File file = new File(Constants.APK_Root + "WanZhouCityLife.apk");
        // Waits up to about one second until the file holds 3 bytes, the length of "APK".
        for (int i = 0; i < 100 && !(file.exists() && file.length() == 3); i++) {
            Thread.sleep(10);
        }
        assertEquals("APK", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertNotNull(shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
    }

    @Test
    public void onThePortalsWifiTheAppSendsItsAddress() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("万州城市生活免费wifi");
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("192.168.1.23", api.await("api.wifiportal.example/getinfo.py").fields.get("ip"));
    }

    /**
     * Ignores success and progress; on error it throws AssertionError carrying the error text.
     */
    private static final EMCallBack LOGGED_IN = new EMCallBack() {
        public void onSuccess() {
        }

        public void onError(int code, String error) {
            throw new AssertionError(error);
        }

        public void onProgress(int progress, String status) {
        }
    };

    /**
     * Looks up the one-to-one chat with peer 13900000001, the account the drawer test waits for.
     */
    private static EMConversation chatConversation() {
        return EMClient.getInstance().chatManager().getConversation("13900000001", EMConversation.EMConversationType.Chat, true);
    }

    private static String title(Activity main) {
        return ((TextView) main.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Runs the tasks due now on the main looper without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
