/*
 * Drives the task detail screen through Robolectric, with replies queued on ApiServer, and checks
 * what the screen shows and which requests and screens each button leads to. Each test starts
 * through open, which logs in, queues the detail reply, starts the activity with task id 31 and a
 * flg value, and waits until the detail request carrying that id has been sent. A flg of 1 is used
 * for claiming, joining through a registration link and sharing. A flg of 2 is used for the award
 * task, whose share button becomes a submit-for-audit button. A reply has to be queued before the
 * click or start that sends its request.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.util.MyBase64;
import com.qualalia.android.xiaocheng.view.widget.RichEditor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest {
    /**
     * The rule instance is used to await the request each action sends and to read its fields,
     * while login is called statically on ApiRule.
     */
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * detail is a raw JSON object spliced in as the data field of a success reply, so a caller can
     * leave keys out to check how the screen copes without them.
     */
    private Activity open(int flg, String detail) throws Exception {
        ApiRule.login("5", "13800138000");
        // Queued before setup, because the activity sends its detail request while it is being set
        // up, as the await below shows.
        ApiServer.reply(NetworkManager.GET_TASK_DETAIL, "{\"errcode\":0,\"data\":" + detail + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("id", "31").putExtra("flg", flg);
        // setup takes the activity through create, start and resume, and the await that follows
        // confirms that the id extra 31 reached the request.
        Activity activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        assertEquals("31", api.await(NetworkManager.GET_TASK_DETAIL).fields.get("id"));
        return activity;
    }

    private void click(Activity activity, int id) {
        // Idling first lets pending main-thread work, such as applying an earlier reply to the
        // views, run before the click, so the click acts on the updated screen.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void claimShareJoinAndReadRules() throws Exception {
        // Uses flg 1 with an empty share_status and a reglog_url whose status is 0; its url is
        // later expected as the link that the participate button opens.
        Activity activity = open(1, "{\"title\":\"注册领红包\",\"has_num\":\"12\",\"unit_price\":\"2.00\","
                + "\"rule\":\"<p>每人一次</p>\",\"step\":\"<p>下载注册</p>\",\"label_list\":[{\"name\":\"热门\"}],"
                + "\"share\":{\"title\":\"来注册\",\"description\":\"送红包\",\"url\":\"http://s.example/31\"},"
                + "\"share_status\":[],\"reglog_url\":{\"status\":0,\"url\":\"http://reg.example/31\"}}");
        // has_num is shown as the surplus count, and the single entry in label_list becomes a
        // single adapter row.
        assertEquals("12", ((TextView) activity.findViewById(R.id.text_task_detail_surplus_number)).getText().toString());
        RecyclerView labels = (RecyclerView) activity.findViewById(R.id.recycle_task_detail);
        assertEquals(1, labels.getAdapter().getItemCount());

        // Queued before the click because the join button sends RECEIVE_TASK with ad_id 31; on
        // success the handle row shows and the join button is hidden.
        ApiServer.reply(NetworkManager.RECEIVE_TASK, "{\"errcode\":0,\"data\":{}}");
        click(activity, R.id.text_task_detail_join_task);
        assertEquals("31", api.await(NetworkManager.RECEIVE_TASK).fields.get("ad_id"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_task_detail_handle).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text_task_detail_join_task).getVisibility());

        // With a registration url present, taking part starts an ACTION_VIEW intent on that url.
        click(activity, R.id.text_task_detail_participating_task);
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://reg.example/31", browse.getDataString());

        // Sharing to moments passes the detail's share url to ShareSDK and also reports the share
        // through TASK_HANDLE with ad_id 31.
        click(activity, R.id.text_task_detail_share_task);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_wechat_moments).performClick();
        assertEquals("http://s.example/31", ShareSDK.getLastShareParams().get("url"));
        assertEquals("31", api.await(NetworkManager.TASK_HANDLE).fields.get("ad_id"));

        // The rule row and the step row each start a text screen; the rules intent is kept so it
        // can be replayed below into TextActivity.
        click(activity, R.id.rl_task_detail_event_rule);
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals("活动规则", rules.getStringExtra("title"));
        click(activity, R.id.rl_task_detail_event_);
        assertEquals("<p>下载注册</p>", shadowOf(activity).getNextStartedActivity().getStringExtra("content"));

        // Firing onPageFinished by hand makes the editor write its content, and the last loaded
        // url shows that the rule HTML was passed to writetHtml after being encoded with MyBase64.
        Activity text = Robolectric.buildActivity(TextActivity.class, rules).setup().get();
        RichEditor editor = (RichEditor) text.findViewById(R.id.text_content);
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/rich_editor.html");
        assertEquals("javascript:writetHtml('" + MyBase64.encode("<p>每人一次</p>") + "');",
                shadowOf(editor).getLastLoadedUrl());
        assertEquals("活动规则", ((TextView) text.findViewById(R.id.text_top_title)).getText().toString());
    }

    @Test
    public void awardTaskIsSubmittedForAudit() throws Exception {
        // a reply without label_list still shows the task
        Activity activity = open(2, "{\"title\":\"推荐奖励\",\"has_num\":\"3\"}");
        // With flg 2, the share button shows the audit-submit label instead of a share label.
        assertEquals("提交审核", ((TextView) activity.findViewById(R.id.text_task_detail_share_task)).getText().toString());
        // without a registration link, taking part opens nothing
        click(activity, R.id.text_task_detail_participating_task);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The write-storage permission is granted before the click, so that the audit screen is
        // started in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.text_task_detail_share_task);
        Intent audit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuditTaskActivity.class.getName(), audit.getComponent().getClassName());

        ApiServer.reply(NetworkManager.SUBMIT_TASK, "{\"errcode\":0,\"errmsg\":\"ok\"}");
        // The audit form is built from the intent that the detail screen started, so ad_id 31 can
        // only reach the submit request through that intent.
        Activity form = Robolectric.buildActivity(AuditTaskActivity.class, audit).setup().get();
        ((EditText) form.findViewById(R.id.edit_audit_mobile)).setText("13900001111");
        // Submitting sends the entered mobile number together with ad_id 31, and the form finishes
        // on the errcode 0 reply.
        form.findViewById(R.id.btn_audit_submit).performClick();
        ApiServer.Request sent = api.await(NetworkManager.SUBMIT_TASK);
        assertEquals("31", sent.fields.get("ad_id"));
        assertEquals("13900001111", sent.fields.get("mobile"));
        assertTrue(form.isFinishing());
    }
}
