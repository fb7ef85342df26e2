/*
 * Robolectric tests that reach a topic home screen through a web page's JavaScript bridge.
 * ApiServer holds a stubbed reply for each endpoint, and ApiRule's await returns the request
 * recorded for a path, so a test can check its form fields. open() builds the shared starting
 * state: it logs in, stubs the three loads, clicks the bridge button, starts the screen from the
 * intent that click produced and awaits all three requests. pullUp drags the list to load the next
 * page. Each test then follows joining, tab and topic switching, paging and the intents the screen
 * starts.
 */
package com.qualalia.android.xiaocheng.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.food.FoodActivity;
import com.qualalia.android.xiaocheng.view.activity.interactive.HomeJavaScriptInterface;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.PublishActivity;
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
public class TopicHomeActivityTest {
    /**
     * A fresh rule for each test; every await below names the endpoint path whose recorded request
     * the test wants to inspect.
     */
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * A single post whose id 101 and user_id u7 are what the detail, author and comment intents
     * are later checked against. Every getMyGroupNewInfo call is answered with this reply until it
     * is stubbed again, so the page-two load appends the same post and the row count goes from 1
     * to 2.
     */
    private static final String POSTS = "{\"errcode\":0,\"data\":{\"list\":[{\"id\":\"101\",\"user_id\":\"u7\","
            + "\"is_pub\":\"0\",\"is_top\":\"0\",\"comment_num\":\"0\",\"user_account\":\"老王\",\"content\":\"好吃\"}]}}";

