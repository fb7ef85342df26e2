/*
 * A GridLayoutManager whose list is sized to all its rows and never scrolls vertically itself.
 */
package com.qualalia.android.xiaocheng.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 量出全部行的网格布局，列表放在 ScrollView 里时整体展开
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        // Auto-measure lets the RecyclerView take the height of its whole content.
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false hands every vertical scroll to the parent.
        return false;
    }
}
