// Stand-in for PictureSelector's PictureConfig: picks the files a run sets, previews pictures.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.PicturePreviewActivity;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureConfig {
    private static PictureConfig instance;
    private static volatile List<String> picked;
    private FunctionConfig config = new FunctionConfig();

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    public static synchronized PictureConfig getPictureConfig() {
        if (instance == null) {
            instance = new PictureConfig();
        }
        return instance;
    }

    public static void init(FunctionConfig config) {
        getPictureConfig().config = config;
    }

    /** The files the user picks next (their compressed copies are the files themselves); null: picking is cancelled. */
    public static void setPickedPaths(List<String> paths) {
        picked = paths;
    }

    /**
     * No picker screen opens: the callback runs at once with the preset files, or not at all when
     * none are set, unlike PictureSelector, which starts its picker activity.
     */
    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        List<String> paths = picked;
        if (paths == null) {
            return;
        }
        int max = config.selectMode == FunctionConfig.MODE_SINGLE ? 1 : config.maxSelectNum;
        List<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            if (max > 0 && result.size() == max) {
                break;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setCompressPath(path);
            result.add(media);
        }
        callback.onSelectSuccess(result);
    }

    public void externalPicturePreview(Context context, int position, List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        Intent intent = PicturePreviewActivity.intent(context, paths, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
