/*
 * Resolves the app's single launcher entry through the package manager and starts it with location
 * permissions and a fixed location already set. It then checks that the first of the four tab
 * buttons is checked and that every tab label appears among the visible texts on screen.
 * Permissions and location are set before the activity is built because setup() runs its creation
 * at once. The screen is read only after the api rule has seen the weather request.
 */
package com.qualalia.android.xiaocheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its host does: the launcher activity of the manifest, against the API
 * stand-in's sample replies. Prints the texts on the screen and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void appStartsToItsMainScreenWithFourTabs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationClient.setLocation(new BDLocation(161, 30.81, 108.41, "重庆市", "重庆市", "万州区", "重庆市万州区"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Exactly one match is required; with several launchers, get(0) would pick one
        // arbitrarily.
        assertEquals(1, launchers.size());
        Class<? extends Activity> main = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        // The launch intent is passed on, so getIntent() inside the activity returns the same
        // action and category that a launcher would send.
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // Blocks until the rule reports the weather request, so the texts below are read after
        // start-up has reached that call.
        api.await("user/getweather");

        List<String> tabs = new ArrayList<>();
        // The labels are gathered in this id order, but the final containsAll check ignores order.
        for (int id : new int[]{R.id.rb_main_1, R.id.rb_main_4, R.id.rb_main_3, R.id.rb_main_5}) {
            tabs.add(((RadioButton) activity.findViewById(id)).getText().toString());
        }
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_main_1)).isChecked());

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen texts: " + texts);
        // Exact 480 by 800 measure specs fix the picture's size regardless of the emulated
        // display. Layout must follow measure before draw can place anything.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/app-start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen picture: " + out.getAbsolutePath());
        // The assertion comes last, so a failing run still prints the texts and leaves the PNG for
        // inspection.
        assertTrue(texts.containsAll(tabs));
    }

    /**
     * Walks the tree depth-first and adds each non-empty TextView text in drawing order.
     * RadioButtons are TextViews, so tab labels are included. A view that is INVISIBLE or GONE is
     * skipped together with its whole subtree.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
