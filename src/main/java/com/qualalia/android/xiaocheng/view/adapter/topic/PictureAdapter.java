/*
 * Shows a post's picture thumbnails in a RecyclerView and opens BrowsePhotoActivity when one is
 * tapped. The thumbnail list sets the item count and what each cell loads. The second list holds
 * the URLs handed to the browser along with the tapped position, so the two lists are read by the
 * same index. Each cell's size and scale type depend on how many pictures there are.
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.activity.user.home.BrowsePhotoActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.MyViewHolder> {

    private Context context;
    /**
     * thumbPics and list are indexed together; refresh replaces both at once.
     */
    private ArrayList<String> thumbPics;
    private ArrayList<String> list;
    private DisplayMetrics metric;


    public PictureAdapter(Context context, ArrayList<String> list, ArrayList<String> thumbPics) {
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
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_posts_picture,
                parent, false));


        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        metric = new DisplayMetrics();

        int widthPixels = metric.widthPixels;

        // One thumbnail keeps its natural size with FIT_XY. Two thumbnails, or four entries in the
        // full list, give 325 by 200 cells, and any other count gives 200 by 200, cropped to fill.
        // Sizes go through AutoUtils' percent helpers.
        if (thumbPics.size() == 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (thumbPics.size() == 2 || list.size() == 4) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layoutParams.width = AutoUtils.getPercentWidthSize(325);
            layoutParams.height = AutoUtils.getPercentHeightSize(200);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layoutParams.width = AutoUtils.getPercentWidthSize(200);
            layoutParams.height = AutoUtils.getPercentHeightSize(200);
        }
        // The params are reapplied on every bind so a recycled holder does not keep the size set
        // for a different picture count.
        holder.imageView.setLayoutParams(layoutParams);
        ImageLoadUtil.loadPosts(context, thumbPics.get(position), holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BrowsePhotoActivity.class);
                // The whole URL list goes to the browser with the tapped index, so it opens at
                // that picture.
                intent.putStringArrayListExtra("url", list);
                intent.putExtra("position", position);
                context.startActivity(intent);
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
            // Scaling runs once per holder, not on every bind.
            AutoUtils.autoSize(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_item_posts_picture);
        }
    }

}
