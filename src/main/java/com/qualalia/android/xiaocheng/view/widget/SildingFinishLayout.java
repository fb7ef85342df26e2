package com.qualalia.android.xiaocheng.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Swipe right to close: the content follows a rightward drag on the touch view; let go past a
 * third of the width and the listener is told (the host finishes), else the content goes back.
 */
public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {
    private OnSildingFinishListener onSildingFinishListener;
    private float downX;
    private float downY;

    public interface OnSildingFinishListener {
        void onSildingFinish();
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSildingFinishListener(OnSildingFinishListener listener) {
        onSildingFinishListener = listener;
    }

    public void setTouchView(View touchView) {
        touchView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // dx is measured from the last ACTION_DOWN in raw screen coordinates, so it stays steady
        // while the content scrolls under the finger.
        float dx = event.getRawX() - downX;
        // Only a drag that is mostly rightward moves the screen.
        boolean sideways = dx > 0 && dx > 2 * Math.abs(event.getRawY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative scroll x moves the content right by dx. A drag that turns mostly
                // vertical snaps it back to 0.
                scrollTo(sideways ? (int) -dx : 0, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(0, 0);
                // Only a release can finish; CANCEL just restores the content. With a width of
                // 1080px the drag must pass 360px.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && sideways && dx > getWidth() / 3
                        && onSildingFinishListener != null) {
                    onSildingFinishListener.onSildingFinish();
                }
                break;
        }
        // Returning false leaves the event to the touch view's own handling too.
        return false;
    }
}
