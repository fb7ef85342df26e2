/*
 * Callback receiving one ShareSDK Platform object as its only argument.
 */
package com.qualalia.android.xiaocheng.interfaces;

import cn.sharesdk.framework.Platform;

public interface OnShareClickListener {
    void onClick(Platform platform);
}
