package com.qualalia.android.xiaocheng.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of the weather popup; it shows the picture it is given as its background.
 */
public class GifView extends View {

    /**
     * Draws nothing itself. The picture it is given is set as its background.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
