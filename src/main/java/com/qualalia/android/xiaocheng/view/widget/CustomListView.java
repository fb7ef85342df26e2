package com.qualalia.android.xiaocheng.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-height list of the task detail screen, which scrolls as a whole.
 */
public class CustomListView extends ListViewForScrollView {

    /**
     * Only the XML constructor exists, so it is inflated from layouts.
     */
    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
