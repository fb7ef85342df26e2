/*
 * Adapts a list of FindSection entries to a sectioned RecyclerView grid in which header rows and
 * content rows use different layouts. Header rows show only the section's header text. Each
 * content row shows a thumbnail and name from the section's payload t and is sized to a quarter of
 * the screen width. Taps on a content row pass its link type and value to the listener given at
 * construction, which decides where to go.
 */
package com.qualalia.android.xiaocheng.view.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.FindSection;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;

import java.util.List;

public class FindRecycleAdapter extends BaseSectionQuickAdapter<FindSection> {

    private Context context;
    private OnRecycleItemClickListener onRecycleItemClickListener;
    /**
     * Read once in the constructor, so a later change in screen width does not resize the rows.
     */
    private int screenWidth;

    public FindRecycleAdapter(Context context, List<FindSection> data,OnRecycleItemClickListener onRecycleItemClickListener) {
        // The first layout is for content rows and the second for section headers.
        super(R.layout.item_find_recycle, R.layout.item_topic_header, data);

        this.context = context;
        this.onRecycleItemClickListener=onRecycleItemClickListener;
        // The cast requires context to be an Activity. Any other Context throws ClassCastException
        // here.
        screenWidth = AppUtils.getScreenWidth((Activity) context);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, final FindSection item) {
        holder.setText(R.id.text_topic_header_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, final FindSection item) {
        ViewGroup.LayoutParams params = holder.convertView.getLayoutParams();
        // Makes each cell a quarter of the screen, so four fit per row. For example, a 1080 px
        // wide screen gives 270 px cells.
        params.width = screenWidth / 4;
        //加载图片
        ImageLoadUtil.loadPosts(context, item.t.getThumb_img(), (ImageView) holder.getView(R.id.image_item_find));
        //设置文字
        holder.setText(R.id.text_item_find_name, item.t.getBlock_name());
        //点击事件
        holder.setOnClickListener(R.id.rl_item_find, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be non-null, because a tap calls it without checking.
                onRecycleItemClickListener.onClick(item.t.getLink_type(),item.t.getValue());
            }
        });
    }

    public interface OnRecycleItemClickListener{
        void onClick(int linkType,String value);
    }
}
