/*
 * Adapts ShareSDK's platform callbacks to a single OnLoginBackListener call. A completed action
 * passes the Platform on, while an error or a cancel passes null, so the listener can tell the
 * outcomes apart only by null. The action code, result map and throwable are all ignored.
 */
package com.qualalia.android.xiaocheng.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.qualalia.android.xiaocheng.interfaces.OnLoginBackListener;

import java.util.HashMap;

public class LoginListener implements PlatformActionListener {

    private OnLoginBackListener onLoginBackListener;

    public LoginListener(OnLoginBackListener onLoginBackListener) {
        this.onLoginBackListener = onLoginBackListener;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        onLoginBackListener.onReBack(platform);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        onLoginBackListener.onReBack(null);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        onLoginBackListener.onReBack(null);
    }
}
