/*
 * Fills in the market's publish-commodity form step by step and checks the submit request it
 * produces. The type list comes from GET_COMMODITY_TYPE at setup and is chosen in a dialog, price
 * and freight are entered in a second dialog, and one photo is picked into the grid. Releasing the
 * item uploads the photo through UPLOAD_PICTURE, then sends SUBMIT_COMMODITY with the returned
 * url, the type id and the price.
 */
package com.qualalia.android.xiaocheng.view.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.model.PictureConfig;
import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.stub.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PublishCommodityActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void itemIsPublishedWithTypePriceAndPhoto() throws Exception {
        ApiRule.login("5", "13800138000");
        // Queued before the build, because the type request is sent during setup.
        ApiServer.reply(NetworkManager.GET_COMMODITY_TYPE, "{\"errcode\":0,\"data\":[{\"id\":\"3\",\"fl_name\":\"数码\"}]}");
        Activity activity = Robolectric.buildActivity(PublishCommodityActivity.class).setup().get();
        api.await(NetworkManager.GET_COMMODITY_TYPE);
        ((EditText) activity.findViewById(R.id.edit_publish_title)).setText("九成新自行车");
        ((EditText) activity.findViewById(R.id.edit_publish_content)).setText("骑了一年");

        activity.findViewById(R.id.text_commodity_type).performClick();
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(1, types.getAdapter().getCount());
        // Picking row 0 of the dialog list shows the type's name and keeps its id 3, which later
        // goes out as fl_id.
        types.performItemClick(null, 0, 0);
        assertEquals("数码", ((TextView) activity.findViewById(R.id.text_commodity_type)).getText().toString());

        activity.findViewById(R.id.text_commodity_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.edit_price)).setText("300");
        ((EditText) price.findViewById(R.id.edit_freight)).setText("10");
        // Confirming writes price and freight into one label, two spaces apart, each with a
        // currency sign in front.
        price.findViewById(R.id.relative_ok).performClick();
        assertEquals("￥300  运费￥10", ((TextView) activity.findViewById(R.id.text_commodity_price)).getText().toString());

        // A three-byte temporary file serves as the picked photo, and deleteOnExit removes it when
        // the JVM ends.
        File photo = File.createTempFile("bike", ".jpg");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        PictureConfig.setPickedPaths(Collections.singletonList(photo.getPath()));
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycle_publish);
        // While the grid is empty, child 0 is the add cell; after one pick the adapter holds 2
        // items, one more than the number of photos.
        grid.getChildAt(0).findViewById(R.id.image_item_grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getItemCount());

        ApiServer.reply(NetworkManager.UPLOAD_PICTURE, "{\"errcode\":0,\"data\":{\"src\":\"http://img.example/bike.jpg\"}}");
        ApiServer.reply(NetworkManager.SUBMIT_COMMODITY, "{\"errcode\":0}");
        // Release uploads the photo as one file part and then submits with its url as pic;
        // original_price, which this form never fills, goes out as -1, and the activity finishes.
        activity.findViewById(R.id.btn_release).performClick();
        assertEquals(1, api.await(NetworkManager.UPLOAD_PICTURE).files.size());
        ApiServer.Request sent = api.await(NetworkManager.SUBMIT_COMMODITY);
        assertEquals("http://img.example/bike.jpg", sent.fields.get("pic"));
        assertEquals("3", sent.fields.get("fl_id"));
        assertEquals("300", sent.fields.get("price"));
        assertEquals("-1", sent.fields.get("original_price"));
        assertTrue(activity.isFinishing());
    }

}
