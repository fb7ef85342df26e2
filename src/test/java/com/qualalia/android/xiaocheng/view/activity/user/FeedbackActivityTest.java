/*
 * One Robolectric test of two form screens. The feedback form rejects an empty submit with a
 * prompt toast, then sends the typed content, shows a success toast and finishes. The
 * business-cooperation form sends its name, mobile and content fields and also finishes.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void sendsFeedbackAndABusinessRequest() throws Exception {
        ApiRule.login("1", "13800000001");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, new Intent()).setup().get();
        // No feedback reply is stubbed yet; the empty content is stopped before any request, with
        // only the prompt toast.
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ApiServer.reply("user/feedback", "{\"errcode\":0,\"errmsg\":\"ok\"}");
        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("很好用");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("很好用", api.await("user/feedback").fields.get("content"));
        assertEquals("提交成功，感谢您的支持", ShadowToast.getTextOfLatestToast());
        // isFinishing shows that the screen closes itself after a successful submit.
        assertTrue(feedback.isFinishing());

        BusinessCooperateActivity business = Robolectric.buildActivity(BusinessCooperateActivity.class, new Intent()).setup().get();
        // The stub must exist before the click, which sends the request.
        ApiServer.reply("user/cooperation", "{\"errcode\":0,\"errmsg\":\"ok\"}");
        ((EditText) business.findViewById(R.id.edit_feedback_name)).setText("张三");
        ((EditText) business.findViewById(R.id.edit_feedback_mobile)).setText("13900000000");
        ((EditText) business.findViewById(R.id.edit_feedback_content)).setText("投放广告");
        business.findViewById(R.id.btn_feedback_submit).performClick();
        ApiServer.Request request = api.await("user/cooperation");
        // Joining the three fields with spaces checks all of them in one assertion.
        assertEquals("张三 13900000000 投放广告", request.fields.get("name") + " " + request.fields.get("mobile") + " " + request.fields.get("content"));
        assertTrue(business.isFinishing());
    }
}
