// Stand-in for PictureSelector's FunctionConfig: only the selection limits matter to the stand-in.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class FunctionConfig {
    public static final int MODE_SINGLE = 2;

    int maxSelectNum;
    int selectMode;

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    // Media type, camera, preview, crop, compression and look: the stand-in shows no picker
    // screen and returns the files as given, so these settings change nothing.

    public void setType(int type) {
    }

    public void setEnablePixelCompress(boolean enable) {
    }

    public void setEnableQualityCompress(boolean enable) {
    }

    public void setShowCamera(boolean show) {
    }

    public void setEnablePreview(boolean enable) {
    }

    public void setEnableCrop(boolean enable) {
    }

    public void setPreviewVideo(boolean preview) {
    }

    public void setRecordVideoDefinition(int definition) {
    }

    public void setRecordVideoSecond(int seconds) {
    }

    public void setCheckNumMode(boolean checkNum) {
    }

    public void setImageSpanCount(int count) {
    }

    public void setSelectMedia(List<LocalMedia> selected) {
    }

    public void setCompress(boolean compress) {
    }

    public void setCompressFlag(int flag) {
    }

    public void setCompressW(int width) {
    }

    public void setCompressH(int height) {
    }

    public void setThemeStyle(int color) {
    }

    public void setCheckedBoxDrawable(int resId) {
    }
}
