/*
 * Takes a welfare event from the list to sign-up. The list shows one event from "weal/getlist",
 * and tapping it starts the detail screen with id "8". The detail screen requests "weal/getinfo"
 * with that id, shows the content, and its join button opens a form prefilled with the logged-in
 * phone. Submitting the form posts id, name, mobile and num to "weal/Postform".
 */
package com.qualalia.android.xiaocheng.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FindAndWelfareTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void anEventIsOpenedFromTheListAndSignedUpFor() throws Exception {
        ApiRule.login("7", "13800000007");
        // The event JSON is left without its closing brace so that each reply can finish it: the
        // list appends "}" and then "]}}", and the detail appends a "content" field before "}}".
        String event = "{\"id\":\"8\",\"act_name\":\"江边徒步\",\"status\":1,\"is_join\":1,\"fact_num\":\"3\",\"time\":\"6月1日\"";
        ApiServer.reply("weal/getlist", "{\"errcode\":0,\"data\":{\"list\":[" + event + "}]}}");
        ApiServer.reply("weal/getinfo", "{\"errcode\":0,\"data\":" + event + ",\"content\":\"集合地点：码头\"}}");
        ApiServer.reply("weal/Postform", "{\"errcode\":0}");
        Activity events = Robolectric.buildActivity(WelfareEventActivity.class).setup().get();
        api.await("weal/getlist");
        ListView list = (ListView) events.findViewById(R.id.lv_welfare_event);
        // Clicks the first row at position 0, id 0; the started intent must carry the event's id.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(events).getNextStartedActivity();
        assertEquals("8", opened.getStringExtra("id"));

        Activity detail = Robolectric.buildActivity(WelfareEventDetailActivity.class, opened).setup().get();
        assertEquals("8", api.await("weal/getinfo").fields.get("id"));
        assertEquals("集合地点：码头", ((TextView) detail.findViewById(R.id.text_welfare_detail_content)).getText().toString());
        detail.findViewById(R.id.btn_welfare_detail_join).performClick();
        android.app.Dialog form = ShadowDialog.getLatestDialog();
        // The phone shown is the one passed to login above, not anything the test typed.
        assertEquals("13800000007", ((EditText) form.findViewById(R.id.edit_event_form_phone)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_event_form_name)).setText("张三");
        form.findViewById(R.id.btn_event_form).performClick();
        ApiServer.Request sent = api.await("weal/Postform");
        assertEquals("8", sent.fields.get("id"));
        assertEquals("张三", sent.fields.get("name"));
        assertEquals("13800000007", sent.fields.get("mobile"));
        // num is never set by the test, so "1" is the count the form sends by default.
        assertEquals("1", sent.fields.get("num"));
    }
}
