/*
 * Spacing for a linear list that reuses the grid decoration's painting, where only the offsets
 * differ. A horizontal list gets one divider's width to the right of each item, any other list
 * gets its height below each item, and the inherited onDraw paints that strip.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider after each item: below it in a vertical list, right of it in a horizontal one.
 */
public class DividerItemDecoration extends DividerGridItemDecoration {
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        super(context, drawableId, false);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }
}
