// Stand-in for AutoLayout's AutoUtils: scales sizes given in design pixels (a 720x1280 design) to the screen.
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {
    /**
     * Fixed in this stub; AutoLayout reads the design width and height from the manifest's
     * meta-data.
     */
    private static final int DESIGN_WIDTH = 720;
    private static final int DESIGN_HEIGHT = 1280;

    public static int getPercentWidthSize(int size) {
        return size * Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    public static int getPercentHeightSize(int size) {
        return size * Resources.getSystem().getDisplayMetrics().heightPixels / DESIGN_HEIGHT;
    }

    /**
     * Scales the fixed width and height of the view itself.
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (params.width > 0) {
            params.width = getPercentWidthSize(params.width);
        }
        if (params.height > 0) {
            params.height = getPercentHeightSize(params.height);
        }
    }

    /**
     * Scales size, margins and padding of the view and of every view inside it.
     * Call it once per inflated view: a second call scales again.
     */
    public static void auto(View view) {
        autoSize(view);
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(getPercentWidthSize(params.leftMargin), getPercentHeightSize(params.topMargin),
                    getPercentWidthSize(params.rightMargin), getPercentHeightSize(params.bottomMargin));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                auto(group.getChildAt(i));
            }
        }
    }
}
