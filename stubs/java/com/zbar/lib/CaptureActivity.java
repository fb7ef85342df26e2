// Stand-in for the zbar scanner's CaptureActivity: "scans" the text a run sets and returns it.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    private static volatile String scanned;

    /** The text the next scans read; null: nothing is read and the scan is cancelled. */
    public static void setScannedText(String text) {
        scanned = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = scanned;
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        }
        finish();
    }
}
