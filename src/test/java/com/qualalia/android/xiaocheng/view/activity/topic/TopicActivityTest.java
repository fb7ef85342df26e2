/*
 * Walks the topic flow on canned replies for user u1. It goes from the topic square to a group's
 * home, through the group's intro screen with its active users, and on to the request to become
 * the group's master. Each screen is built from the intent the previous one started, or from a
 * matching intent. Its requests are awaited before its views are checked.
 */
package com.qualalia.android.xiaocheng.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void topicSquareToIntroFollowAndApplyForMaster() throws Exception {
        ApiRule.login("u1", "13800138000");
        // The group list holds one category with one group, id 5.
        ApiServer.reply("subject/getGroupList", "{\"errcode\":0,\"data\":[{\"cat_name\":\"生活\",\"find\":[{\"id\":\"5\","
                + "\"group_name\":\"本地美食\",\"subject_num\":\"12\",\"join_num\":\"3\"}]}]}");
        TopicActivity square = Robolectric.buildActivity(TopicActivity.class).setup().get();
        api.await("subject/getGroupList");
        RecyclerView topics = (RecyclerView) square.findViewById(R.id.recycle_topic);
        // The one group sits at adapter position 1 in this grid.
        topics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_topic_recycle).performClick();
        Intent home = shadowOf(square).getNextStartedActivity();
        assertEquals(TopicHomeActivity_01.class.getName(), home.getComponent().getClassName());
        assertEquals("5", home.getStringExtra("id"));

        ApiServer.reply("subject/getGroupInfo", "{\"errcode\":0,\"data\":{\"group_name\":\"本地美食\",\"description\":\"吃在万州\"}}");
        ApiServer.reply("subject/getGroupActiveList", "{\"errcode\":0,\"data\":[{\"user_id\":\"u7\",\"user_account\":\"老王\",\"is_focus\":0}]}");
        ApiServer.reply("user/follow", "{\"errcode\":0,\"data\":{\"is_follow\":1}}");
        // The intro screen is built directly with the group id that the square's intent carried.
        TopicDetailActivity intro = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("id", "5")).setup().get();
        api.await("subject/getGroupInfo");
        api.await("subject/getGroupActiveList");
        assertEquals("吃在万州", ((TextView) intro.findViewById(R.id.text_topic_detail_describe)).getText().toString());
        ListView users = (ListView) intro.findViewById(R.id.lv_topic_detail_user);
        users.getAdapter().getView(0, null, users).findViewById(R.id.text_item_topic_user_attention).performClick();
        // Following sends the active user's id, u7.
        assertEquals("u7", api.await("user/follow").fields.get("id"));
        View row = users.getAdapter().getView(0, null, users);
        // A freshly bound row shows the cancel control, so the follow is kept in the row's data
        // and not only in the tapped view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.text_item_topic_user_cancel).getVisibility());
        intro.findViewById(R.id.btn_topic_detail_apply).performClick();
        Intent apply = shadowOf(intro).getNextStartedActivity();
        assertEquals(ApplyTopicMasterActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("5", apply.getStringExtra("id"));

        // The verification reply marks every condition as met, and the test expects the apply
        // button to send the request.
        ApiServer.reply("subject/subjectGroupAskVerify", "{\"errcode\":0,\"data\":{\"is_grade\":1,\"is_mobile\":1,"
                + "\"is_tx\":1,\"is_all\":1,\"status\":4}}");
        ApiServer.reply("subject/subjectGroupAsk", "{\"errcode\":0}");
        // The intent the intro screen started, carrying group id 5, builds the apply screen.
        ApplyTopicMasterActivity master = Robolectric.buildActivity(ApplyTopicMasterActivity.class, apply).setup().get();
        api.await("subject/subjectGroupAskVerify");
        master.findViewById(R.id.btn_apply_topic).performClick();
        assertEquals("5", api.await("subject/subjectGroupAsk").fields.get("id"));
    }
}
