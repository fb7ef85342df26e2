package com.qualalia.android.xiaocheng.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * RadioGroup for the AutoLayout screens: the tab and title bars declare it in XML.
 */
public class AutoRadioGroup extends RadioGroup {

    /**
     * Only the XML constructor exists, so it is inflated from layouts.
     */
    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
