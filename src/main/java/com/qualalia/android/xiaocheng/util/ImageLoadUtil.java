/*
 * Wraps Glide loads of a URL or URI into an ImageView; the methods differ in the drawable shown
 * while loading and on error. loadIcon, loadPosts and loadVideo swallow any exception thrown while
 * starting the load, such as Glide.with rejecting a destroyed Activity. The other methods let that
 * exception reach the caller.
 */
package com.qualalia.android.xiaocheng.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qualalia.android.xiaocheng.R;

/**
 * 图片加载
 */
public class ImageLoadUtil {

    //加载图片（头像）
    public static void loadIcon(Context context, String url, ImageView view) {
        try {
            // The error drawable is fetched eagerly through getDrawable, while placeholder takes
            // the resource id; both show the same image.
            Glide.with(context).load(url)
                    .error(context.getResources().getDrawable(R.mipmap.default_icon))
                    .placeholder(R.mipmap.default_icon)
                    .dontAnimate()
                    .into(view);
        } catch (Exception e) {
        }
    }

    //加载二维码
    public static void loadPosts(Context context, String url, ImageView view) {
        try {
            Glide.with(context).load(url)
                    .error(context.getResources().getDrawable(R.mipmap.default_qr_pic))
                    .placeholder(R.mipmap.default_qr_pic)
                    .dontAnimate()
                    .into(view);
        } catch (Exception e) {
        }
    }

    //加载图片（相册）
    public static void loadPhotos(Context context, String uri, ImageView view) {
        // There is no try/catch here, so a failure starting the load propagates.
        Glide.with(context).load(uri)
                .error(context.getResources().getDrawable(R.mipmap.default_posts))
                .placeholder(R.mipmap.default_posts)
                .dontAnimate()
                .into(view);
    }

    //加载广告图片
    public static void loadAd(Context context, String url, ImageView view) {
        Glide.with(context).load(url)
                .error(context.getResources().getDrawable(R.mipmap.ad_default))
                .placeholder(R.mipmap.ad_default)
                .dontAnimate()
                .into(view);
    }

    //加载广告图片
    public static void loadAdvert(Context context, String url, ImageView view) {
        Glide.with(context).load(url)
                .error(context.getResources().getDrawable(R.mipmap.advert))
                .placeholder(R.mipmap.advert)
                .dontAnimate()
                .into(view);
    }

    //加载指定ImageView大小的图片
    public static void loadSizePicture(Context context, String uri, final ImageView imageView) {
        // Loading into a SimpleTarget instead of the view means Glide uses the image's original
        // size rather than fitting it to the ImageView. There is also no placeholder.
        Glide.with(context).load(uri)
                .error(context.getResources().getDrawable(R.mipmap.default_posts))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Called on the main thread once decoding finishes; imageView is final so
                        // this callback can capture it.
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    //加载视频图片（无占位图）
    public static void loadVideo(Context context,String url,ImageView view){
        try {
            // With no placeholder or error drawable, the view has no fallback image while loading
            // or after a failure.
            Glide.with(context).load(url)
                    .dontAnimate()
                    .into(view);
        }catch (Exception e){

        }
    }

}
