// Stand-in for the bigkoo SnappingStepper: a minus button, the value and a plus button, kept between a minimum and a maximum.
package com.bigkoo.snappingstepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnappingStepper extends LinearLayout {
    private final TextView minus;
    private final TextView content;
    private final TextView plus;
    private int minValue = 0;
    private int maxValue = 100;
    private int value;

    /**
     * Only taps on the two buttons change the value here; the library also steps it while the
     * value is pressed and slid.
     */
    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = addText("-");
        content = addText("");
        plus = addText("+");
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setValue(value - 1);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setValue(value + 1);
            }
        });
        setValue(0);
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        addView(view);
        return view;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        content.setText(String.valueOf(this.value));
    }

    public int getValue() {
        return value;
    }

    public void setButtonBackGround(int resId) {
        minus.setBackgroundResource(resId);
        plus.setBackgroundResource(resId);
    }

    public void setContentBackground(int resId) {
        content.setBackgroundResource(resId);
    }
}