    /**
     * Every stub is registered before the activity is built, because setup() runs the lifecycle
     * that sends the requests. The bridge argument "type:1,id:5" fixes the topic id 5 that the
     * join, info and publish assertions expect.
     */
    private TopicHomeActivity_01 open() throws Exception {
        ApiRule.login("u1", "13800138000");
        // Its group_name is the header title asserted in the first test.
        ApiServer.reply("subject/getMyGroupInfo", "{\"errcode\":0,\"data\":{\"group_name\":\"本地美食\","
                + "\"subject_num\":\"12\",\"join_num\":3,\"is_join\":2}}");
        ApiServer.reply("subject/getMyGroupNewInfo", POSTS);
        // Two topics, 5 and 6: a later tap on the category strip and the publish result are both
        // expected to select topic 6.
        ApiServer.reply("subject/getGroupName", "{\"errcode\":0,\"data\":[{\"id\":\"5\",\"group_name\":\"本地美食\"},"
                + "{\"id\":\"6\",\"group_name\":\"二手\"}]}");
        // a topic's button on an H5 page, as the bridge's openView starts it
        Activity web = Robolectric.buildActivity(FoodActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FoodActivity.class).putExtra("url", "http://h5.example/topics")).setup().get();
        ((HomeJavaScriptInterface) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("android"))
                .btnClick("type:1,id:5");
        // Starting the screen from the intent the bridge actually launched gives it the same
        // extras a web page would pass.
        Intent intent = shadowOf(web).getNextStartedActivity();
        TopicHomeActivity_01 activity = Robolectric.buildActivity(TopicHomeActivity_01.class, intent).setup().get();
        // Awaiting all three loads, whatever order they arrive in, means the header and list are
        // filled before any test reads them.
        api.await("subject/getMyGroupNewInfo");
        api.await("subject/getGroupName");
        api.await("subject/getMyGroupInfo");
        return activity;
    }

    /**
     * Selecting the last row puts the list at its end, and idling lets that selection lay out. The
     * touches then drag a finger from y=600 through 300 to 100, an upward pull of 500 px. The
     * final one-second idle runs the delayed callbacks the refresh view posts.
     */
    private static void pullUp(PullToRefreshListView view) {
        view.getRefreshableView().setSelection(view.getRefreshableView().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void topicHomeShowsHeaderJoinsPagesTabsAndOpensPost() throws Exception {
        TopicHomeActivity_01 activity = open();
        assertEquals("本地美食", ((TextView) activity.findViewById(R.id.text_item_topic_title)).getText().toString());
        PullToRefreshListView posts = (PullToRefreshListView) activity.findViewById(R.id.lv_topic_home);
        ListView list = posts.getRefreshableView();
        // The adapter count includes the list's header views, so subtracting them leaves the
        // number of post rows: 1 here.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());

        ApiServer.reply("subject/joinGroup", "{\"errcode\":0}");
        activity.findViewById(R.id.text_join_item_topic).performClick();
        // The join request carries the topic id from the bridge, and the join button is expected
        // to hide once the join succeeds.
        assertEquals("5", api.await("subject/joinGroup").fields.get("id"));
        assertEquals(View.GONE, activity.findViewById(R.id.text_join_item_topic).getVisibility());
        activity.findViewById(R.id.view_topic_info).performClick();
        assertEquals("5", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));

        activity.findViewById(R.id.rb_topic_home_2).performClick();
        // The second tab reloads with type "1", while the default tab uses "0", as the publish
        // test shows.
        assertEquals("1", api.await("subject/getMyGroupNewInfo").fields.get("type"));
        pullUp(posts);
        ApiServer.Request page2 = api.await("subject/getMyGroupNewInfo");
        assertEquals("2", page2.fields.get("page"));
        // Page two appends the same single post, giving 1 + 1 = 2 rows.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());

        // The position equal to the header count is the first post row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
    }

    @Test
    public void rowAvatarOpensAuthorAndCommentOpensCommentBoxHeaderTapNothing() throws Exception {
        TopicHomeActivity_01 activity = open();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_topic_home)).getRefreshableView();
        // Asking the adapter for the row builds it directly, so this test does not wait for list
        // layout.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.image_photo).performClick();
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("u7", author.getStringExtra("userId"));
        row.findViewById(R.id.relative_comments).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals("101", comment.getStringExtra("id"));
        // The comment control opens the post with flg set to true; false is only the fallback used
        // when the extra is missing.
        assertTrue(comment.getBooleanExtra("flg", false));

        // The earlier getNextStartedActivity calls used up the queued intents, so null here means
        // that tapping position 1 started nothing.
        list.performItemClick(null, 1, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void switchingTopicOnHotTabLoadsHotPostsOfThatTopic() throws Exception {
        TopicHomeActivity_01 activity = open();
        activity.findViewById(R.id.rb_topic_home_2).performClick();
        // Switches to the hot tab first, so the topic switch below has to keep type "1".
        api.await("subject/getMyGroupNewInfo");
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recycle_topic_home_category);
        // Adapter position 2 of the category strip is expected to select topic 6.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        ApiServer.Request hot = api.await("subject/getMyGroupNewInfo");
        assertEquals("6", hot.fields.get("id"));
        assertEquals("1", hot.fields.get("type"));
    }

    @Test
    public void publishIntoTopicShowsNewPostsOfTopicPostedInto() throws Exception {
        TopicHomeActivity_01 activity = open();
        // The title bar's right image opens publishing into the current topic, 5, with type 1.
        activity.findViewById(R.id.image_top_title_right).performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("5", publish.getStringExtra("id"));
        assertEquals(1, publish.getIntExtra("type", 0));
        // checkedItem 1 picks index 1 of the getGroupName list [5, 6], so the reload asks for
        // topic 6 with type "0", the new-posts tab.
        shadowOf(activity).receiveResult(publish, Activity.RESULT_OK, new Intent().putExtra("checkedItem", 1));
        ApiServer.Request reload = api.await("subject/getMyGroupNewInfo");
        assertEquals("6", reload.fields.get("id"));
        assertEquals("0", reload.fields.get("type"));

        // Runs the UI work posted by the result before the tab clicks, so those clicks act on the
        // switched topic.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rb_topic_home_2).performClick();
        assertEquals("1", api.await("subject/getMyGroupNewInfo").fields.get("type"));
        activity.findViewById(R.id.rb_topic_home_1).performClick();
        assertEquals("0", api.await("subject/getMyGroupNewInfo").fields.get("type"));
        activity.findViewById(R.id.text_join_item_topic).performClick();
        // Joining now sends 6, showing that the header state also moved to the topic posted into.
        assertEquals("6", api.await("subject/joinGroup").fields.get("id"));
    }
}
