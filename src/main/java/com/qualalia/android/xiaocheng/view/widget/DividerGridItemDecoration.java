/*
 * Item decoration that spaces grid cells by the divider's intrinsic width and paints the divider
 * in those spaces. getItemOffsets works out each cell's share of the gaps from its column and the
 * span count. onDraw fills every strip between a child's decorated bounds and its own bounds.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Gaps of the divider's size between the cells of a grid or staggered grid, painted with the
 * divider. includeEdge also puts a gap along the outer edges.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    protected final Drawable divider;
    private final boolean includeEdge;

    public DividerGridItemDecoration(Context context, int drawableId, boolean includeEdge) {
        divider = ContextCompat.getDrawable(context, drawableId);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The width also serves as the vertical gap. Other layout managers count as one column at
        // column 0.
        int size = divider.getIntrinsicWidth();
        int spans = 1;
        int column = 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spans = ((GridLayoutManager) manager).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spans = ((StaggeredGridLayoutManager) manager).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Each column gives up the same width, so the cells stay equal.
        if (includeEdge) {
            // Example with 3 spans and a size of 30: columns 0, 1 and 2 get left/right of 30/10,
            // 20/20 and 10/30, so both edges get 30 and each inner gap is 10+20=30. Only the first
            // row, the positions below the span count, gets a top gap.
            outRect.set(size - column * size / spans, parent.getChildAdapterPosition(view) < spans ? size : 0,
                    (column + 1) * size / spans, size);
        } else {
            // Same example without edges: left/right of 0/20, 10/10 and 20/0, so the inner gaps
            // are 20+10=30 and the outer edges get none.
            outRect.set(column * size / spans, 0, size - (column + 1) * size / spans, size);
        }
    }

    /**
     * Paints the divider in the space the decoration leaves around each child.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = manager.getDecoratedLeft(child);
            int top = manager.getDecoratedTop(child);
            int right = manager.getDecoratedRight(child);
            int bottom = manager.getDecoratedBottom(child);
            int[][] gaps = {{left, top, child.getLeft(), bottom}, {child.getRight(), top, right, bottom},
                    {left, top, right, child.getTop()}, {left, child.getBottom(), right, bottom}};
            for (int[] gap : gaps) {
                // Strips with no width or height, such as sides without an offset, are skipped.
                if (gap[0] < gap[2] && gap[1] < gap[3]) {
                    divider.setBounds(gap[0], gap[1], gap[2], gap[3]);
                    divider.draw(c);
                }
            }
        }
    }
}
