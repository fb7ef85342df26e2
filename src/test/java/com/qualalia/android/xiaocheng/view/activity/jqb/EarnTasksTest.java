/*
 * Checks the task screens that earn rewards (ad, article, quiz, flash sale). open logs in, queues
 * the task-detail reply, builds the screen with the extra "id" set to 51, and checks that the
 * detail request carried that id. shown counts the dialogs of one type among all dialogs shown so
 * far. That count is how the flash-sale test proves its success dialog appears only once. The
 * other tests follow each task's action through the request it sends and the views it changes.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.widget.MiaoShaSuccessDialog;
import com.qualalia.android.xiaocheng.view.widget.TipDialogView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Ad, article, quiz and flash-sale tasks, each opened as the task hall opens it (extra "id"). */
@RunWith(RobolectricTestRunner.class)
public class EarnTasksTest {
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * detail must be a JSON value; it is placed as the reply's "data" member.
     */
    private Activity open(Class<? extends Activity> screen, String detail) throws Exception {
        ApiRule.login("5", "13800138000");
        ApiServer.reply(NetworkManager.GET_TASK_DETAIL, "{\"errcode\":0,\"data\":" + detail + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", "51");
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals("51", api.await(NetworkManager.GET_TASK_DETAIL).fields.get("id"));
        return activity;
    }

    private int shown(Class<? extends Dialog> type) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isInstance also counts subclasses of the given dialog type.
            count += type.isInstance(dialog) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void adTaskIsSharedToEarn() throws Exception {
        Activity activity = open(AdDetailActivity.class, "{\"title\":\"新店开业\",\"ad_type\":\"2\","
                + "\"content\":\"<p>全场八折</p>\",\"share_url\":[{\"url\":\"http://s.example/51\"}]}");
        assertEquals("新店开业", ((TextView) activity.findViewById(R.id.text_top_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_content).getVisibility());

        activity.findViewById(R.id.btn_share).performClick();
        // The share button opens the share dialog. Sharing to WeChat friends uses share_url[0].url
        // and then reports the task with ad_id 51.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_share_wechat_friends).performClick();
        assertEquals("http://s.example/51", ShareSDK.getLastShareParams().get("url"));
        assertEquals("51", api.await(NetworkManager.TASK_HANDLE).fields.get("ad_id"));
    }

    @Test
    public void articleTaskShowsItsPageAndVideoGoesFullScreen() throws Exception {
        Activity activity = open(ArticleDetailActivity.class,
                "{\"title\":\"城市新闻\",\"ad_type\":\"1\",\"link_url\":\"http://news.example/51\"}");
        WebView web = (WebView) activity.findViewById(R.id.ad_webview);
        assertEquals("http://news.example/51", shadowOf(web).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new View(activity);
        // A null callback is enough here. Showing the custom view puts the video into the
        // video_ad_detail box and shows the box; hiding hides it and shows rl_add_detail again.
        chrome.onShowCustomView(video, null);
        ViewGroup box = (ViewGroup) activity.findViewById(R.id.video_ad_detail);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertSame(box, video.getParent());
        chrome.onHideCustomView();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_add_detail).getVisibility());
    }

    @Test
    public void quizTaskIsAnswered() throws Exception {
        Activity activity = open(AnswerDetailActivity.class, "{\"title\":\"答题\",\"content\":\"<p>读一读</p>\","
                + "\"question\":[{\"name\":\"万州在哪条江边？\"}]}");
        assertEquals("万州在哪条江边？", ((TextView) activity.findViewById(R.id.tv_question)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_answer)).setText("长江");
        // The reply's unit_price appears in tv_earn with a ￥ prefix, so "1.50" shows as "￥1.50".
        // Confirm is hidden once the answer is accepted.
        ApiServer.reply(NetworkManager.TASK_HANDLE, "{\"errcode\":0,\"unit_price\":\"1.50\"}");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("长江", api.await(NetworkManager.TASK_HANDLE).fields.get("answer"));
        assertEquals("￥1.50", ((TextView) activity.findViewById(R.id.tv_earn)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_confirm).getVisibility());
    }

    @Test
    public void flashSaleShowsItsSuccessDialogOnceOrItsFailureTip() throws Exception {
        String detail = "{\"title\":\"秒杀红包\",\"carry_status\":\"1\","
                + "\"red_packet\":[{\"count\":\"3\",\"price\":\"5.00\",\"num\":\"10\"}]}";
        Activity activity = open(MiaoshaDetailActivity.class, detail);
        ApiServer.reply(NetworkManager.GET_RED_PACKET, "{\"errcode\":0}");
        activity.findViewById(R.id.btn_miaosha).performClick();
        // effect_num is red_packet[0].count, here 3, and the dialog's price is
        // red_packet[0].price, "5.00".
        assertEquals("3", api.await(NetworkManager.GET_RED_PACKET).fields.get("effect_num"));
        assertEquals(1, shown(MiaoShaSuccessDialog.class));
        assertEquals("￥5.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_top_price)).getText().toString());
        // The button is disabled after a successful grab, which blocks a second request.
        assertFalse(activity.findViewById(R.id.btn_miaosha).isEnabled());

        // Pending main-thread work from the first screen runs before the second is built.
        shadowOf(Looper.getMainLooper()).idle();
        activity = open(MiaoshaDetailActivity.class, detail);
        // The failure shows a TipDialogView and sets a fixed button text that differs from the
        // reply's errmsg.
        ApiServer.reply(NetworkManager.GET_RED_PACKET, "{\"errcode\":2,\"errmsg\":\"已抢完\"}");
        activity.findViewById(R.id.btn_miaosha).performClick();
        api.await(NetworkManager.GET_RED_PACKET);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipDialogView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("晚了一步，秒杀已结束", ((TextView) activity.findViewById(R.id.btn_miaosha)).getText().toString());
    }
}
