/*
 * Plays a video preview with JCVideoPlayerStandard, using the "url" extra as the source and
 * decoding the file named by the "image" extra into the player's thumbnail. initView only finds
 * the player; initData sets it up afterwards. onPause releases all players, so playback stops when
 * the screen leaves the foreground.
 */
package com.qualalia.android.xiaocheng.view.activity.lifeShow;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频预览：播放发布页录制的视频（extra "url" 视频路径，"image" 截图路径）
 */
public class JCVideoPlayActivity extends BaseActivity {
    private JCVideoPlayerStandard video;

    @Override
    public int initContentView() {
        return R.layout.jc_video_play_activity;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("视频预览");
        findViewById(R.id.top_title_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        video = (JCVideoPlayerStandard) findViewById(R.id.video_play);
    }

    @Override
    public void initData() {
        video.setUp(getIntent().getStringExtra("url"), true, "");
        // BitmapFactory.decodeFile returns null for a missing or unreadable file, which leaves the
        // thumbnail without a bitmap.
        video.thumbImageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image")));
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}
