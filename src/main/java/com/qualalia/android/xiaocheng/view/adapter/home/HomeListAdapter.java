/*
 * Builds the rows of the home page's recommended-articles list, one view per HomeRecommend.
 * getView inflates and scales a row only when there is no recycled view, caching its child views
 * in a ViewHolder tag. It then fills title, read count, time and a thumbnail from the item at that
 * position. The adapter reads from its own list field, and refresh swaps that list and the one
 * held by MyBaseAdapter before redrawing.
 */
package com.qualalia.android.xiaocheng.view.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.HomeRecommend;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 描述    :首页推荐
 */

public class HomeListAdapter extends MyBaseAdapter<HomeRecommend> {
    private Context context;
    /**
     * Kept in step with the list passed to MyBaseAdapter, because getView reads items from this
     * field.
     */
    private List<HomeRecommend> list;

    public HomeListAdapter(Context context, List<HomeRecommend> list) {
        super(list);
        this.context = context;
        this.list=list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against its parent without being attached, so the row's own
            // layout parameters apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_list, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.image_item_home_list);
            holder.title = (TextView) convertView.findViewById(R.id.text_item_home_title);
            holder.read = (TextView) convertView.findViewById(R.id.text_home_list_read);
            holder.time = (TextView) convertView.findViewById(R.id.text_item_home_time);
            convertView.setTag(holder);
            // Scaled only at inflation, so recycled rows are not scaled a second time.
            AutoUtils.auto(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        HomeRecommend recommend = list.get(position);
        holder.title.setText(recommend.getTitle());
        holder.read.setText(recommend.getRead_num());
        holder.time.setText(recommend.getCtime());
        // The picture URL and the size token "222x140" are passed through StrUtil.replaceStr, and
        // the result is the address that gets loaded.
        String url = StrUtil.replaceStr(recommend.getPictures(), "222x140");
        ImageLoadUtil.loadPosts(context, url, holder.icon);

        return convertView;
    }

    @Override
    public void refresh(List<HomeRecommend> list) {
        super.refresh(list);
        this.list=list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView icon;
        TextView title;
        TextView read;
        TextView time;
    }
}
