/*
 * View helpers: a whitespace-trimmed emptiness check for text views, and a way to give a ListView
 * the full height of its items.
 */
package com.qualalia.android.xiaocheng.util;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ViewUtils {

    //去掉首尾空白后是否为空
    public static boolean isEmpty(TextView textView) {
        return textView.getText().toString().trim().length() == 0;
    }

    //按全部子项设置 ListView 高度（嵌在可滚动的布局里时用）
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both sides, so each item takes its natural
            // height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        // Adds the gaps between items: three 50px items with a 2px divider give 150 + 2*2 = 154.
        listView.getLayoutParams().height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.requestLayout();
    }
}
