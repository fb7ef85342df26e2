/*
 * Robolectric tests for the life-show feed tab in MainActivity: first page load, paging by
 * scrolling, pull-to-refresh, likes, opening a detail screen, reloads triggered by an event or a
 * detail result, and the share dialog. page builds stub list replies with numbered rows, and each
 * test opens the feed through openFeed before doing anything else. The controller kept by openFeed
 * is destroyed after each test, so the screens leave the process-wide EventBus.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.events.RefreshLifeShowEvent;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.LifeShowDetailActivity;
import com.qualalia.android.xiaocheng.view.widget.ShareDialog;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LifeShowFragmentTest {
    @Rule
    public ApiRule api = new ApiRule();

    /** A getlist_v1 reply with count life shows numbered from first. */
    public static String page(int first, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            // A comma goes before every row except the first, so the list stays valid JSON.
            rows.append(i == first ? "" : ",").append("{\"id\":\"").append(i).append("\",\"user_id\":\"u").append(i)
                    .append("\",\"content\":\"秀").append(i).append("\",\"zan\":\"0\",\"lftype\":1,\"sex\":\"1\",")
                    .append("\"pictures\":\"http://img.example/").append(i).append(".jpg\",\"last_get_time\":\"100\"}");
        }
        return "{\"errcode\":0,\"data\":{\"type\":1,\"list\":[" + rows + "]}}";
    }

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView feed;

    private void openFeed() throws Exception {
        // The reply is queued first because showing the tab requests page 1 immediately.
        ApiServer.reply("lifeshow/getlist_v1", page(1, 10));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.rb_main_4).performClick();
        assertEquals("1", api.await("lifeshow/getlist_v1").fields.get("page"));
        feed = (RecyclerView) main.findViewById(R.id.recycle_life_show);
    }

    @After
    public void closeMain() {
        // unregisters the screens from EventBus, which outlives the test
        controller.destroy();
    }

    private void loadPageTwo() throws Exception {
        // Scrolls to the top, flings far past the end, then advances the clock by 1 s so the
        // load-more trigger fires. Page 2's 10 rows are appended to the first 10, giving 20.
        ApiServer.reply("lifeshow/getlist_v1", page(11, 10));
        toTop();
        feed.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", api.await("lifeshow/getlist_v1").fields.get("page"));
        assertEquals(20, feed.getAdapter().getItemCount());
    }

    private void toTop() {
        feed.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent touch(int action, float y) {
        // A single-pointer event at x 50 and the given y, with no meta state.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0);
    }

    @Test
    public void feedListsPullsToRefreshLoadsMoreLikesAndOpensALifeShow() throws Exception {
        ApiRule.login("7", "13800000007");
        openFeed();
        assertEquals(10, feed.getAdapter().getItemCount());
        loadPageTwo();

        ApiServer.reply("lifeshow/getlist_v1", page(1, 10));
        View frame = main.findViewById(R.id.ptr_life_show);
        toTop();
        // Drags down 390 px from the top of the list and releases. The pull-to-refresh reloads
        // page 1, and its 10 rows replace the 20 shown.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 400));
        assertEquals("1", api.await("lifeshow/getlist_v1").fields.get("page"));
        assertEquals(10, feed.getAdapter().getItemCount());

        TextView zan = (TextView) feed.getChildAt(0).findViewById(R.id.text_item_show_zan);
        zan.performClick();
        // The first row starts with zan "0". Clicking shows "1" and sends that row's id, 1.
        assertEquals("1", zan.getText().toString());
        assertEquals("1", api.await("lifeshow/zanLifeShow").fields.get("id"));

        feed.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LifeShowDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void aPublishOrADetailResultReloadsTheFeedFromPageOne() throws Exception {
        openFeed();
        loadPageTwo();
        // ids 0 to 9. The refresh event must restart at page 1 and replace all 20 rows with these
        // 10.
        ApiServer.reply("lifeshow/getlist_v1", page(0, 10));
        EventBus.getDefault().post(new RefreshLifeShowEvent("Refresh"));
        assertEquals("1", api.await("lifeshow/getlist_v1").fields.get("page"));
        assertEquals(10, feed.getAdapter().getItemCount());

        loadPageTwo();
        feed.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        ApiServer.reply("lifeshow/getlist_v1", page(1, 9));
        // A RESULT_OK from the detail screen reloads page 1. A 9-row reply tells this reload apart
        // from the 20 and 10 rows seen earlier.
        shadowOf(main).receiveResult(detail, Activity.RESULT_OK, null);
        assertEquals("1", api.await("lifeshow/getlist_v1").fields.get("page"));
        assertEquals(9, feed.getAdapter().getItemCount());
    }

    @Test
    public void aLifeShowWithShareDataOpensTheShareDialog() throws Exception {
        openFeed();
        // Adds a share object to the single row, just before its last_get_time field.
        ApiServer.reply("lifeshow/getlist_v1", page(1, 1).replace("\"last_get_time\"", "\"share\":{\"title\":\"秀1\"},\"last_get_time\""));
        EventBus.getDefault().post(new RefreshLifeShowEvent("Refresh"));
        api.await("lifeshow/getlist_v1");
        ((LifeShowFragment) main.getSupportFragmentManager().findFragmentByTag("2")).showDialog(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
