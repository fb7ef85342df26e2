/*
 * Drives the profile screen under Robolectric. Each test stores a logged-in user, opens
 * MainActivity, and follows the drawer's ll_user click into UserInformationActivity using the
 * intent main started for result. It then edits profile rows through their dialogs, popups,
 * pickers and child screens. Server calls go to the ApiServer stub, whose canned reply must be set
 * before the action that sends the request, and every check reads back the request fields returned
 * by the rule's await. Results are checked three ways: the row text on screen, the user row in the
 * local database, and the result handed back to main.
 */
package com.qualalia.android.xiaocheng.view.activity.user.information;

import static com.qualalia.android.xiaocheng.view.activity.user.Screens.click;
import static com.qualalia.android.xiaocheng.view.activity.user.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The profile screen started from the drawer's ll_user. */
@RunWith(RobolectricTestRunner.class)
public class UserInformationActivityTest {
    /**
     * Rule whose await(path) returns the request sent to that path, with its form fields and
     * uploaded files; every test reads what the screen sent through it.
     */
    @Rule
    public ApiRule api = new ApiRule();
    /**
     * Every controller built by start, kept so tearDown can pause, stop and destroy each one after
     * the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private MainActivity main;
    /**
     * Intent that main started for result on the ll_user click; it is reused when the profile
     * screen's result is handed back to main.
     */
    private Intent started;
    /**
     * Controller of the profile screen, kept so a test can cycle it through restart and make it
     * show stored data again.
     */
    private ActivityController<UserInformationActivity> screen;
    private UserInformationActivity info;
    private User user;

