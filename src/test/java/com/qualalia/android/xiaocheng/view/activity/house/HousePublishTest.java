/*
 * Checks the three house-publishing forms (for rent, second-hand for sale, shop front) end to end
 * under Robolectric, against replies queued on ApiServer. open logs in, starts a form through the
 * H5 bridge's openNative and builds it from the started intent. fill types the texts, picks an
 * area, sets a location and adds two photos. choose picks the first row of a chooser dialog, and
 * release collects the two photo uploads and then the publish request. open queues the area and
 * upload replies, while each test queues the shop/housepub reply just before the release it
 * governs.
 */
package com.qualalia.android.xiaocheng.view.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.luck.picture.lib.model.PictureConfig;
import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.interactive.HomeJavaScriptInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HousePublishTest {
    /**
     * The rule hands back, through await, the requests the screen sent to a path. JUnit makes a
     * new one for each test.
     */
    @Rule
    public ApiRule api = new ApiRule();
    /**
     * Gives fill real files to offer as picked photos; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens the form the H5 bridge's openNative("5", {"id": id}) starts for a logged-in user. */
    private Activity open(String id, Class<? extends Activity> screen) throws Exception {
        // Without a login the bridge starts the login screen instead, as the bridge test shows for
        // type 4.
        ApiRule.login("7", "13800138000");
        // The id picks the form: "5" rent, "6" second-hand, "7" shop front, per the tests below.
        // Using the application context puts the started intent on the application's shadow, where
        // the next line reads it.
        new HomeJavaScriptInterface(RuntimeEnvironment.getApplication(), null).openNative("5", "{\"id\":\"" + id + "\"}");
        // getNextStartedActivity removes the intent from the queue; it is reused below so the
        // built activity gets the bridge's extras.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Queued before setup because the form loads areas and house types while it is created.
        // Area id 8 and house type id 2 are what the publish request is later asserted to carry.
        ApiServer.reply("shop/getlarea", "{\"errcode\":0,\"data\":{\"houses\":[{\"id\":\"2\",\"tname\":\"两室一厅\"}],"
                + "\"larea\":[{\"id\":\"8\",\"area_name\":\"万州区\"}]}}");
        // This one reply answers every upload, which is why pic later holds the same URL twice.
        ApiServer.reply("upload/image", "{\"errcode\":0,\"data\":{\"src\":\"http://img.example/h.jpg\"}}");
        Activity activity = Robolectric.buildActivity(screen, started).setup().get();
        // Waits for the area request; the visibility check then confirms the form shows its
        // content after that load.
        api.await("shop/getlarea");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollview).getVisibility());
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main thread, such as dialogs and toasts, before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills every field but the house type: texts, area, location and two photos. */
    private void fill(Activity activity) throws Exception {
        // Parallel to texts below; both arrays must keep the same length and order.
        int[] ids = {R.id.edit_publish_title, R.id.edit_publish_content, R.id.edit_area_name, R.id.edit_addr,
                R.id.edit_price, R.id.edit_user_name, R.id.edit_phone};
        String[] texts = {"江景两室出租", "家电齐全，拎包入住", "滨江花园", "3栋2单元", "1500", "王先生", "13800138000"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(texts[i]);
        }
        // The first area row is the one with id 8 from the reply queued in open.
        choose(activity, R.id.edit_area);
        // Granted up front so the location tap does not have to ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The tapped text view is expected to show this location's last string, the full address,
        // as the next line asserts.
        LocationClient.setLocation(new BDLocation(161, 30.75, 108.5, "重庆市", "重庆市", "万州区", "重庆市万州区江南大道"));
        click(activity, R.id.text_publish_location);
        assertEquals("重庆市万州区江南大道", ((TextView) activity.findViewById(R.id.text_publish_location)).getText().toString());
        // These paths are what the picker hands back when the first grid cell is tapped.
        // Afterwards the grid holds 3 items: the two photos plus one further cell.
        PictureConfig.setPickedPaths(Arrays.asList(folder.newFile("a.jpg").getPath(), folder.newFile("b.jpg").getPath()));
        RecyclerView photos = (RecyclerView) activity.findViewById(R.id.recycle_publish);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_item_grid).performClick();
        assertEquals(3, photos.getAdapter().getItemCount());
    }

    /** Taps a chooser and picks its first row. */
    private static void choose(Activity activity, int id) {
        click(activity, id);
        // The chooser is the most recent dialog; a row view is built from its adapter so
        // performItemClick has a real view for position 0.
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
    }

    /** Taps release and returns the publish request once both photos are uploaded. */
    private ApiServer.Request release(Activity activity) throws Exception {
        // Each release makes two uploads, one per photo, before the publish request. The first
        // await also checks that the file part is named "image", and the second one consumes the
        // other photo's upload.
        click(activity, R.id.btn_release);
        assertTrue(api.await("upload/image").files.containsKey("image"));
        api.await("upload/image");
        return api.await("shop/housepub");
    }

    @Test
    public void houseForRentRefusesAnEmptyTitleThenIsPublishedWithAreaTypeLocationAndPhotos() throws Exception {
        Activity activity = open("5", HouseRentalActivity.class);
        // An empty form is refused with the title prompt toast and does not publish.
        click(activity, R.id.btn_release);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        fill(activity);
        choose(activity, R.id.edit_huxing);
        ApiServer.reply("shop/housepub", "{\"errcode\":0}");
        ApiServer.Request publish = release(activity);
        assertEquals("8", publish.fields.get("area_id"));
        assertEquals("2", publish.fields.get("house_type"));
        // The rent form sends type 3; the sale form sends 2 and the shop front sends 4.
        assertEquals("3", publish.fields.get("type"));
        assertEquals("重庆市万州区江南大道", publish.fields.get("address"));
        // Both uploads got the same reply URL, and pic joins them with a comma.
        assertEquals("http://img.example/h.jpg,http://img.example/h.jpg", publish.fields.get("pic"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A publish with errcode 0 shows the success toast and finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondHandHouseNeedsItsHouseTypeAndIsPublishedForSale() throws Exception {
        // fill leaves the house type empty, so the first release stops at the house-type prompt.
        Activity activity = open("6", SaleSecondhouseActivity.class);
        fill(activity);
        click(activity, R.id.btn_release);
        assertEquals("请选择户型", ShadowToast.getTextOfLatestToast());
        choose(activity, R.id.edit_huxing);
        ApiServer.reply("shop/housepub", "{\"errcode\":0}");
        ApiServer.Request publish = release(activity);
        assertEquals("2", publish.fields.get("type"));
        assertEquals("2", publish.fields.get("house_type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shopFrontRetriedAfterAFailedPublishSendsOnlyTheNewPhotoUrls() throws Exception {
        Activity activity = open("7", FacadeActivity.class);
        fill(activity);
        ((EditText) activity.findViewById(R.id.edit_measure_area)).setText("80");
        // a gateway's error page is no publish: the screen stays, its loading popup gone
        ApiServer.reply("shop/housepub", "<html>502 Bad Gateway</html>");
        // The uploads happen again on every release, so release awaits them each time.
        release(activity);
        assertFalse(activity.isFinishing());
        // The latest dialog is the loading popup, and it must be dismissed even though the reply
        // was not JSON.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A non-zero errcode shows the reply's errmsg as a toast and leaves the screen open for
        // another try.
        ApiServer.reply("shop/housepub", "{\"errcode\":2,\"errmsg\":\"发布失败\"}");
        release(activity);
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        ApiServer.reply("shop/housepub", "{\"errcode\":0}");
        ApiServer.Request publish = release(activity);
        assertEquals("4", publish.fields.get("type"));
        assertEquals("80", publish.fields.get("square"));
        // Three releases made six uploads, yet pic holds only two URLs, so URLs from the failed
        // attempts are not carried over.
        assertEquals("http://img.example/h.jpg,http://img.example/h.jpg", publish.fields.get("pic"));
        assertTrue(activity.isFinishing());
    }
}
