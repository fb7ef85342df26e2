/*
 * Robolectric tests that drive the merchant list and detail screens against stub replies
 * registered with ApiServer.reply and awaited through ApiRule. Each awaited request exposes the
 * fields the screen posted, so the tests check the parameters sent after every user action. The
 * first test covers one round trip: filter, sort and search the list, open a detail screen, then
 * feed the detail's category pick back to the list as an activity result. The second test checks
 * that a reused row view is fully rebound for a different shop.
 */
package com.qualalia.android.xiaocheng.view.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MerchantListActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    /** Clicks item position of the list in the popup window shown last. */
    static void clickPopupItem(int listId, int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void listByCategorySortAndSearchOpensDetailWhoseCategoryFiltersTheList() throws Exception {
        // Category tree: index 0 has no children, and index 1 is id 10 with children 11 and 12.
        // Left position 1 followed by right position 1 therefore selects parent 10 and type 12, as
        // asserted below.
        ApiServer.reply("shops/shopfl", "{\"errcode\":0,\"data\":[{\"id\":\"0\",\"cat_name\":\"全部分类\",\"find\":[]},"
                + "{\"id\":\"10\",\"cat_name\":\"美食\",\"find\":[{\"id\":\"11\",\"parent_id\":\"10\",\"cat_name\":\"火锅\"},"
                + "{\"id\":\"12\",\"parent_id\":\"10\",\"cat_name\":\"烤鱼\"}]}]}");
        ApiServer.reply("shops/find", "{\"errcode\":0,\"data\":[{\"id\":\"5\",\"shop_name\":\"老码头火锅\",\"shop_price\":\"60\"}]}");
        ApiServer.reply("shops/search", "{\"errcode\":0,\"data\":[{\"id\":\"5\",\"shop_name\":\"老码头火锅\"}]}");
        // setup runs create, start and resume, which fires both requests. They are awaited in the
        // order the screen sends them.
        Activity list = Robolectric.buildActivity(MerchantListActivity.class).setup().get();
        api.await("shops/shopfl");
        api.await("shops/find");
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_merchant_list)).getRefreshableView();
        // The pull-to-refresh list counts its header rows, so they are subtracted to get the
        // single shop in the reply.
        assertEquals(1, rows.getCount() - rows.getHeaderViewsCount());

        list.findViewById(R.id.text_merchant_classify).performClick();
        clickPopupItem(R.id.lv_merchant_popup_left, 1);
        clickPopupItem(R.id.lv_merchant_popup_right, 1);
        // Each await of the same path returns the next request sent after the previous await, here
        // the one caused by the category pick.
        ApiServer.Request request = api.await("shops/find");
        assertEquals("10", request.fields.get("parent_id"));
        assertEquals("12", request.fields.get("type_id"));
        // The label becomes the chosen child's name followed by " ▼".
        assertEquals("烤鱼 ▼", ((TextView) list.findViewById(R.id.text_merchant_classify)).getText().toString());

        list.findViewById(R.id.text_merchant_sort).performClick();
        clickPopupItem(R.id.lv_merchant_popup, 2);
        // Sort popup position 2 is sent as sort "2".
        assertEquals("2", api.await("shops/find").fields.get("sort"));

        ((EditText) list.findViewById(R.id.edit_merchant_search)).setText("火锅");
        list.findViewById(R.id.text_merchant_search).performClick();
        assertEquals("火锅", api.await("shops/search").fields.get("keyword"));

        // Adapter position 1 is the first data row because the header occupies position 0. That
        // row is shop 5, whose id reaches the detail request as shop_id "5".
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), open.getComponent().getClassName());

        // Both replies are registered before the detail screen is built, because its setup sends
        // both requests at once.
        ApiServer.reply("shops/shopdetial", "{\"errcode\":0,\"data\":{\"shop_name\":\"老码头火锅\",\"shop_tel\":\"023-58001234\","
                + "\"shop_addr\":\"江北路1号\",\"latitude\":30.75,\"longitude\":108.5,\"mark\":4.5,\"cmt_sum\":\"12\"}}");
        ApiServer.reply("shops/shopnearby", "{\"errcode\":0,\"data\":{\"shopfl\":[{\"id\":\"11\",\"parent_id\":\"10\","
                + "\"cat_name\":\"火锅\"}],\"shoprec\":[{\"id\":\"6\",\"shop_name\":\"江边烤鱼\"}]}}");
        Activity detail = Robolectric.buildActivity(MerchantDetailActivity.class, open).setup().get();
        assertEquals("5", api.await("shops/shopdetial").fields.get("shop_id"));
        api.await("shops/shopnearby");
        assertEquals("老码头火锅", ((TextView) detail.findViewById(R.id.text_merchant_detail_name)).getText().toString());

        detail.findViewById(R.id.ll_merchant_detail_phone).performClick();
        assertEquals("tel:023-58001234", shadowOf(detail).getNextStartedActivity().getData().toString());
        // Drains main-thread work posted by the dial action before the map click.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.ll_merchant_detail_location).performClick();
        // The geo URI starts with the detail reply's latitude, then its longitude.
        assertTrue(shadowOf(detail).getNextStartedActivity().getData().toString().startsWith("geo:30.75,108.5"));

        RecyclerView classify = (RecyclerView) detail.findViewById(R.id.recycle_merchant_detail_near_classify);
        // Position 0 of the near-category list is id 11 from the shopnearby reply. Clicking it
        // sets RESULT_OK on the detail screen.
        classify.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Robolectric does not route results between activities, so the detail's result intent is
        // handed to the list by hand against the intent that opened the detail.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        request = api.await("shops/find");
        assertEquals("11", request.fields.get("type_id"));
        // The earlier search keyword is not carried into the category reload.
        assertEquals(null, request.fields.get("keyword"));
        assertEquals("火锅 ▼", ((TextView) list.findViewById(R.id.text_merchant_classify)).getText().toString());

        // a recommended shop opens in a new detail screen, whose category answers the list
        ListView near = (ListView) detail.findViewById(R.id.lv_merchant_detail_near_merchant);
        near.performItemClick(near.getAdapter().getView(0, null, near), 0, 0);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("6", next.getStringExtra("id"));
        // FORWARD_RESULT hands the new detail screen's result to the list's original request, not
        // to the current detail screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
    }

    @Test
    public void aRecycledRowShowsTheNewShopsPriceWifiAndParking() throws Exception {
        ApiServer.reply("shops/find", "{\"errcode\":0,\"data\":[{\"id\":\"5\",\"shop_price\":\"60\",\"is_wifi\":1,"
                + "\"is_carstop\":1},{\"id\":\"6\",\"shop_price\":\"0\",\"is_wifi\":0,\"is_carstop\":0}]}");
        Activity list = Robolectric.buildActivity(MerchantListActivity.class).setup().get();
        api.await("shops/find");
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_merchant_list)).getRefreshableView();
        // The row built for shop 5 (price 60, wifi 1, parking 1) is passed as convertView for shop
        // 6 (price "0", wifi 0, parking 0). Every field must therefore be overwritten; a price of
        // "0" shows as empty text.
        View row = rows.getAdapter().getView(2, rows.getAdapter().getView(1, null, rows), rows);
        assertEquals("", ((TextView) row.findViewById(R.id.text_item_merchant_consume)).getText().toString());
        assertEquals(R.mipmap.wifi_no, shadowOf(((ImageView) row.findViewById(R.id.image_item_merchant_wifi))
                .getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.parking_no, shadowOf(((ImageView) row.findViewById(R.id.image_item_merchant_parking))
                .getDrawable()).getCreatedFromResId());
    }
}
