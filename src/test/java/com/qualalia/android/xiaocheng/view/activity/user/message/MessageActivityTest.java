/*
 * Covers the message centre's three tabs. The unread counts from user/getNoRead label the tabs, a
 * reply typed on a related item is posted and the list reloads, a system notice opens its detail
 * screen, and a chat opens the chat screen or is deleted by long press. All replies are stubbed
 * before the screen is built, and the four startup requests are awaited before any view is
 * checked.
 */
package com.qualalia.android.xiaocheng.view.activity.user.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.jqb.SystemNoticeDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.user.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * Reply-type item (rel_type 1) with one nested reply, so its row shows the nested list.
     */
    static final String REPLY = "{\"rel_type\":1,\"rel_content\":\"好帖\",\"rel_id\":\"c1\",\"tz_id\":\"t1\",\"tz_type\":1,"
            + "\"user_id\":\"7\",\"user_account\":\"小赵\",\"rep\":[{\"c_user_account\":\"小赵\",\"c_user_id\":\"7\",\"content\":\"早\"}]}";
    /**
     * Like-type item (rel_type 2) with no content and no nested replies.
     */
    static final String LIKE = "{\"rel_type\":2,\"tz_id\":\"t2\",\"tz_type\":1,\"user_id\":\"8\",\"user_account\":\"小钱\"}";
    /**
     * New reply on the same post t1 with no nested replies; it comes first after the reload.
     */
    static final String NEW_REPLY = "{\"rel_type\":1,\"rel_content\":\"顶\",\"rel_id\":\"c2\",\"tz_id\":\"t1\",\"tz_type\":1,\"user_id\":\"9\"}";

    @Test
    public void repliesReadsNoticesOpensAndDeletesChats() throws Exception {
        ApiRule.login("1", "13800000001");
        ApiServer.reply("user/getNoRead", "{\"errcode\":0,\"data\":{\"relate\":1,\"notice\":2,\"lastaccess\":3}}");
        ApiServer.reply("user/relate", "{\"errcode\":0,\"data\":[" + REPLY + "," + LIKE + "]}");
        ApiServer.reply("user/getMsgList", "{\"errcode\":0,\"data\":[{\"id\":\"n1\",\"msg_title\":\"通知\",\"msg_content\":\"内容\"}]}");
        ApiServer.reply("msg/OtherMsgList", "{\"errcode\":0,\"data\":[{\"mobile\":\"13800000002\",\"relation_id\":\"r1\",\"to_nickname\":\"小王\"}]}");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup().get();
        for (String path : new String[]{"user/relate", "user/getMsgList", "msg/OtherMsgList", "user/getNoRead"}) {
            api.await(path);
        }
        assertEquals("与我相关(1)", Screens.text(activity, R.id.rb_message_relate));
        assertEquals("系统通知(2)", Screens.text(activity, R.id.rb_message_notice));
        assertEquals("访客(3)", Screens.text(activity, R.id.text_top_title_right));

        ListView list = (ListView) activity.findViewById(R.id.lv_message);
        // The list's rows exist as children only after layout, so layout runs before getChildAt.
        Screens.layout();
        list.getChildAt(0).findViewById(R.id.text_item_about_me_reply).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.edit_comment_dialog)).setText("谢谢");
        // Both replies are stubbed before sending: the comment post succeeds, and the reload then
        // returns NEW_REPLY ahead of REPLY.
        ApiServer.reply("subject/commentSubject", "{\"errcode\":0,\"data\":{}}");
        ApiServer.reply("user/relate", "{\"errcode\":0,\"data\":[" + NEW_REPLY + "," + REPLY + "]}");
        comment.findViewById(R.id.image_comment_dialog_send).performClick();
        ApiServer.Request reply = api.await("subject/commentSubject");
        // The comment goes to post id t1 with the typed text and with the replied item's rel_id,
        // c1, as cid.
        assertEquals("t1 谢谢 c1", reply.fields.get("id") + " " + reply.fields.get("content") + " " + reply.fields.get("cid"));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // the reloaded rows reuse the old ones: a reply row without replies in the one that had
        // replies, a reply row in the like row's
        api.await("user/relate");
        Screens.layout();
        // Row 0 now holds NEW_REPLY, whose nested list must be hidden. Row 1 holds REPLY, whose
        // reply button must be visible even in a view first used for LIKE.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.lv_item_about_me).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.text_item_about_me_reply).getVisibility());

        // The notice tab lists user/getMsgList. Its row opens the detail screen, which asks for
        // the notice by id n1 and shows its title.
        activity.findViewById(R.id.rb_message_notice).performClick();
        list.performItemClick(null, 0, 0);
        Intent notice = shadowOf(activity).getNextStartedActivity();
        ApiServer.reply("user/getMsgInfo", "{\"errcode\":0,\"data\":{\"msg_title\":\"停水通知\",\"msg_content\":\"明天停水\"}}");
        SystemNoticeDetailActivity detail = Robolectric.buildActivity(SystemNoticeDetailActivity.class, notice).setup().get();
        assertEquals("n1", api.await("user/getMsgInfo").fields.get("id"));
        assertEquals("停水通知", Screens.text(detail, R.id.text_top_title));

        // The chat tab lists msg/OtherMsgList. A row opens EaseChatActivity with the contact's
        // mobile as userId, and deleting it sends relation_id r1 and empties the list.
        activity.findViewById(R.id.rb_message_chat).performClick();
        list.performItemClick(null, 0, 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(EaseChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000002", chat.getStringExtra("userId"));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ApiServer.reply("msg/OtherDel", "{\"errcode\":0,\"data\":{}}");
        ShadowDialog.getLatestDialog().findViewById(R.id.text_delete_message_dialog).performClick();
        assertEquals("r1", api.await("msg/OtherDel").fields.get("relation_id"));
        assertEquals(0, list.getAdapter().getCount());

        // Runs pending main-looper work before the title click that opens the visitor record.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.text_top_title_right).performClick();
        assertEquals(VisitorRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