    /**
     * Stores the user, stubs the option lists and the edit reply, then opens the profile screen
     * the way the drawer does. The replies are stubbed before any activity starts. Awaiting
     * user/getUserExtSet last makes sure the option lists were requested before any test opens a
     * list.
     */
    @Before
    public void openFromDrawer() throws Exception {
        user = ApiRule.login("6", "13900000006");
        user.setBirthday("1990-05-20");
        // Saved before any activity starts, so both screens find the user and its birthday when
        // they start.
        DbService.getInstance(RuntimeEnvironment.getApplication()).setUserDao().saveUser(user);
        // Options for trade, earnings, education and interest. A chosen row is sent as its 1-based
        // position, so trade index 1, 金融, goes out as 2.
        ApiServer.reply("user/getUserExtSet", "{\"errcode\":0,\"data\":{\"trade\":[\"IT\",\"金融\"],"
                + "\"earnings\":[\"3000以下\",\"3000-5000\"],\"education\":[\"大专\",\"本科\"],\"interest\":[\"旅游\",\"美食\",\"电影\"]}}");
        // Success reply reused by every profile edit unless a test replaces it.
        ApiServer.reply("user/editDetails", "{\"errcode\":0,\"data\":{}}");
        main = start(MainActivity.class, null).get();
        // The drawer opens the profile screen for result with request code 1003.
        click(main, R.id.ll_user);
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1003, next.requestCode);
        started = next.intent;
        // The profile screen is built from main's own intent, so it sees the same extras it would
        // get in the app.
        screen = start(UserInformationActivity.class, started);
        info = screen.get();
        api.await("user/getUserExtSet");
    }

    @After
    public void tearDown() {
        // Destroys each started activity so that nothing from one test keeps running in the next.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs an activity through setup (create, start, resume, visible) and records its controller
     * for tearDown. A null intent lets Robolectric supply a default one.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /**
     * Finds a button in the most recently shown popup window. The sex, single and avatar popups
     * all use btn_pick_photo and btn_take_photo for their two choices.
     */
    private View popupButton(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Opens a row's list dialog and clicks the item at position. populateItems is needed because
     * the dialog's list is never laid out, so without it getChildAt would return null.
     */
    private void chooseFromList(int row, int position) {
        click(info, row);
        AdapterView<?> list = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.lv_change_info);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /**
     * Awaits user/editDetails through the rule and returns one form field of that request; each
     * profile edit sends one such request.
     */
    private String sent(String field) throws Exception {
        return api.await("user/editDetails").fields.get(field);
    }

    /**
     * Walks every row that saves through user/editDetails, then checks the shown texts, the stored
     * single flag, the result code and the drawer's reloaded nickname. The final checks rely on
     * all the earlier edits having been applied.
     */
    @Test
    public void profileRowsAreSentShownAndReloadTheDrawer() throws Exception {
        // The nickname dialog sends its edited text as username.
        click(info, R.id.item_user_nickname);
        Dialog nickname = ShadowDialog.getLatestDialog();
        ((TextView) nickname.findViewById(R.id.edit_change_nickname)).setText("新昵称");
        nickname.findViewById(R.id.btn_change_nickname_sure).performClick();
        assertEquals("新昵称", sent("username"));

        // Choosing btn_pick_photo in the sex popup sends sex 2, which the row later shows as 女.
        click(info, R.id.item_user_sex);
        popupButton(R.id.btn_pick_photo).performClick();
        assertEquals("2", sent("sex"));

        click(info, R.id.item_user_age);
        // The date dialog's content holds a group whose child 0 is the DatePicker and child 1 the
        // confirm button. DatePicker months start at 0, so updateDate(1995, 5, 1) is sent and
        // shown as 1995-06-01.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((DatePicker) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).updateDate(1995, 5, 1);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("1995-06-01", sent("birthday"));

        // Both location permissions are granted before the click; the stub client then reports the
        // fix set on the next line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationClient.setLocation(new BDLocation(161, 30.81, 108.41, "重庆市", "重庆市", "万州区", "重庆市万州区"));
        click(info, R.id.item_user_location);
        // The location edit sends areas as 重庆市,万州区 and latitude as 30.81, and the same area string
        // fills the row.
        ApiServer.Request location = api.await("user/editDetails");
        assertEquals("重庆市,万州区", location.fields.get("areas"));
        assertEquals("30.81", location.fields.get("latitude"));

        // Positions are 0-based and the sent values 1-based. Trade index 1 sends 2 and shows 金融,
        // earnings index 0 sends 1 and shows 3000以下, and education index 1 sends 2 and shows 本科.
        chooseFromList(R.id.item_user_industry, 1);
        assertEquals("2", sent("trade"));
        chooseFromList(R.id.item_user_income, 0);
        assertEquals("1", sent("earnings"));
        chooseFromList(R.id.item_user_education, 1);
        assertEquals("2", sent("education"));

        // In the single popup, btn_take_photo sends is_single 1, which is shown as 是 and stored
        // with the user.
        click(info, R.id.item_user_single);
        popupButton(R.id.btn_take_photo).performClick();
        assertEquals("1", sent("is_single"));

        assertEquals("新昵称", text(info, R.id.text_user_nickname));
        assertEquals("女", text(info, R.id.text_user_sex));
        assertEquals("1995-06-01", text(info, R.id.text_user_age));
        assertEquals("重庆市,万州区", text(info, R.id.text_user_location));
        assertEquals("金融", text(info, R.id.text_user_industry));
        assertEquals("3000以下", text(info, R.id.text_user_income));
        assertEquals("本科", text(info, R.id.text_user_education));
        assertEquals("是", text(info, R.id.text_user_single));
        assertEquals("1", DbService.getInstance(info).setUserDao().loadUser(1L).getIs_single());
        // The screen has set RESULT_OK. Handing that result to main under the saved intent makes
        // the drawer show the new nickname.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals("新昵称", text(main, R.id.text_user_nickname));
    }

    /**
     * A reply with a nonzero errcode rejects the nickname. The following successful sex edit must
     * store only the sex, so the stored account name stays 用户6 while the sex becomes 女.
     */
    @Test
    public void aRejectedEditIsNotSavedWithTheNextOne() throws Exception {
        ApiServer.reply("user/editDetails", "{\"errcode\":3,\"errmsg\":\"昵称已被占用\"}");
        click(info, R.id.item_user_nickname);
        Dialog nickname = ShadowDialog.getLatestDialog();
        ((TextView) nickname.findViewById(R.id.edit_change_nickname)).setText("重名");
        nickname.findViewById(R.id.btn_change_nickname_sure).performClick();
        assertEquals("重名", sent("username"));
        // The success reply for the next edit is stubbed only after the rejected request has been
        // read.
        ApiServer.reply("user/editDetails", "{\"errcode\":0,\"data\":{}}");
        click(info, R.id.item_user_sex);
        popupButton(R.id.btn_pick_photo).performClick();
        assertEquals("2", sent("sex"));

        User saved = DbService.getInstance(info).setUserDao().loadUser(1L);
        assertEquals("用户6", saved.getUser_account());
        assertEquals("女", saved.getSex());
    }

    /**
     * Opening the industry list and closing it with btn_change_info without choosing must leave
     * that row empty; this is checked at the end, after the avatar flow.
     */
    @Test
    public void galleryAvatarIsCroppedUploadedAndSavedWithoutTouchingAClosedListRow() throws Exception {
        click(info, R.id.item_user_industry);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_change_info).performClick();

        // Storage permission is granted first so the gallery choice starts ACTION_PICK directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.item_user_icon);
        popupButton(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked image URI comes back as the result, and the screen answers by starting the
        // crop for result with code 4001.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/6")));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(4001, crop.requestCode);
        // The upload reply is stubbed before the crop result. The cropped bitmap in the data extra
        // is uploaded as the image file, and the returned src is then sent as tx_pic and stored.
        ApiServer.reply("upload/image", "{\"errcode\":0,\"data\":{\"src\":\"http://img.example/u6.jpg\"}}");
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertNotNull(api.await("upload/image").files.get("image"));
        assertEquals("http://img.example/u6.jpg", sent("tx_pic"));

        assertEquals("http://img.example/u6.jpg",
                DbService.getInstance(info).setUserDao().loadUser(1L).getTx_pic());
        assertEquals("", text(info, R.id.text_user_industry));
    }

    /**
     * Camera path: mounted storage and the camera permission let btn_take_photo start a capture
     * with code 3001 and a content URI as EXTRA_OUTPUT.
     */
    @Test
    public void cameraAvatarIsCroppedUploadedAndSaved() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(info, R.id.item_user_icon);
        popupButton(R.id.btn_take_photo).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(3001, capture.requestCode);
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        // The capture result carries no data. The crop is started on the same output URI with
        // FLAG_GRANT_READ_URI_PERMISSION, so the crop screen may read it.
        shadowOf(info).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(4001, crop.requestCode);
        assertEquals(photo, crop.intent.getData());
        assertTrue((crop.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ApiServer.reply("upload/image", "{\"errcode\":0,\"data\":{\"src\":\"http://img.example/c6.jpg\"}}");
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertNotNull(api.await("upload/image").files.get("image"));
        assertEquals("http://img.example/c6.jpg", sent("tx_pic"));
    }

    /**
     * Signature and interests are edited in child screens started for result with codes 3003 and
     * 3006. Each child sends its own user/editDetails request, and its result is handed back by
     * hand so the profile rows and the stored user pick up the new values.
     */
    @Test
    public void signatureAndInterestsAreSentAndShown() throws Exception {
        click(info, R.id.item_user_sign);
        ShadowActivity.IntentForResult sign = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(3003, sign.requestCode);
        ChangeSignatureActivity signature = start(ChangeSignatureActivity.class, sign.intent).get();
        ((TextView) signature.findViewById(R.id.edit_change_signature)).setText("爱生活");
        click(signature, R.id.text_top_title_right);
        assertEquals("爱生活", sent("signature"));
        shadowOf(info).receiveResult(sign.intent, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());

        click(info, R.id.item_user_interest);
        ShadowActivity.IntentForResult interest = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(3006, interest.requestCode);
        ChooseInterestActivity choose = start(ChooseInterestActivity.class, interest.intent).get();
        AdapterView<?> grid = (AdapterView<?>) choose.findViewById(R.id.grid_choose_interest);
        // Clicks at positions 2 then 0 are sent 1-based in ascending order as 1,3, and shown as
        // 旅游,电影 from the loaded interest options.
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 0, 0);
        click(choose, R.id.text_top_title_right);
        assertEquals("1,3", sent("interest"));
        shadowOf(info).receiveResult(interest.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        assertEquals("爱生活", text(info, R.id.text_user_sign));
        assertEquals("旅游,电影", text(info, R.id.text_user_interest));
        User saved = DbService.getInstance(info).setUserDao().loadUser(1L);
        assertEquals("爱生活", saved.getSignature());
        assertEquals("旅游,电影", saved.getInterest());
    }

    /**
     * Binding a mobile needs a code first: user/sendCode is sent with type 3, and its code_name
     * reply, bind-6, goes back with the bind request.
     */
    @Test
    public void mobileIsBoundAndPasswordChanged() throws Exception {
        click(info, R.id.item_user_bind_mobile);
        BindMobileActivity bind = start(BindMobileActivity.class, shadowOf(info).getNextStartedActivity()).get();
        ((TextView) bind.findViewById(R.id.edit_mobile_code_mobile)).setText("13900000066");
        ApiServer.reply("user/sendCode", "{\"errcode\":0,\"data\":{\"code_name\":\"bind-6\"}}");
        click(bind, R.id.text_mobile_code_send);
        assertEquals("3", api.await("user/sendCode").fields.get("type"));
        ((TextView) bind.findViewById(R.id.edit_mobile_code_code)).setText("6666");
        ApiServer.reply("user/bindmobile", "{\"errcode\":0,\"data\":{\"mobile\":\"13900000066\",\"token_key\":\"t-66\"}}");
        click(bind, R.id.btn_mobile_code_submit);
        assertEquals("bind-6", api.await("/user/bindmobile").fields.get("code_name"));
        assertTrue(bind.isFinishing());
        // Cycling the profile screen through restart makes it show the stored user again, now with
        // the masked mobile 139****0066 and the token t-66.
        screen.pause().stop().restart().start().resume();
        assertEquals("139****0066", text(info, R.id.text_user_bind_mobile));
        assertEquals("t-66", DbService.getInstance(info).setUserDao().loadUser(1L).getToken_key());

        // The password screen sends the old password as old_password and the new one as password,
        // then finishes on the success reply.
        click(info, R.id.item__user_change_password);
        ChangePasswordActivity change = start(ChangePasswordActivity.class, shadowOf(info).getNextStartedActivity()).get();
        ((TextView) change.findViewById(R.id.edit_change_password_old)).setText("oldpass6");
        ((TextView) change.findViewById(R.id.edit_change_password_new)).setText("newpass6");
        ((TextView) change.findViewById(R.id.edit_change_password_confirm)).setText("newpass6");
        ApiServer.reply("user/editPassword", "{\"errcode\":0,\"data\":{}}");
        click(change, R.id.btn_change_password);
        ApiServer.Request request = api.await("user/editPassword");
        assertEquals("oldpass6", request.fields.get("old_password"));
        assertEquals("newpass6", request.fields.get("password"));
        assertTrue(change.isFinishing());
    }
}
