// Stand-in for the mabeijianxi small-video recorder's MediaRecorderActivity: returns the video a run sets.
package mabeijianxi.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MediaRecorderActivity extends Activity {
    private static volatile String videoUri;
    private static volatile String videoScreenshot;

    /** The video file and its screenshot (jpeg) the next recordings give; a null video cancels them. */
    public static void setVideo(String video, String screenshot) {
        videoUri = video;
        videoScreenshot = screenshot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (videoUri == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("video_uri", videoUri)
                    .putExtra("video_screenshot", videoScreenshot));
        }
        finish();
    }
}
