/*
 * Tests the review-publishing screen for shop 5, whose picture grid holds the chosen photos plus
 * an add cell until nine photos fill it. start writes real JPEG files, presets the photo picker's
 * answer, opens the screen, taps its picture area and feeds the picker's result back through
 * returnFrom. clickCell lays out the grid so that a cell can be tapped. One test checks that each
 * photo is uploaded before the review goes out with the returned addresses; the other checks that
 * a full grid drops the add cell and regains it when a photo is removed.
 */
package com.qualalia.android.xiaocheng.view.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import cc.dagger.photopicker.PhotoPicker;
import cc.dagger.photopicker.PhotoPickerActivity;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MerchantPublishEvaluateActivityTest {
    @Rule
    public ApiRule api = new ApiRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Photos are named p0.jpg, p1.jpg and so on, and the second test relies on this when it
     * rebuilds the kept list.
     */
    private Activity start(int photos) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            File file = folder.newFile("p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 40x30 bitmap compressed to JPEG gives each file real image bytes rather than
                // leaving it empty.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getPath());
        }
        PhotoPicker.setPickedPaths(paths);
        Activity activity = Robolectric.buildActivity(MerchantPublishEvaluateActivity.class,
                new Intent().putExtra("id", "5").putExtra("title", "老码头火锅")).setup().get();
        activity.findViewById(R.id.ll_merchant_publish_picture).performClick();
        // Passing null lets the picker's own result intent, carrying the preset paths, come back
        // to the screen.
        returnFrom(activity, null);
        return activity;
    }

    /** Runs the screen that activity started for a result and hands its result back; paths: the pictures kept. */
    private static void returnFrom(Activity activity, ArrayList<String> paths) throws Exception {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started screen is rebuilt from its intent's class name, so any screen the click
        // opened can be run this way.
        Activity opened = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        Intent result = paths == null ? shadowOf(opened).getResultIntent()
                : new Intent().putStringArrayListExtra("photo_picker_paths", paths);
        // The result code always comes from the opened screen, even when the result intent is
        // built here.
        shadowOf(activity).receiveResult(started, shadowOf(opened).getResultCode(), result);
        // Idling the main looper runs whatever the result handling posted before the caller counts
        // cells.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickCell(Activity activity, int position) {
        RecyclerView cells = (RecyclerView) activity.findViewById(R.id.recycle_merchant_publish);
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null.
        cells.measure(0, 0);
        cells.layout(0, 0, 1000, 1000);
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int cells(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycle_merchant_publish)).getAdapter().getItemCount();
    }

    @Test
    public void reviewWithStarsAndPhotosIsPublishedAfterThePhotosAreUploaded() throws Exception {
        Activity activity = start(2);
        // Two photos plus the add cell make three cells.
        assertEquals(3, cells(activity));
        ((RatingBar) activity.findViewById(R.id.rating_merchant_publish_star)).setRating(4);
        ((EditText) activity.findViewById(R.id.edit_merchant_publish_content)).setText("环境很好，菜也新鲜，服务周到，下次还来。");
        ApiServer.reply("upload/image", "{\"errcode\":0,\"data\":{\"src\":\"http://img.example/u.jpg\"}}");
        ApiServer.reply("shops/pubcmt", "{\"errcode\":0}");
        activity.findViewById(R.id.text_top_title_right).performClick();
        // The first upload carries its photo under the "image" file part; the second await drains
        // the upload for the second photo.
        assertTrue(api.await("upload/image").files.containsKey("image"));
        api.await("upload/image");
        ApiServer.Request publish = api.await("shops/pubcmt");
        assertEquals("5", publish.fields.get("shop_id"));
        assertEquals("4", publish.fields.get("user_mark"));
        // Both uploads got the same canned src, so the field holds that URL twice, joined by a
        // comma.
        assertEquals("http://img.example/u.jpg,http://img.example/u.jpg", publish.fields.get("pictures"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void atNinePhotosThereIsNoAddCellAndAfterRemovingOneItPicksAgain() throws Exception {
        Activity activity = start(9);
        // Nine photos fill the grid, so there is no add cell and the count is nine.
        assertEquals(9, cells(activity));
        clickCell(activity, 0);
        // Returning the picker's own result with all nine paths leaves the grid unchanged.
        returnFrom(activity, null);
        assertEquals(9, cells(activity));

        clickCell(activity, 0);
        ArrayList<String> kept = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            kept.add(new File(folder.getRoot(), "p" + i + ".jpg").getPath());
        }
        returnFrom(activity, kept);
        // Eight kept photos plus the returning add cell make nine again, with the add cell at
        // position 8.
        assertEquals(9, cells(activity));
        clickCell(activity, 8);
        assertEquals(PhotoPickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
