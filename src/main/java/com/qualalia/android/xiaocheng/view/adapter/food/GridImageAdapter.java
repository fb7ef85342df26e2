/*
 * Shows chosen images in a RecyclerView grid and, while fewer than selectMax are chosen, one extra
 * add cell after them. Taps are passed out: the add cell and the delete buttons go to
 * onAddPicClickListener, and image taps go to the optional OnItemClickListener. The adapter never
 * edits its list itself. setList must hand it the same list the caller edits inside the delete
 * callback, because the delete handler reads that list's size right after the callback returns.
 */
package com.qualalia.android.xiaocheng.view.adapter.food;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片网格：未选满时最后一格是添加格。删除只通知调用方，由调用方移除图片并 notifyItemRemoved
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        /**
         * @param type 0 点了添加格，1 删除 position 处的图片
         */
        void onAddPicClick(int type, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private Context context;
    private onAddPicClickListener onAddPicClickListener;
    private OnItemClickListener onItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper limit of images. At or above it the add cell disappears.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.context = context;
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 images give 4 cells, the last being the add cell, while 9
        // images give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (position == list.size()) { //添加格
            holder.image.setImageResource(R.mipmap.add_picture);
            holder.delete.setVisibility(View.GONE);
        } else {
            LocalMedia media = list.get(position);
            // The compressed file is shown when there is one, otherwise the original path.
            String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
            ImageLoadUtil.loadPhotos(context, path, holder.image);
            holder.delete.setVisibility(View.VISIBLE);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after earlier cells were removed.
                int index = holder.getAdapterPosition();
                if (index == list.size()) {
                    onAddPicClickListener.onAddPicClick(0, index);
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index, v);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fullness must be sampled before the callback runs, since the callback removes
                // the image. Example with selectMax 9: 9 images mean full, and after removal the
                // size is 8, so notifyItemInserted(8) announces the add cell that getItemCount now
                // counts.
                boolean full = list.size() >= selectMax;
                onAddPicClickListener.onAddPicClick(1, holder.getAdapterPosition());
                if (full) { //删掉一张后添加格重新出现
                    notifyItemInserted(list.size());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View delete;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image_item_grid);
            delete = view.findViewById(R.id.text_item_grid_delete);
        }
    }
}
