/*
 * Callback receiving one boolean that says whether a refresh applies.
 */
package com.qualalia.android.xiaocheng.interfaces;

public interface OnIsRefreshListener {
    void onRefresh(boolean isRefresh);
}
