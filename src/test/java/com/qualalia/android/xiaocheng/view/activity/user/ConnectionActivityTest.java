/*
 * Robolectric tests of the follow and fan lists. start() logs in, stubs the follow list with a
 * given JSON array, builds the screen and checks that the first load asked for page 1. list()
 * idles the main looper before it returns the inner ListView, so its children are attached. In
 * every test child 0 is skipped and counts are reduced by one, treating the first child as a
 * header.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectionActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * follows is placed as the raw data array of the getfocus reply, so a test can start with an
     * empty or one-row list.
     */
    private ConnectionActivity start(String follows) throws Exception {
        ApiRule.login("1", "13800000001");
        ApiServer.reply("user/getfocus", "{\"errcode\":0,\"data\":" + follows + "}");
        ConnectionActivity activity = Robolectric.buildActivity(ConnectionActivity.class, new Intent()).setup().get();
        assertEquals("1", api.await("user/getfocus").fields.get("page"));
        return activity;
    }

    /**
     * getChildAt only sees children that have been laid out, which is why the looper is idled
     * first.
     */
    private static ListView list(ConnectionActivity activity) {
        Screens.layout();
        return ((PullToRefreshListView) activity.findViewById(R.id.lv_my_connection)).getRefreshableView();
    }

    @Test
    public void fansAreFollowedBackOpenedAndPagedUp() throws Exception {
        ConnectionActivity activity = start("[]");
        ApiServer.reply("user/getfans", "{\"errcode\":0,\"data\":[{\"user_id\":\"6\",\"user_account\":\"乙\",\"is_focus\":0}]}");
        // The fan reply is stubbed before the tab click, because that click sends the request.
        activity.findViewById(R.id.rb_title_2).performClick();
        api.await("user/getfans");
        ListView list = list(activity);
        // Child 1 is the single fan row, user 6, whose row body opens that user's home page.
        list.getChildAt(1).findViewById(R.id.linear_item_connection).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("6", home.getStringExtra("userId"));

        ApiServer.reply("user/follow", "{\"errcode\":0,\"data\":{\"is_follow\":1}}");
        list.getChildAt(1).findViewById(R.id.image_item_connection_state).performClick();
        assertEquals("6", api.await("user/follow").fields.get("id"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // A successful follow reloads the fans from page 1 rather than changing the row in place.
        assertEquals("1", api.await("user/getfans").fields.get("page"));
        // One header plus one fan gives an adapter count of 2.
        assertEquals(1, list(activity).getAdapter().getCount() - 1);

        // a page the server fails is asked for again by the next pull
        ApiServer.reply("user/getfans", null);
        // A null reply makes the page-two request fail.
        Screens.pullUp(activity.findViewById(R.id.lv_my_connection));
        assertEquals("2", api.await("user/getfans").fields.get("page"));
        ApiServer.reply("user/getfans", "{\"errcode\":0,\"data\":[]}");
        Screens.pullUp(activity.findViewById(R.id.lv_my_connection));
        // The failed page was not counted as loaded, so the next pull asks for page 2 again, and
        // an empty data array raises the no-more toast.
        assertEquals("2", api.await("user/getfans").fields.get("page"));
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unfollowedRowGoesEvenWhenTheReloadFails() throws Exception {
        // Starts with one followed user, 5, whose state icon opens a confirmation dialog.
        ConnectionActivity activity = start("[{\"user_id\":\"5\",\"user_account\":\"甲\",\"is_focus\":1}]");
        list(activity).getChildAt(1).findViewById(R.id.image_item_connection_state).performClick();
        // Lets the dialog show, so getLatestDialog below returns it.
        shadowOf(Looper.getMainLooper()).idle();
        ApiServer.reply("user/follow", "{\"errcode\":0,\"data\":{\"is_follow\":0}}");
        // These two replies are stubbed after the dialog opens but before confirming, since
        // confirming sends the unfollow and then a reload; the reload gets a body that is not
        // JSON.
        ApiServer.reply("user/getfocus", "<html>502</html>");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remind_dialog_sure).performClick();
        assertEquals("5", api.await("user/follow").fields.get("id"));
        api.await("user/getfocus");
        // Only the header child is left: the unfollowed row is removed even though the reload
        // failed.
        assertEquals(0, list(activity).getChildCount() - 1);
    }
}
