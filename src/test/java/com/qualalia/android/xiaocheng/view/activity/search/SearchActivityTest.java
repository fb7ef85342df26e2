/*
 * Exercises the search screen and the per-kind results screen on canned replies. The first test
 * starts a search from a hot keyword and opens a post, a life show and a user from the three
 * result lists. It then asks for more posts and checks that the search was kept in history, both
 * on screen and in the database, and that clearing the history shows the empty-history text. The
 * second test checks that a new search replaces earlier results, including thumbnails left on a
 * reused row. The third checks that the results screen for one kind searches its word and opens a
 * tapped post.
 */
package com.qualalia.android.xiaocheng.view.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.LifeShowDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * The canned result holds two posts, one life show and one user; the posts carry three
     * pictures and one picture, which the thumbnail test depends on.
     */
    private static final String FOUND = "{\"errcode\":0,\"data\":{\"subject_list\":[{\"id\":\"101\",\"content\":\"火锅\","
            + "\"pictures\":[\"http://p/1.jpg\",\"http://p/2.jpg\",\"http://p/3.jpg\"]},{\"id\":\"102\",\"content\":\"火锅底料\","
            + "\"pictures\":[\"http://p/4.jpg\"]}],\"lifeshow_list\":[{\"id\":\"201\"}],\"user_list\":[{\"id\":\"u7\"}]}}";

    /** The screen a result opened; the search screen stays on top, so each tap saves in one visit. */
    private String startedWith(SearchActivity activity, Class<?> screen, String extra) {
        // getNextStartedActivity takes the intent off Robolectric's record, so each call sees the
        // next screen that was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(extra);
    }

    @Test
    public void searchFromHotKeywordOpensResultsKeepsAndClearsHistory() throws Exception {
        ApiServer.reply("search/hotSearchKeyword", "{\"errcode\":0,\"data\":[{\"word\":\"火锅\"}]}");
        ApiServer.reply("search/getinfo", FOUND);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        api.await("search/hotSearchKeyword");
        RecyclerView keywords = (RecyclerView) activity.findViewById(R.id.recycle_search);
        // Position 0 is the only hot keyword, and tapping it runs the search with that word.
        keywords.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_search_key_word).performClick();
        assertEquals("火锅", api.await("search/getinfo").fields.get("keyword"));

        ListView posts = (ListView) activity.findViewById(R.id.lv_search_posts);
        assertEquals(2, posts.getAdapter().getCount());
        // Position 1 is the second post, so the detail screen must get id 102.
        posts.performItemClick(null, 1, 0);
        assertEquals("102", startedWith(activity, PostsDetailActivity.class, "id"));
        ListView shows = (ListView) activity.findViewById(R.id.lv_search_life_show);
        shows.performItemClick(null, 0, 0);
        assertEquals("201", startedWith(activity, LifeShowDetailActivity.class, "id"));
        ListView users = (ListView) activity.findViewById(R.id.lv_search_friend);
        users.performItemClick(null, 0, 0);
        assertEquals("u7", startedWith(activity, PersonalHomeActivity.class, "userId"));
        activity.findViewById(R.id.text_search_more_posts).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals("火锅", more.getStringExtra("word"));
        // The more-posts link passes the keyword with type 1.
        assertEquals(1, more.getIntExtra("type", 0));

        ListView history = (ListView) activity.findViewById(R.id.lv_search_history);
        assertEquals(1, history.getAdapter().getCount());
        // History is checked in the database as well as in the list: the one search wrote one row.
        assertEquals(1, DbService.getInstance(activity).setSearchHistoryDao().loadAllSearchHistory().size());
        // Idling drains pending main-thread work before the history is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rl_search_clear_history).performClick();
        assertEquals(0, DbService.getInstance(activity).setSearchHistoryDao().loadAllSearchHistory().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_search_no_history).getVisibility());
    }

    @Test
    public void newSearchReplacesEarlierResultsAndThumbnails() throws Exception {
        ApiServer.reply("search/getinfo", FOUND);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.edit_search_input);
        // Setting the text is enough to start a search; no button is tapped.
        input.setText("火锅");
        api.await("search/getinfo");
        ListView posts = (ListView) activity.findViewById(R.id.lv_search_posts);
        View row = posts.getAdapter().getView(0, null, posts);
        // The row bound for the three-picture post is reused for the one-picture post, so the
        // second thumbnail must be hidden again rather than kept from the first binding.
        row = posts.getAdapter().getView(1, row, posts);
        assertEquals(View.GONE, row.findViewById(R.id.image_item_posts_two).getVisibility());

        // This reply has an empty subject_list and no other lists.
        ApiServer.reply("search/getinfo", "{\"errcode\":0,\"data\":{\"subject_list\":[]}}");
        input.setText("火锅鱼");
        api.await("search/getinfo");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search_no_result).getVisibility());
        // An empty result shows the no-result view and hides the posts section.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search_posts).getVisibility());
    }

    @Test
    public void moreResultsOfOneKindOpenTheirScreen() throws Exception {
        ApiServer.reply("search/getsubjectinfo", "{\"errcode\":0,\"data\":[{\"id\":\"101\",\"content\":\"火锅\"}]}");
        // Type 1 matches the value the more-posts link passed, and here it leads to the post
        // search request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("word", "火锅").putExtra("type", 1);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        ApiServer.Request first = api.await("search/getsubjectinfo");
        assertEquals("火锅", first.fields.get("keyword"));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_search_result)).getRefreshableView();
        // Offsetting by the header count taps the first result rather than a header row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
    }
}
