/*
 * Downloads a new installer when started: each start command with an intent builds a
 * util.UpdateVersion from the "url" and "name" extras and calls download.
 */
package com.qualalia.android.xiaocheng.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.util.UpdateVersion;

/**
 * 下载新版本安装包：附加项 "url" 为下载地址，"name" 为安装包文件名（通知里点开安装的文件）
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            new UpdateVersion(this, intent.getStringExtra("url"), intent.getStringExtra("name"), R.mipmap.ic_launcher).download();
        }
        // If the process is killed, the system does not recreate the service, so an interrupted
        // download does not restart by itself.
        return START_NOT_STICKY;
    }
}
