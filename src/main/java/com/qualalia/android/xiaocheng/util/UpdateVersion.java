/*
 * Downloads an app update package on a background thread and shows its outcome in a notification.
 * download() first shows the in-progress notification. down2sd then saves the file under a fixed
 * apk name and reports back through setSize, which shows the done or failed notification according
 * to the flag.
 */
package com.qualalia.android.xiaocheng.util;

import android.content.Context;

import com.qualalia.android.xiaocheng.net.Download;

public class UpdateVersion extends Download.DownHandler {
	private MyNotification myNotification;
	private Download download;
	private Context context;
	private String title;

	public UpdateVersion(Context con, String path, String title, int iconId) {
		context = con;
		this.title = title;
		download = new Download(path);
		myNotification = new MyNotification(con, title, iconId);
	}

	public void download() {
		myNotification.downloadNotification();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download.down2sd("WanZhouCityLife.apk", UpdateVersion.this);
            }
        }).start();
	}

	/**
	 * @param progress 已下载大小
	 * @param flag  ==2 表示下载成功，==1 表示下载中，==0 表示下载失败
	 */
	@Override
	public void setSize(int progress, int flag) {
		if (flag == 2) {// 下载成功
			myNotification.downloadDoneNotification();
		} else if (flag == 1) {// 下载中
			// Skips the division while the total length is still unknown (0).
			if (download.getLength() != 0) {
				float progress1 = progress / (float) download.getLength();
			}
		} else if (flag == 0) {// 下载异常
			myNotification.downloadFailNotification();
		}
	}

}
