/*
 * Checks that NearPeopleActivity sends the fixed location as latitude and longitude with page 1,
 * and loads page 2 when the list is dragged up. Rows from both pages end up in the list, and
 * tapping the later row opens that person's profile. page() builds a reply with one person and a
 * count of 2, and touch() dispatches single-point events at x 100.
 */
package com.qualalia.android.xiaocheng.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NearPeopleActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * Each reply holds one person under a count of 2, so the second page completes the list.
     */
    private static String page(String userId) {
        return "{\"errcode\":0,\"count\":2,\"data\":[{\"user_id\":\"" + userId
                + "\",\"nickname\":\"阿美\",\"sex\":2,\"age\":\"24\",\"juli\":\"300m\"}]}";
    }

    /**
     * Down time and event time are both the current uptime, with meta state 0.
     */
    private static void touch(PullToRefreshListView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void nearbyPeopleAreLocatedPagedAndOpened() throws Exception {
        ApiRule.login("5", "13800138000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationClient.setLocation(new BDLocation(161, 30.81, 108.41, "重庆市", "重庆市", "万州区", "重庆市万州区"));
        ApiServer.reply(NetworkManager.GET_NEAR_PEOPLE, page("77"));
        Activity activity = Robolectric.buildActivity(NearPeopleActivity.class).setup().get();
        ApiServer.Request first = api.await(NetworkManager.GET_NEAR_PEOPLE);
        assertEquals("30.81", first.fields.get("latitude"));
        assertEquals("108.41", first.fields.get("longitude"));
        assertEquals("1", first.fields.get("page"));

        ApiServer.reply(NetworkManager.GET_NEAR_PEOPLE, page("78"));
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.lv_near_people);
        // Dragging from y 400 through 250 to 100 moves the finger up, pulling past the list's end.
        // One second of looper time then lets any delayed load run.
        touch(pull, MotionEvent.ACTION_DOWN, 400);
        touch(pull, MotionEvent.ACTION_MOVE, 250);
        touch(pull, MotionEvent.ACTION_UP, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", api.await(NetworkManager.GET_NEAR_PEOPLE).fields.get("page"));

        ListView list = pull.getRefreshableView();
        // Three items, with the second person at position 2, mean one item sits ahead of the rows:
        // "77" at 1 and "78" at 2.
        assertEquals(3, list.getCount());
        // No row view is passed; only the position and id 2 reach the click listener.
        list.performItemClick(null, 2, 2);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("78", profile.getStringExtra("userId"));
    }
}
