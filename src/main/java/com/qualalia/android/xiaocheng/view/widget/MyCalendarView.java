/*
 * Builds this month's calendar as rows of TextViews: first a row of weekday names starting on
 * Sunday, then one row per week with blank cells before day 1 and a green circle behind each
 * signed day. initCheckInDate clears and rebuilds the whole grid on every call, and isSigned
 * decides which day numbers get marked.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.util.AppUtils;

import java.util.Calendar;
import java.util.List;

/**
 * This month's calendar, a week a row starting on Sunday; the signed days are marked.
 */
public class MyCalendarView extends LinearLayout {
    /**
     * Weekday names in column order, Sunday first, to line up with offset below.
     */
    private static final String WEEK = "日一二三四五六";

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Shows the month with no marks until a caller passes the signed days.
        initCheckInDate(null);
    }

    /**
     * @param signDays the signed days of this month, as day numbers ("3") or dates ("2017-05-03")
     */
    public void initCheckInDate(List<String> signDays) {
        removeAllViews();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so offset is the number of blank cells before day 1: a
        // month starting on a Wednesday gives 4 - 1 = 3.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int padding = AppUtils.dip2px(getContext(), 8);
        LinearLayout row = null;
        // Index -7 to -1 is the weekday row, 0 to offset-1 are blanks, the rest are days; with
        // offset 3 and 31 days, i runs to 33 and the last cell shows 33 - 3 + 1 = 31.
        for (int i = -7; i < offset + days; i++) {
            // A row starts at i = -7, 0, 7 and so on; the first pass always makes one, so row is
            // never null below.
            if ((i + 7) % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, padding, 0, padding);
            if (i < 0) {
                cell.setText(WEEK.substring(i + 7, i + 8));
            } else if (i >= offset) {
                String day = String.valueOf(i - offset + 1);
                cell.setText(day);
                if (isSigned(signDays, day)) {
                    cell.setBackgroundResource(R.drawable.circle_green);
                    cell.setTextColor(Color.WHITE);
                }
            }
            // Width 0 with weight 1 splits each row into seven equal columns.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Pads the last week so its days keep their columns.
        while (row.getChildCount() < 7) {
            row.addView(new TextView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private static boolean isSigned(List<String> signDays, String day) {
        if (signDays != null) {
            for (String signDay : signDays) {
                // Only the text after the last '-' is compared as a number, so "2017-05-03" and
                // "3" both match day "3"; null entries are skipped, and text that is not a number
                // makes parseInt throw.
                if (signDay != null && day.equals(String.valueOf(Integer.parseInt(signDay.substring(signDay.lastIndexOf('-') + 1).trim())))) {
                    return true;
                }
            }
        }
        return false;
    }
}
