/*
 * Follows the settings screen from the logged-in drawer. Settings open for result with code 1002,
 * the about entry opens AboutUsActivity with type 1, and logout finishes with RESULT_OK. Once main
 * gets that result, the drawer shows the login prompt and the stored token is empty, so the wallet
 * entry then starts LoginActivity for result with code 1001.
 */
package com.qualalia.android.xiaocheng.view.activity.user.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.util.TokenUtils;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;
import com.qualalia.android.xiaocheng.view.activity.user.Screens;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void logsOutToTheLoggedOutDrawerAndShowsAboutUs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApiRule.login("1", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The drawer nickname is checked only after user/getNoRead, which main sends on start, has
        // been served.
        api.await("user/getNoRead");
        assertEquals("用户1", Screens.text(main, R.id.text_user_nickname));
        main.findViewById(R.id.ll_navigation_setting).performClick();
        ShadowActivity.IntentForResult set = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1002, set.requestCode);
        SetActivity setActivity = Robolectric.buildActivity(SetActivity.class, set.intent).setup().get();

        setActivity.findViewById(R.id.item_set_about).performClick();
        Intent about = shadowOf(setActivity).getNextStartedActivity();
        assertEquals(1, about.getIntExtra("type", 0));
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // AboutUsActivity loads its text from single/about, with column_id 1 matching the type
        // extra.
        assertEquals("1", api.await("single/about").fields.get("column_id"));
        assertEquals("关于我们", Screens.text(aboutUs, R.id.text_top_title));

        setActivity.findViewById(R.id.btn_set_logout).performClick();
        assertTrue(setActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setActivity).getResultCode());
        // Robolectric does not pass results between activities, so the logout result is handed to
        // main by hand.
        shadowOf(main).receiveResult(set.intent, Activity.RESULT_OK, null);
        assertEquals(main.getString(R.string.login_right_now), Screens.text(main, R.id.text_user_nickname));
        assertEquals("", TokenUtils.getToken(main));
        // Pending main-looper work runs before the wallet click, which for a logged-out user
        // starts the login screen for result.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.text_user_wallet).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1001, login.requestCode);
    }
}
