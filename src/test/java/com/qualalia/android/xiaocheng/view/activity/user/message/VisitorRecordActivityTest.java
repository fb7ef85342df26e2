/*
 * Checks the visitor record screen, whose two tabs share one list and each load from
 * user/getlastaccess with type 1 or 2, and that each tab shows only its own rows.
 */
package com.qualalia.android.xiaocheng.view.activity.user.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.VisitorRecord;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisitorRecordActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * One-visitor reply whose user_id and name carry the given id, so rows from the two tabs can
     * be told apart.
     */
    private static String visitor(String id) {
        return "{\"errcode\":0,\"data\":[{\"user_id\":\"" + id + "\",\"user_account\":\"访客" + id + "\",\"sex\":\"1\"}]}";
    }

    @Test
    public void listsMyVisitorsAndMyVisitsEachInItsTab() throws Exception {
        ApiRule.login("1", "13800000001");
        ApiServer.reply("user/getlastaccess", visitor("5"));
        VisitorRecordActivity activity = Robolectric.buildActivity(VisitorRecordActivity.class, new Intent()).setup().get();
        assertEquals("1", api.await("user/getlastaccess").fields.get("type"));
        // Data rows start at position 1 because the pull-to-refresh list holds one extra item at
        // position 0, so clicking position 1 opens the first visitor by userId.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_visitor_record)).getRefreshableView();
        list.performItemClick(null, 1, 0);
        assertEquals("5", shadowOf(activity).getNextStartedActivity().getStringExtra("userId"));

        ApiServer.reply("user/getlastaccess", visitor("6"));
        activity.findViewById(R.id.rb_visitor_record_2).performClick();
        // until the reply comes the tab shows none of the other tab's rows
        assertEquals(0, list.getAdapter().getCount() - 1);
        assertEquals("2", api.await("user/getlastaccess").fields.get("type"));
        assertEquals("6", ((VisitorRecord) list.getItemAtPosition(1)).getUser_id());

        // Back on the first tab, with no new request awaited, its earlier row for visitor 5 is
        // shown again.
        activity.findViewById(R.id.rb_visitor_record_1).performClick();
        assertEquals("5", ((VisitorRecord) list.getItemAtPosition(1)).getUser_id());
    }
}
