// Stand-in for cc.dagger's PhotoPicker: picking returns the files a run sets; preview shows the pictures.
package cc.dagger.photopicker;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PicturePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoPicker {
    private static final int REQUEST_PICK = 201;
    private static final int REQUEST_PREVIEW = 216;
    static volatile List<String> picked;

    private final boolean preview;
    private boolean multi;
    private int maxPickSize = Integer.MAX_VALUE;
    private ArrayList<String> paths;
    private int currentItem;

    private PhotoPicker(boolean preview) {
        this.preview = preview;
    }

    public static PhotoPicker load() {
        return new PhotoPicker(false);
    }

    public static PhotoPicker preview() {
        return new PhotoPicker(true);
    }

    /** The files the user picks next; null: picking is cancelled. */
    public static void setPickedPaths(List<String> files) {
        picked = files;
    }

    /**
     * This stub ignores the column count, the camera switch and preselected paths; the library's
     * picker uses them to lay out its grid and mark choices.
     */
    public PhotoPicker gridColumns(int columns) {
        return this;
    }

    public PhotoPicker showCamera(boolean show) {
        return this;
    }

    public PhotoPicker multi() {
        multi = true;
        return this;
    }

    public PhotoPicker maxPickSize(int size) {
        maxPickSize = size;
        return this;
    }

    public PhotoPicker selectedPaths(ArrayList<String> selected) {
        return this;
    }

    public PhotoPicker paths(ArrayList<String> paths) {
        this.paths = paths;
        return this;
    }

    public PhotoPicker currentItem(int item) {
        currentItem = item;
        return this;
    }

    public void start(Activity activity) {
        if (preview) {
            activity.startActivityForResult(PicturePreviewActivity.intent(activity, paths, currentItem), REQUEST_PREVIEW);
        } else {
            activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class)
                    .putExtra(PhotoPickerActivity.MAX, multi ? maxPickSize : 1), REQUEST_PICK);
        }
    }
}
