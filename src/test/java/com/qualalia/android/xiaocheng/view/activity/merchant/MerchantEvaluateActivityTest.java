/*
 * Drives the merchant review screen for shop 5 against canned API replies. It loads the review
 * list, checks the picture tab's count and one review's picture grid, then likes that review twice
 * and reports it. It then taps two filter tabs in quick succession and checks that the list ends
 * up holding a single result rather than a mix. Each reply is registered before the action that
 * requests it, and each await picks up the request that action sent.
 */
package com.qualalia.android.xiaocheng.view.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantEvaluateActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void reviewTabsShowPicturesAndAReviewIsLikedOnceAndReported() throws Exception {
        ApiRule.login("7", "13800138000");
        // The reply's pcmt_sum of "1" feeds the picture tab label checked below, and its one
        // review carries two picture URLs and a like count of 3.
        ApiServer.reply("shops/listcmt", "{\"errcode\":0,\"data\":{\"mark\":\"4.5\",\"cmt_sum\":\"2\",\"pcmt_sum\":\"1\","
                + "\"mcmt_sum\":\"0\",\"list\":[{\"id\":\"31\",\"shop_id\":\"5\",\"content\":\"味道不错\",\"zan\":3,"
                + "\"pictures\":[\"http://img.example/a.jpg\",\"http://img.example/b.jpg\"]}]}}");
        Activity activity = Robolectric.buildActivity(MerchantEvaluateActivity.class,
                new Intent().putExtra("id", "5")).setup().get();
        assertEquals("5", api.await("shops/listcmt").fields.get("shop_id"));
        assertEquals("有图(1)", ((RadioButton) activity.findViewById(R.id.rb_merchant_evaluate_2)).getText().toString());
        ListView rows = ((PullToRefreshListView) activity.findViewById(R.id.lv_merchant_evaluate)).getRefreshableView();
        // Position 1 reaches the single review, because the adapter also counts the list's header
        // views, as the row counts further down allow for.
        View row = rows.getAdapter().getView(1, null, rows);
        RecyclerView pictures = (RecyclerView) row.findViewById(R.id.recycle_item_merchant_evaluate);
        assertEquals(2, pictures.getAdapter().getItemCount());

        // The like reply's res of "4" replaces the shown count of 3, rather than the screen adding
        // one itself.
        ApiServer.reply("shops/zancmt", "{\"errcode\":0,\"data\":{\"res\":\"4\"}}");
        TextView zan = (TextView) row.findViewById(R.id.text_item_merchant_evaluate_zan);
        zan.performClick();
        assertEquals("31", api.await("shops/zancmt").fields.get("cmt_id"));
        assertEquals("4", zan.getText().toString());
        // Rebinding through the same convert view keeps the click handler on that review, and the
        // second like is turned away with a toast instead of a second request.
        rows.getAdapter().getView(1, row, rows).findViewById(R.id.text_item_merchant_evaluate_zan).performClick();
        assertEquals("您已经点过赞", ShadowToast.getTextOfLatestToast());

        ApiServer.reply("shops/reportcmt", "{\"errcode\":0}");
        row.findViewById(R.id.text_item_merchant_evaluate_report).performClick();
        assertEquals("5", api.await("shops/reportcmt").fields.get("shop_id"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // the low-score tab is chosen before the picture tab's reply is in: each reply keeps to its tab
        ((RadioButton) activity.findViewById(R.id.rb_merchant_evaluate_2)).performClick();
        ((RadioButton) activity.findViewById(R.id.rb_merchant_evaluate_3)).performClick();
        // Java evaluates the two awaits left to right, but the two tab requests may arrive in
        // either order, so both "23" and "32" are accepted.
        String conds = api.await("shops/listcmt").fields.get("cond") + api.await("shops/listcmt").fields.get("cond");
        assertTrue(conds.equals("23") || conds.equals("32"));
        // Whichever reply lands last, the list shows the one review, not two results stacked
        // together.
        assertEquals(1, rows.getCount() - rows.getHeaderViewsCount());
        ((RadioButton) activity.findViewById(R.id.rb_merchant_evaluate_2)).performClick();
        assertEquals(1, rows.getCount() - rows.getHeaderViewsCount());
    }
}
