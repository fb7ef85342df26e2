/*
 * Vertical layout of the subclass's scrolling view, stretched by weight, above a hidden footer;
 * the header TextView is handed to the subclass to place. dispatchTouchEvent sees each event
 * before the children: on down it records the position and whether the view is at its start or
 * end, on move it grows the header, and on up past threshold it sets refreshing and calls the
 * listener. While refreshing, gestures are ignored until onRefreshComplete hides the header and
 * footer.
 */
package com.qualalia.android.xiaocheng.view.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling view with pull-to-refresh: dragging down at its top past the threshold refreshes,
 * dragging up at its end (Mode.BOTH, the default) loads more. The header and footer say what is
 * going on until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int threshold;
    private final int headerHeight;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;
    private float downY;
    private boolean readyForStart;
    private boolean readyForEnd;

    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // At density 2, threshold is 120 pixels and headerHeight is 80.
        threshold = (int) (60 * density);
        headerHeight = (int) (40 * density);
        // The header must exist before createRefreshableView, which places it through
        // getHeaderView.
        headerView = textView(context);
        footerView = textView(context);
        footerView.setText("正在加载…");
        footerView.setHeight(headerHeight);
        footerView.setVisibility(GONE);
        // Called from this constructor, before a subclass's own fields are set, so the subclass
        // must not rely on them here.
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 lets the scrolling view fill what the footer leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView textView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Builds the scrolling view; the header returned by getHeaderView is its to place.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    protected TextView getHeaderView() {
        return headerView;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        footerView.setVisibility(GONE);
    }

    /**
     * Needs layout params on the header, which the subclass gives it when placing it.
     */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Events still reach super below while refreshing; only the pull handling is skipped.
        if (!refreshing) {
            float dy = event.getY() - downY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    // Readiness is sampled only at touch down, so a drag that reaches the top
                    // midway does not pull.
                    readyForStart = isReadyForPullStart();
                    readyForEnd = mode == Mode.BOTH && isReadyForPullEnd();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (readyForStart && dy > 0) {
                        headerView.setText(dy > threshold ? "松开刷新" : "下拉刷新");
                        // The header follows half the drag, capped at threshold: at density 2, a
                        // 100-pixel drag gives a 50-pixel header and the "下拉刷新" text, a 150-pixel
                        // drag gives 75 and "松开刷新".
                        setHeaderHeight((int) Math.min(dy / 2, threshold));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The header collapses on every release; a refresh below gives it back
                    // headerHeight.
                    setHeaderHeight(0);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && onRefreshListener != null) {
                        // Checked first, so when both ends are ready a downward drag refreshes and
                        // an upward one loads more; without a listener neither starts.
                        if (readyForStart && dy > threshold) {
                            refreshing = true;
                            headerView.setText("正在刷新…");
                            setHeaderHeight(headerHeight);
                            onRefreshListener.onPullDownToRefresh(this);
                        } else if (readyForEnd && -dy > threshold) {
                            refreshing = true;
                            footerView.setVisibility(VISIBLE);
                            onRefreshListener.onPullUpToRefresh(this);
                        }
                    }
                    break;
            }
        }
        // Always passed on, so the child keeps scrolling and getting clicks during a pull.
        return super.dispatchTouchEvent(event);
    }
}
