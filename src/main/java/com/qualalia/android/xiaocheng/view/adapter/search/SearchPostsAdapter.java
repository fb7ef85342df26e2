/*
 * Fills list rows for post search results: avatar, account name, post time, text and up to three
 * picture slots. Rows are inflated once and reused through a tag-held ViewHolder, so every bind
 * has to rewrite each field and the visibility of the picture strip. Each picture URL is passed
 * through StrUtil.replaceStr with "200x200" before ImageLoadUtil loads it.
 */
package com.qualalia.android.xiaocheng.view.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.SearchItem;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchPostsAdapter extends MyBaseAdapter<SearchItem> {

    private Context context;
    /**
     * getView reads rows from this field, and refresh keeps it in step with the list given to
     * super.
     */
    private List<SearchItem> list;

    public SearchPostsAdapter(Context context, List<SearchItem> list) {
        super(list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void refresh(List<SearchItem> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Runs for new rows only. Views are looked up and AutoUtils scales the layout once, then
        // the holder rides in the tag for recycled rows.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_posts, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.icon = (CircleImageView) view.findViewById(R.id.image_item_posts_icon);
            holder.name = (TextView) view.findViewById(R.id.text_item_posts_nickname);
            holder.time = (TextView) view.findViewById(R.id.text_item_posts_time);
            holder.content = (TextView) view.findViewById(R.id.text_item_posts_details);
            holder.imageOne = (ImageView) view.findViewById(R.id.image_item_posts_one);
            holder.imageTwo = (ImageView) view.findViewById(R.id.image_item_posts_two);
            holder.imageThree = (ImageView) view.findViewById(R.id.image_item_posts_three);
            holder.images = (LinearLayout) view.findViewById(R.id.ll_item_posts_image);
            view.setTag(holder);
            AutoUtils.auto(view);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        SearchItem searchItem = list.get(position);
        ImageLoadUtil.loadIcon(context, searchItem.getTx_pic(), holder.icon);
        holder.name.setText(searchItem.getUser_account());
        holder.content.setText(searchItem.getContent());
        holder.time.setText(searchItem.getCtime());
        List<String> picturesList = searchItem.getPictures();
        // A null or empty picture list hides the whole strip. Otherwise only the first three
        // pictures are used: five pictures fill all three slots, and the last two are ignored.
        if (picturesList != null && picturesList.size() > 0) {
            holder.images.setVisibility(View.VISIBLE);
            // Each slot is shown and filled only if that many pictures exist, so a recycled row
            // shows no images from an earlier post.
            holder.imageTwo.setVisibility(picturesList.size() > 1 ? View.VISIBLE : View.GONE);
            holder.imageThree.setVisibility(picturesList.size() > 2 ? View.VISIBLE : View.GONE);
            // Slot one is never hidden here, only reloaded. With one picture, slots two and three
            // are set to GONE above and only slot one is loaded.
            if (picturesList.size() > 0) {
                ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(0), "200x200"), holder.imageOne);
            }
            if (picturesList.size() > 1) {
                ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(1), "200x200"), holder.imageTwo);
            }
            if (picturesList.size() > 2) {
                ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(2), "200x200"), holder.imageThree);
            }
        } else {
            // Hiding the strip also hides the slot images inside it, so a recycled row with no
            // pictures shows none of the earlier post's images.
            holder.images.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        CircleImageView icon;
        TextView name, time, content;
        ImageView imageOne, imageTwo, imageThree;
        LinearLayout images;
    }

}
