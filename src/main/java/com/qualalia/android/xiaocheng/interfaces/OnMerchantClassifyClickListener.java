/*
 * Callback receiving three ints together: an index, a group and an item.
 */
package com.qualalia.android.xiaocheng.interfaces;

public interface OnMerchantClassifyClickListener {
    void onClick(int index, int group, int item);
}
