/*
 * Callback receiving distance and rate as ints, plus a name string.
 */
package com.qualalia.android.xiaocheng.interfaces;

public interface OnMerchantSortClickListener {
    void onClick(int distance, int rate, String name);
}
