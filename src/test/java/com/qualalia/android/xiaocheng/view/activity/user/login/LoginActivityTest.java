/*
 * Robolectric tests for the login screen and the screens it opens: phone login, registration,
 * social-platform login with mobile binding, the service agreement page and password reset. Stub
 * replies are queued with ApiServer.reply before the click that sends each request, and
 * ApiRule.await then returns the fields that were posted. A successful login is checked in the
 * stored user row, in the static MyApplication flags and in the chat client's current user. The
 * chat user is set on the app's own threads, so it is polled. Every activity started through start
 * is kept so tearDown can close it, and the fake platform accounts are cleared afterwards.
 */
package com.qualalia.android.xiaocheng.view.activity.user.login;

import static com.qualalia.android.xiaocheng.view.activity.user.Screens.click;
import static com.qualalia.android.xiaocheng.view.activity.user.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;
import com.qualalia.android.xiaocheng.view.activity.user.information.FindPasswordActivity;
import com.qualalia.android.xiaocheng.view.activity.user.set.AboutUsActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Screens started from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Template for user/getpersonal replies, filled in order with user_id, mobile and
     * user_account.
     */
    private static final String USER = "{\"errcode\":0,\"data\":{\"user_id\":\"%s\",\"mobile\":\"%s\",\"user_account\":\"%s\"}}";

    @Rule
    public ApiRule api = new ApiRule();
    /**
     * Records each started controller so tearDown can close every activity a test opened.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Runs the lifecycle backwards from the resumed state that setup left each activity
            // in.
            controller.pause().stop().destroy();
        }
        // Clears the fake QQ and WeChat accounts set by the social-login tests, so the next test
        // starts without an authorized platform.
        ShareSDK.setAccount(QQ.NAME, null, null, null, null);
        ShareSDK.setAccount(Wechat.NAME, null, null, null, null);
    }

    /**
     * setup takes the activity through create, start and resume. The controller is recorded before
     * the activity is returned.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** MainActivity with nobody logged in, and the screen a gated drawer item opens for login. */
    private LoginActivity loginFromDrawer(MainActivity main) {
        main.findViewById(R.id.ll_user).performClick();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1001, next.requestCode);
        return start(LoginActivity.class, next.intent);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String chatUser() {
        // Uses the sender that the chat client sets on a new message as the current chat user; it
        // is null when nobody is logged in, as asserted in the failed-account test.
        return EMMessage.createTxtSendMessage("", "").getFrom();
    }

    /** Waits for a chat login made on the app's own threads. */
    private static void awaitChatUser(String mobile) throws InterruptedException {
        // Polls up to 500 times with a 10 ms pause, idling the main looper each pass so posted
        // callbacks can run. The assert after the loop reports the last value seen.
        for (int i = 0; i < 500 && !mobile.equals(chatUser()); i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(mobile, chatUser());
    }

    /** Waits for the user's info (LoginActivity and BaseActivity each ask for it), then checks the login. */
    private void assertLoggedIn(String mobile, String token) throws InterruptedException {
        // Awaited twice because two separate requests are sent. Both must be consumed so later
        // awaits on this path see fresh requests.
        api.await("user/getpersonal");
        api.await("user/getpersonal");
        // The logged-in user is read back as row 1 through the user DAO.
        User user = DbService.getInstance(RuntimeEnvironment.getApplication()).setUserDao().loadUser(1L);
        assertEquals(mobile, user.getMobile());
        assertEquals(token, user.getToken_key());
        assertEquals(token, MyApplication.token);
        assertTrue(MyApplication.isLogin);
    }

    @Test
    public void loginFromGatedDrawerItemRefusesEmptyFieldThenStoresAndShowsUser() throws Exception {
        EMClient.getInstance().createAccount("13800138000", MainActivity.CHAT_PASSWORD); // registered earlier
        MainActivity main = start(MainActivity.class, null);
        LoginActivity login = loginFromDrawer(main);
        // Clicked with empty fields, so the screen shows the empty-mobile toast.
        click(login, R.id.btn_login);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.text_login_mobile, "13800138000");
        type(login, R.id.text_password, "secret");
        click(login, R.id.btn_login);
        // Advances the main looper clock by 1.5 s so delayed work posted by the login click runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("secret", api.await("user/login").fields.get("password"));
        assertLoggedIn("13800138000", "7cb97bbe39979c0d53c8d376a46b46d1");
        assertEquals("13800138000", chatUser());
        // LoginEvent("login") reloaded the drawer
        assertEquals("万州小张", text(main, R.id.text_user_nickname));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerWithCodeLogsInAndChatAccountOpensAfterRestart() throws Exception {
        // Started directly rather than from the drawer, so no MainActivity sees the result.
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login, R.id.text_go_register);
        type(login, R.id.text_register_mobile, "13900000002");
        // The code_name in this reply must come back in the register request (checked below).
        ApiServer.reply("user/sendCode", "{\"errcode\":0,\"data\":{\"code_name\":\"reg-2\"}}");
        click(login, R.id.text_register_send);
        // A registration code request is sent as type "1".
        assertEquals("1", api.await("user/sendCode").fields.get("type"));

        type(login, R.id.text_register_auth_code, "4321");
        type(login, R.id.text_register_password, "secret2");
        type(login, R.id.text_register_nickname, "小城新人");
        type(login, R.id.text_register_invitation_code, "INV9");
        // All three replies are queued before the click because registering chains into a login
        // and a user-info request.
        ApiServer.reply("user/register", "{\"errcode\":0,\"data\":{\"token_key\":\"t-2\",\"uid\":\"2\"}}");
        ApiServer.reply("user/login", "{\"errcode\":0,\"data\":{\"token_key\":\"t-2\"}}");
        ApiServer.reply("user/getpersonal", String.format(USER, "2", "13900000002", "小城新人"));
        click(login, R.id.btn_register);
        ApiServer.Request register = api.await("user/register");
        assertEquals("reg-2", register.fields.get("code_name"));
        assertEquals("小城新人", register.fields.get("nick_name"));
        assertEquals("INV9", register.fields.get("invite_code"));
        assertEquals("secret2", api.await("user/login").fields.get("password"));
        assertLoggedIn("13900000002", "t-2");
        // The chat login runs off the main thread, so it is polled rather than asserted at once.
        awaitChatUser("13900000002");

        // the next start logs in to chat with the account the login made
        EMClient.getInstance().logout(true);
        // Resets the static login state so the restarted MainActivity cannot rely on the in-memory
        // session.
        MyApplication.isLogin = false;
        MyApplication.token = "";
        start(MainActivity.class, null);
        // Asserted straight after setup, with no polling.
        assertEquals("13900000002", chatUser());
    }

    @Test
    public void chatAccountThatCannotBeCreatedIsNotAskedForAgain() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // Makes the next chat account creation fail with code 300.
        EMClient.failNextCreateAccount(300); // the chat server can't be reached
        login.loginChat("13900000008");
        // Nothing positive can be awaited here, so the test waits a fixed 50 rounds of 10 ms and
        // then checks that no chat user was set.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNull(chatUser());
    }

    @Test
    public void serviceAgreementIsWrittenIntoRichEditor() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.text_register_serve);
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Type 4 selects the agreement page and is sent to the server as column_id "4".
        assertEquals(4, intent.getIntExtra("type", 0));
        ApiServer.reply("single/about", "{\"errcode\":0,\"data\":{\"content\":\"<p>服务协议条款</p>\"}}");
        AboutUsActivity about = start(AboutUsActivity.class, intent);
        assertEquals("4", api.await("single/about").fields.get("column_id"));
        assertEquals("服务协议", text(about, R.id.text_top_title));

        WebView editor = (WebView) about.findViewById(R.id.text_content);
        // Robolectric's WebView loads nothing, so the finished-page callback is fired by hand. The
        // screen then writes the content with a javascript: URL.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/rich_editor.html");
        String script = shadowOf(editor).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:writetHtml('"));
        // The content sits Base64-encoded between the first and last single quotes. It is decoded
        // as UTF-8 and compared with the HTML from the reply.
        String base64 = script.substring(script.indexOf('\'') + 1, script.lastIndexOf('\''));
        assertEquals("<p>服务协议条款</p>", new String(Base64.decode(base64, Base64.DEFAULT), "UTF-8"));
    }

    @Test
    public void boundWechatAccountLogsInAtOnce() throws Exception {
        // Fakes an authorized WeChat account whose user id, wx-open-7, is expected to be sent as
        // openid.
        ShareSDK.setAccount(Wechat.NAME, "wx-open-7", "微信友", "f", null);
        LoginActivity login = start(LoginActivity.class, null);
        // Status 1 with a token completes the login on the spot. Status 0 with a bind_id, as in
        // the QQ test, leads to the binding screen instead.
        ApiServer.reply("user/otherLogin", "{\"errcode\":0,\"data\":{\"status\":1,\"token_key\":\"t-7\"}}");
        ApiServer.reply("user/getpersonal", String.format(USER, "7", "13900000007", "微信友"));
        click(login, R.id.image_login_wechat);
        ApiServer.Request other = api.await("user/otherLogin");
        assertEquals("wx-open-7", other.fields.get("openid"));
        // WeChat is sent as type "2" and QQ as type "1".
        assertEquals("2", other.fields.get("type"));
        assertLoggedIn("13900000007", "t-7");
        awaitChatUser("13900000007");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void newQqAccountBindsMobileAndEndsLoggedIn() throws Exception {
        ShareSDK.setAccount(QQ.NAME, "qq-open-4", "QQ友", "m", "http://img.example/qq4.jpg");
        // the push service answers: the bind sets its alias without a callback
        JPushInterface.setAliasResult(0);
        MainActivity main = start(MainActivity.class, null);
        LoginActivity login = loginFromDrawer(main);
        ApiServer.reply("user/otherLogin", "{\"errcode\":0,\"data\":{\"status\":0,\"bind_id\":\"77\"}}");
        click(login, R.id.image_login_qq);
        ApiServer.Request other = api.await("user/otherLogin");
        assertEquals("qq-open-4", other.fields.get("openid"));
        assertEquals("1", other.fields.get("type"));
        // The QQ account was set up with "m" in that argument, and it is sent as sex "1".
        assertEquals("1", other.fields.get("sex"));
        // The binding screen is opened with the bind_id from the reply, and the login screen
        // finishes without waiting for it.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals("77", intent.getStringExtra("bind_id"));
        assertTrue(login.isFinishing());

        // The binding screen is built from the captured intent. Because the login came from the
        // drawer, MainActivity's nickname can be checked after binding.
        LoginBindMobileActivity bind = start(LoginBindMobileActivity.class, intent);
        type(bind, R.id.edit_mobile_code_mobile, "13900000004");
        ApiServer.reply("user/sendCode", "{\"errcode\":0,\"data\":{\"code_name\":\"bind-4\"}}");
        click(bind, R.id.text_mobile_code_send);
        api.await("user/sendCode");
        type(bind, R.id.edit_mobile_code_code, "1111");
        ApiServer.reply("user/otherLoginBind", "{\"errcode\":0,\"data\":{\"token_key\":\"t-4\",\"uid\":4}}");
        ApiServer.reply("user/getpersonal", String.format(USER, "4", "13900000004", "QQ友"));
        click(bind, R.id.btn_mobile_code_submit);
        ApiServer.Request request = api.await("user/otherLoginBind");
        assertEquals("77", request.fields.get("bind_id"));
        assertEquals("bind-4", request.fields.get("code_name"));
        assertLoggedIn("13900000004", "t-4");
        assertEquals("QQ友", text(main, R.id.text_user_nickname));
        awaitChatUser("13900000004");
        assertTrue(bind.isFinishing());
    }

    @Test
    public void platformWithoutUserIdDoesNotCallOtherLogin() throws Exception {
        // The account has an empty user id, so no otherLogin request may be sent.
        ShareSDK.setAccount(QQ.NAME, "", "QQ友", "m", null);
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.image_login_qq);
        idle();
        // A dialog must have been shown by the click. It is expected to be closed again after the
        // looper idles.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Gives background work 300 ms before scanning every recorded request, since the absence
        // of a request cannot be awaited.
        Thread.sleep(300);
        for (ApiServer.Request request : ApiServer.requests()) {
            assertFalse(request.path.equals("user/otherLogin"));
        }
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetWithCheckedCode() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.text_login_forget_password);
        // The reset screen is built from the intent that the forgot-password link started.
        FindPasswordActivity find = start(FindPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        type(find, R.id.edit_mobile_code_mobile, "13900000005");
        ApiServer.reply("user/sendCode", "{\"errcode\":0,\"data\":{\"code_name\":\"find-5\"}}");
        click(find, R.id.text_mobile_code_send);
        api.await("user/sendCode");
        type(find, R.id.edit_mobile_code_code, "2222");
        type(find, R.id.edit_mobile_code_password, "newpass5");
        // The token in the checkFindMobile reply must be the token_key sent in the following
        // findPassword request.
        ApiServer.reply("user/checkFindMobile", "{\"errcode\":0,\"data\":{\"token_key\":\"find-token\"}}");
        ApiServer.reply("user/findPassword", "{\"errcode\":0,\"data\":{}}");
        click(find, R.id.btn_mobile_code_submit);
        assertEquals("find-5", api.await("user/checkFindMobile").fields.get("code_name"));
        ApiServer.Request reset = api.await("user/findPassword");
        assertEquals("find-token", reset.fields.get("token_key"));
        assertEquals("newpass5", reset.fields.get("password"));
        assertTrue(find.isFinishing());
    }
}
