/*
 * Checks the task hall JqbActivity: its rows open the matching task screens, the filter popup
 * reloads the list, and the records and rank tabs change the list's contents. openHall logs in,
 * queues one page of rows for the hall list and builds the screen. It waits for the list request,
 * keeps the activity in a field for reading started intents, and returns the inner ListView of the
 * pull-to-refresh list. The first test walks hall rows, the filter, records and rank in that
 * order. The second builds row views by hand to check that a recycled view is reset.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JqbActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * Set by openHall; the tests read started intents from it.
     */
    private Activity activity;

    /**
     * Wraps the row JSON in a successful reply with count 1.
     */
    private static String page(String rows) {
        return "{\"errcode\":0,\"count\":1,\"data\":[" + rows + "]}";
    }

    /** The task hall as the app opens it, showing these rows; returns its list. */
    private ListView openHall(String rows) throws Exception {
        ApiRule.login("5", "13800138000");
        ApiServer.reply(NetworkManager.GET_TASK_HALL_LIST, page(rows));
        activity = Robolectric.buildActivity(JqbActivity.class).setup().get();
        api.await(NetworkManager.GET_TASK_HALL_LIST);
        // In this list, position 1 holds the first data row, which is what each test clicks or
        // builds.
        return ((PullToRefreshListView) activity.findViewById(R.id.lv_jqb)).getRefreshableView();
    }

    @Test
    public void hallFilteredRecordsRankAndRowsOpenTheirScreens() throws Exception {
        ListView list = openHall("{\"id\":\"41\",\"title\":\"猜灯谜\",\"unit_price\":\"1.5\",\"task_type\":3,\"rate\":\"0.2\"}");
        // A task_type 3 row opens AnswerDetailActivity with the row's id.
        list.performItemClick(null, 1, 1);
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("41", answer.getStringExtra("id"));

        activity.findViewById(R.id.text_jqb_filter).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        ApiServer.reply(NetworkManager.GET_TASK_HALL_LIST,
                page("{\"id\":\"42\",\"title\":\"邀请注册\",\"task_type\":7,\"rate\":\"0.5\"}"));
        // The task_awards choice closes the popup and reloads the list with task_type 7, and the
        // filter is relabelled. A type 7 row then opens TaskDetailActivity with flg 2.
        filter.getContentView().findViewById(R.id.task_awards).performClick();
        assertFalse(filter.isShowing());
        assertEquals("7", api.await(NetworkManager.GET_TASK_HALL_LIST).fields.get("task_type"));
        assertEquals("任务奖励", ((TextView) activity.findViewById(R.id.text_jqb_filter)).getText().toString());
        list.performItemClick(null, 1, 1);
        Intent award = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), award.getComponent().getClassName());
        assertEquals(2, award.getIntExtra("flg", 0));

        ApiServer.reply(NetworkManager.GET_TASK_RECORD_LIST,
                page("{\"id\":\"43\",\"title\":\"秒杀红包\",\"task_type\":5,\"fund\":\"3\"}"));
        // The records tab loads GET_TASK_RECORD_LIST, and a type 5 row there opens
        // MiaoshaDetailActivity.
        activity.findViewById(R.id.rb_jqb_record).performClick();
        api.await(NetworkManager.GET_TASK_RECORD_LIST);
        list.performItemClick(null, 1, 1);
        assertEquals(MiaoshaDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ApiServer.reply(NetworkManager.GET_JQB_RANK,
                page("{\"nickname\":\"小王\",\"empiric_value\":\"88.00\"}"));
        activity.findViewById(R.id.rb_jqb_rank).performClick();
        api.await(NetworkManager.GET_JQB_RANK);
        // Idling lays out the rank rows before getChildAt reads them. The rank tab also hides the
        // filter.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(1);
        assertEquals("小王", ((TextView) row.findViewById(R.id.text_item_rank_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.text_jqb_filter).getVisibility());
    }

    @Test
    public void recycledHallRowShowsProgressOfRegisterAndAwardTasks() throws Exception {
        ListView list = openHall("{\"id\":\"44\",\"task_type\":4},{\"id\":\"45\",\"task_type\":6,\"rate\":\"0.5\"}");
        // A type 4 row hides the progress box. Passing that same view as convertView for the type
        // 6 row shows the box again, so the adapter must reset its visibility when it reuses a
        // view.
        View article = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, article.findViewById(R.id.progressbar_box).getVisibility());
        View register = list.getAdapter().getView(2, article, list);
        assertEquals(View.VISIBLE, register.findViewById(R.id.progressbar_box).getVisibility());
    }
}
