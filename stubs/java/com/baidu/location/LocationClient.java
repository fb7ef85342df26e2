// Stand-in for the Baidu location SDK's LocationClient: hands its listeners the location a run sets.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static volatile BDLocation location;

    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The location every client reports when started; null: no fix. */
    public static void setLocation(BDLocation fix) {
        location = fix;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts locating: the fix reaches the listeners on the main thread. Starting again while started does nothing. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        // This stub sends one fix per start. Baidu's client keeps locating at the option's scan
        // span.
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation fix = location;
                if (!started || fix == null) {
                    return;
                }
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
