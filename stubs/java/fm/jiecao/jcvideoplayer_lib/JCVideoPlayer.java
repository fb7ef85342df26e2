// Stand-in for jcvideoplayer's JCVideoPlayer: a cover with a start button over a VideoView; one plays at a time.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Clicking the start button plays the url setUp stored and hides the cover and button; the static
 * playing field lets one view play at a time, which releaseAllVideos stops and restores.
 */
public class JCVideoPlayer extends FrameLayout {
    private static JCVideoPlayer playing;

    public ImageView thumbImageView;
    public ImageView startImageView;
    private final VideoView videoView;
    private String url;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startImageView = new ImageView(context);
        addView(startImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
    }

    public void setUp(String url, boolean onWifi, Object... objects) {
        this.url = url;
    }

    private void play() {
        if (url == null) {
            return;
        }
        releaseAllVideos();
        playing = this;
        thumbImageView.setVisibility(GONE);
        startImageView.setVisibility(GONE);
        videoView.setVideoPath(url);
        videoView.start();
    }

    public static void releaseAllVideos() {
        if (playing != null) {
            playing.videoView.stopPlayback();
            playing.thumbImageView.setVisibility(VISIBLE);
            playing.startImageView.setVisibility(VISIBLE);
            playing = null;
        }
    }
}
