/*
 * Image grid over a list of path strings, using the item_grid_image layout with its delete button
 * hidden. The string "1" marks the add cell, which shows the add-picture icon, and every other
 * entry is loaded as an image. Taps on any cell go to the listener as (view, entry, position).
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;

import java.util.ArrayList;

/**
 * 图片网格：元素是图片路径，"1" 是添加图片格；点击交给 OnItemChildClickListener(view, 路径, 位置)
 */
public class PhotoRecycleAdapter extends BaseQuickAdapter<String> {
    private Context context;

    public PhotoRecycleAdapter(Context context, ArrayList<String> paths, final OnItemChildClickListener listener) {
        super(R.layout.item_grid_image, paths);
        this.context = context;
        setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // mData is read at tap time, so after refresh the entry comes from the new list.
                listener.onClick(view, mData.get(position), position);
            }
        });
    }

    /**
     * @param isFull 已选满，paths 里没有添加格
     */
    public void refresh(ArrayList<String> paths, boolean isFull) {
        // Replaces the base adapter's list reference and redraws all cells.
        mData = paths;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        holder.getView(R.id.text_item_grid_delete).setVisibility(View.GONE);
        ImageView image = holder.getView(R.id.image_item_grid);
        if ("1".equals(path)) {
            image.setImageResource(R.mipmap.add_picture);
        } else {
            ImageLoadUtil.loadPhotos(context, path, image);
        }
    }
}
