/*
 * Helpers for bitmaps and image files: saving bitmaps as JPEG into the app image folder or the
 * public Pictures folder, downloading images by URL, turning drawables into bitmaps, downsampling
 * large files for upload and launching the system crop screen. saveFile and saveImageToGallery
 * share the private write step. savaUserIcon runs decodeUrlAsBitmap and then saveFile on a
 * background thread. Nothing is kept between calls.
 */
package com.qualalia.android.xiaocheng.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.qualalia.android.xiaocheng.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtils {

    public static boolean hasSDCard() {
        // Only MEDIA_MOUNTED counts, so a read-only card returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static Bitmap readBitMapSDCardImg(String path) {
        // Decodes at full size and returns null when the file is missing or is not an image.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 把图片存成 JPEG 到 Constants.IMAGE_PATH 下的 fileName，返回该文件
     */
    public static File saveFile(Context context, Bitmap bitmap, String fileName) throws IOException {
        // Any file with the same name in that folder is replaced.
        return write(new File(Constants.IMAGE_PATH), fileName, bitmap);
    }

    private static File write(File dir, String fileName, Bitmap bitmap) throws IOException {
        // Creates any missing parent folders; an existing folder is left as it is.
        dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        // Quality 100 keeps the most detail at the largest size, and JPEG drops any transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
        return file;
    }

    //在子线程里下载头像存到 Constants.userIconFile
    public static void savaUserIcon(final String url, final Context context) {
        // The download runs off the main thread, so the caller returns at once and is never told
        // whether the icon was saved.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decodeUrlAsBitmap(url);
                if (bitmap != null) {
                    try {
                        // Only the file name of Constants.userIconFile is used; saveFile always
                        // puts it under Constants.IMAGE_PATH.
                        saveFile(context, bitmap, Constants.userIconFile.getName());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    //下载网络图片，失败时为 null（不要在主线程调用）
    public static Bitmap decodeUrlAsBitmap(String url) {
        try {
            // A blocking network read. A malformed URL is also an IOException, so it returns null
            // just like a failed download. Data that is not an image makes decodeStream return
            // null too.
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned rather than a copy, so drawing on it changes
            // the drawable too.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so Math.max keeps the bitmap at least 1x1
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas, or the drawable paints at whatever bounds it had
        // before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    //按比例缩小到宽高不超过 1280 再读入，用于上传
    public static Bitmap compressBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits: 4000x3000 goes 4000 -> 2000 -> 1000
        // and ends with sampleSize 4, a 1000x750 bitmap. An unreadable file leaves outWidth at -1,
        // so the loop is skipped and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // Each doubling halves both sides, so the aspect ratio is kept.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    //系统裁剪，结果以 "data" 返回
    public static void cropImageUri(Activity activity, Uri uri, int outputX, int outputY, int requestCode) {
        // Needs an installed app that handles this crop action. The extras ask for a 1:1 crop at
        // outputX by outputY.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read a content URI it has no grant for otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // The cropped bitmap comes back in the result Intent rather than in a file.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }

    //保存到系统相册（Pictures 目录，并通知媒体库）
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        try {
            File file = write(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "xiaocheng_" + System.currentTimeMillis() + ".jpg", bitmap);
            // The media scan broadcast makes the new file appear in gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtils.makeToast(context, "图片已保存到相册");
        } catch (IOException e) {
            ToastUtils.makeToast(context, "保存图片失败");
        }
    }
}
