// Stand-in for the cptr pull-to-refresh layout: pulling its one child down starts a refresh, scrolling a RecyclerView child to its end loads more.
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends FrameLayout {
    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private View content;
    private PtrDefaultHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean dragging;
    private float downY;
    private int offset;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header here is a fixed 60dp text line that the layout builds for itself, unlike the
        // library, where the header comes from XML or setHeaderView.
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        checkLoadMore();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkLoadMore();
                    }
                }
            });
        }
    }

    public void setPtrHandler(PtrDefaultHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    /**
     * Ends a load-more; hasMore decides whether reaching the end loads again.
     */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        loadMoreEnable = hasMore;
    }

    public void refreshComplete() {
        refreshing = false;
        setOffset(0);
    }

    private void checkLoadMore() {
        if (loadMoreEnable && !loadingMore && onLoadMoreListener != null && !content.canScrollVertically(1)) {
            // No footer row shows while more loads, unlike the library, whose load-more adds a
            // footer view to the list.
            loadingMore = true;
            onLoadMoreListener.loadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pull(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    pull(ev);
                    dragging = false;
                    if (offset >= headerHeight) {
                        refreshing = true;
                        setOffset(headerHeight);
                        ptrHandler.onRefreshBegin(this);
                    } else {
                        setOffset(0);
                    }
                }
                break;
        }
        return true;
    }

    private void pull(MotionEvent ev) {
        float distance = ev.getY() - downY;
        if (!dragging) {
            dragging = !refreshing && ptrHandler != null && distance > touchSlop
                    && ptrHandler.checkCanDoRefresh(this, content, header);
        }
        if (dragging) {
            // The content follows a fixed half of the drag, while the library's resistance is
            // configurable through setResistance.
            setOffset((int) Math.max(0, distance) / 2);
        }
    }

    private void setOffset(int offset) {
        this.offset = offset;
        // The offset jumps at once, unlike the library, which animates the content back to the top
        // or to the header height.
        content.setTranslationY(offset);
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        header.setText(refreshing ? "正在刷新..." : offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
    }
}
