package com.qualalia.android.xiaocheng.view.activity.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** What the tests of the user screens do on a screen: lay it out, click a control, read a text, pull a list up. */
public class Screens {
    public static void layout() {
        // Runs pending main-thread work, so posted layout and UI updates happen before a view is
        // read or clicked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        layout();
        activity.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags a pull-to-refresh list up from its end, as a finger loading the next page. */
    public static void pullUp(View list) {
        // The list must already be at its end. There is no move event and no idle after; callers
        // await the page request instead.
        layout();
        long now = SystemClock.uptimeMillis();
        // Down at y=600 and up at 100, 100 ms apart: a 500 px upward drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
