// Stand-in for cc.dagger PhotoPicker's picking screen: returns the files a run set, up to the limit.
package cc.dagger.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {
    static final String MAX = "max";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows no grid, unlike the library's screen: finishes at once with the preset files.
        List<String> files = PhotoPicker.picked;
        if (files == null) {
            setResult(RESULT_CANCELED);
        } else {
            int max = getIntent().getIntExtra(MAX, 1);
            ArrayList<String> result = new ArrayList<>(files.subList(0, Math.min(max, files.size())));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        }
        finish();
    }
}
