/*
 * Tests the publish menu, a popup opened by touching MainActivity's centre tab, rb_main_2. The
 * menu shows the weather for the location fix and an ad. Each entry starts its screen while the
 * previously chosen tab stays checked. The scan entry asks for the camera permission, then routes
 * the scanned text either to the browser or to a user's home page. Showing the popup and clicking
 * post work to the main looper, so the helpers idle it before reading results.
 */
package com.qualalia.android.xiaocheng.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;
import com.qualalia.android.xiaocheng.view.activity.base.WebActivity;
import com.qualalia.android.xiaocheng.view.activity.home.FindActivity;
import com.qualalia.android.xiaocheng.view.activity.home.NearPeopleActivity;
import com.qualalia.android.xiaocheng.view.activity.house.FacadeActivity;
import com.qualalia.android.xiaocheng.view.activity.house.HouseRentalActivity;
import com.qualalia.android.xiaocheng.view.activity.house.SaleSecondhouseActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.PublishActivity;
import com.qualalia.android.xiaocheng.view.activity.market.PublishCommodityActivity;
import com.qualalia.android.xiaocheng.view.activity.search.SearchActivity;
import com.qualalia.android.xiaocheng.view.activity.user.MyQRCodeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.SignInActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.zbar.lib.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PublishPopupWindowTest {
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * Application whose shadow grants permissions and records the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void menuShowsTheWeatherOfTheFixAndTheAd() throws Exception {
        // With a location permission and a stubbed fix, MainActivity sends user/getweather with
        // city 万州 and asks for the ad before the menu opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationClient.setLocation(new BDLocation(161, 30.81, 108.41, "重庆市", "重庆市", "万州区", "重庆市万州区"));
        ApiServer.reply("user/getweather", "{\"errcode\":0,\"data\":{\"city\":\"万州\",\"weather\":\"小雨\",\"temp\":\"12~16℃\"}}");
        ApiServer.reply("ad/GetPubAd", "{\"errcode\":0,\"data\":{\"ad_url\":\"http://ad.example/pub/7\",\"ad_pic\":\"http://img.example/7.jpg\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("万州", api.await("user/getweather").fields.get("city"));
        api.await("ad/GetPubAd");
        PopupWindow menu = openFromCentre(main);
        // The menu joins weather and temp as 小雨12~16℃, and shows the reply's city followed by a
        // colon as 万州:.
        assertEquals("小雨12~16℃", text(menu, R.id.text_weather));
        assertEquals("万州:", text(menu, R.id.text_addr));
        // The ad image opens WebActivity with the ad_url as its url extra.
        menu.getContentView().findViewById(R.id.image_ad).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://ad.example/pub/7", ad.getStringExtra("url"));
    }

    /**
     * Selects tab 4 first. For each entry it then taps the centre tab, opens the menu and clicks
     * the entry. After every launch tab 4 must still be checked and, at the end, the title must
     * still read 生活秀.
     */
    @Test
    public void eachEntryOpensItsScreenAndTheTabComesBack() {
        ApiRule.login("10086", "13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_4).performClick();
        idle();
        // Entries and screens are paired by index, eleven each; text_lifeshow and text_topic both
        // open PublishActivity.
        int[] entries = {R.id.text_lifeshow, R.id.text_topic, R.id.text_secondhand_goods, R.id.text_house_rental,
                R.id.text_secondhand_house, R.id.text_facade, R.id.text_sign, R.id.text_life_service,
                R.id.text_nearby_people, R.id.text_search, R.id.text_my_code};
        Class<?>[] screens = {PublishActivity.class, PublishActivity.class, PublishCommodityActivity.class,
                HouseRentalActivity.class, SaleSecondhouseActivity.class, FacadeActivity.class, SignInActivity.class,
                FindActivity.class, NearPeopleActivity.class, SearchActivity.class, MyQRCodeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(R.id.rb_main_2).performClick();
            PopupWindow menu = openFromCentre(main);
            menu.getContentView().findViewById(entries[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(((RadioButton) main.findViewById(R.id.rb_main_4)).isChecked());
        }
        assertEquals("生活秀", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Only the location permission is granted at start, so the scan entry requests the camera
     * permission with code 6002. The grant is then delivered by calling onRequestPermissionsResult
     * directly.
     */
    @Test
    public void scannedUserCardOpensTheUserAndOtherTextTheBrowser() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openFromCentre(main).getContentView().findViewById(R.id.text_scan).performClick();
        assertEquals(6002, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(6002, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Text that is a plain URL opens as ACTION_VIEW with that text as the data.
        Intent browser = scan(main, "http://shop.example/item/3");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://shop.example/item/3", browser.getDataString());

        idle();
        openFromCentre(main).getContentView().findViewById(R.id.text_scan).performClick();
        // Camera permission is already granted, so this scan starts directly. Text in the
        // user-card form ending in 10010 opens PersonalHomeActivity with 10010 as userId.
        Intent card = scan(main, "http://qr.example/type-xiaocheng-10010");
        assertEquals(PersonalHomeActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("10010", card.getStringExtra("userId"));
    }

    /** The scanner started for result answers with the text it reads; returns what the main screen opens with it. */
    private static Intent scan(MainActivity main, String text) {
        // The scanner must have been started for result with code 1005.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1005, started.requestCode);
        // The stub scanner returns the text set here as its result once it is set up.
        CaptureActivity.setScannedText(text);
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        // The scanner's result is passed to main, whose handler starts the screen returned below.
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The menu opens on ACTION_DOWN of the centre tab rather than on a click, so a raw touch is
     * sent at the current uptime. Idling runs the posted show before the latest popup is read.
     */
    private PopupWindow openFromCentre(MainActivity main) {
        long now = SystemClock.uptimeMillis();
        main.findViewById(R.id.rb_main_2).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        return shadowOf(app).getLatestPopupWindow();
    }

    private static String text(PopupWindow menu, int id) {
        return ((TextView) menu.getContentView().findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
