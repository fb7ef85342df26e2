/*
 * Shows a post's pictures in a RecyclerView, loading thumbnails from thumbPics while a tap opens a
 * preview built from list. Both the item count and the sizing rule follow thumbPics. The tapped
 * position is passed along with list, so the two lists are expected to line up entry by entry.
 * refresh replaces both lists together and redraws.
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class LifeShowPictureAdapter extends RecyclerView.Adapter<LifeShowPictureAdapter.MyViewHolder> {

    private Context context;
    /**
     * Picture paths that are turned into LocalMedia entries for the preview when a picture is
     * tapped.
     */
    private ArrayList<String> list;
    /**
     * Thumbnail URLs. Their count sets the item count and chooses the size rule in
     * onBindViewHolder.
     */
    private ArrayList<String> thumbPics;
    private DisplayMetrics metric;

    public LifeShowPictureAdapter(Context context, ArrayList<String> list, ArrayList<String> thumbPics) {
        this.context = context;
        this.thumbPics = thumbPics;
        this.list = list;
    }

    public void refresh(ArrayList<String> list, ArrayList<String> thumbPics) {
        this.list = list;
        this.thumbPics = thumbPics;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_posts_picture, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        metric = new DisplayMetrics();
        // 根据图片数量确定显示方式
        if (thumbPics.size() == 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // With a single picture, the cell wraps its content, and FIT_XY stretches the image to
            // the view's bounds.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (thumbPics.size() == 2 || list.size() == 4) {
            // Two thumbnails, or a preview list of four, use 325 by 200 design units that
            // AutoUtils scales to the screen. The image is cropped to fill the cell.
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layoutParams.width = AutoUtils.getPercentWidthSize(325);
            layoutParams.height = AutoUtils.getPercentHeightSize(200);
        } else {
            // Any other count, such as three or five thumbnails, uses 200 by 200 cells.
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layoutParams.width = AutoUtils.getPercentWidthSize(200);
            layoutParams.height = AutoUtils.getPercentHeightSize(200);
        }
        // The params object is changed in place and then set back so the view lays out at the new
        // size. Because this runs on every bind, a recycled holder never keeps the size of an
        // earlier layout.
        holder.imageView.setLayoutParams(layoutParams);
        ImageLoadUtil.loadPosts(context, thumbPics.get(position), holder.imageView); // 加载图片
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview entries are rebuilt from the current list on each tap, so they
                // reflect the latest refresh. Every path is included, together with the tapped
                // position.
                List<LocalMedia> localMedias = new ArrayList<>();
                for (int i = 0 ; i < list.size() ; i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(list.get(i));
                    localMedias.add(localMedia);
                }
                PictureConfig.getPictureConfig().externalPicturePreview(context, position, localMedias);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null thumbnail list counts as empty.
        return thumbPics == null ? 0 : thumbPics.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_item_posts_picture);
        }
    }
}
