/*
 * Binds a list of life-show posts into RecyclerView cards: each bind fills the post text, like
 * count and like state, avatar, sex icon, an optional play marker and a network photo whose
 * placeholder color is chosen per position from a parallel integer list. Photos load through one
 * Volley ImageLoader built in the constructor and backed by an in-memory LRU bitmap cache. Clicks
 * on the like button, avatar and whole card go to the supplied listener with the post's ids and
 * position. setZanView toggles the like button in place and writes the new state back into the
 * list through zan, so a later rebind shows the same state.
 */
package com.qualalia.android.xiaocheng.view.adapter.lifeshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnPostsChildClickListener;
import com.qualalia.android.xiaocheng.model.LifeShowList;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifeShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing posts, replaced by reference in refresh; getItemCount treats null as zero items.
     */
    private List<LifeShowList> list;
    private Map<Integer, Integer> heightMap;
    private OnPostsChildClickListener onChildClickListener;
    private Context context;
    /**
     * Placeholder color index per adapter position, read by the same position as list, so when
     * non-empty it needs at least as many entries as list.
     */
    private ArrayList<Integer> mIntegers;
    /**
     * Shared by every bound photo, so all cards use one request queue and one BitmapCache.
     */
    private ImageLoader mImageLoader;

    public LifeShowAdapter(List<LifeShowList> list, ArrayList<Integer> integers, Context context, OnPostsChildClickListener onChildClickListener) {
        this.context = context;
        this.list = list;
        mIntegers = integers;
        this.onChildClickListener = onChildClickListener;
        heightMap = new HashMap<>();
        RequestQueue mQueue = Volley.newRequestQueue(context);
        mImageLoader = new ImageLoader(mQueue,new BitmapCache());
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_life_show, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vholder, final int position) {
        // Safe to cast because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder holder = (MyViewHolder) vholder;
        final LifeShowList lifeShowList = list.get(position);
        holder.title.setText(lifeShowList.getContent());
        Drawable drawable;
        Drawable drawableOther;
        // A count of "0" shows the word label instead of a number; otherwise the count string
        // itself is shown. The icon and text color set here are then overwritten by the is_zan
        // block below.
        if ("0".equals(lifeShowList.getZan())) {
            holder.zan.setTextColor(context.getResources().getColor(R.color.white));
            drawable = context.getResources().getDrawable(R.mipmap.zan_cancle);
            holder.zan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            holder.zan.setText("赞");
        } else {
            holder.zan.setTextColor(context.getResources().getColor(R.color.white));
            drawableOther = context.getResources().getDrawable(R.mipmap.zan_cancle);
            holder.zan.setCompoundDrawablesWithIntrinsicBounds(null, drawableOther, null, null);
            holder.zan.setText(lifeShowList.getZan());
        }
        // The view tag records whether the current user has liked the post; setZanView reads it as
        // a boolean to decide whether a click likes or unlikes.
        if (lifeShowList.getIs_zan() == 0) {
            drawable = context.getResources().getDrawable(R.mipmap.zan_cancle);
            holder.zan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            holder.zan.setTag(false);
            holder.zan.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            drawableOther = context.getResources().getDrawable(R.mipmap.zan_yes);
            holder.zan.setCompoundDrawablesWithIntrinsicBounds(null, drawableOther, null, null);
            holder.zan.setTag(true);
            holder.zan.setTextColor(context.getResources().getColor(R.color.text_red));
        }
        // lftype 1 hides the play marker; any other value shows it.
        if (lifeShowList.getLftype() == 1) {
            holder.video.setVisibility(View.GONE);
        } else {
            holder.video.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadVideo(context,
                    "http://media.example/player.png?",
                    holder.video);
        }
        ImageLoadUtil.loadIcon(context, lifeShowList.getTx_pic(), holder.icon);

        String url = lifeShowList.getPictures();

        // The photo, sex icon and all three click listeners are set only when the post has a
        // pictures URL.
        if (!StrUtil.isEmpty(url)) {
            int i = 0;
            // Index 0 is used when no index list was supplied, giving life_show_default. A value
            // outside 0 to 8 matches no case and leaves the holder's current placeholder in place.
            if (mIntegers != null && mIntegers.size() > 0) {
                i = mIntegers.get(position);
            }
            switch (i) {
                case 0:
                    holder.photo.setDefaultImageResId(R.color.life_show_default);
                    holder.photo.setErrorImageResId(R.color.life_show_default);
                    break;
                case 1:
                    holder.photo.setDefaultImageResId(R.color.life_show_default1);
                    holder.photo.setErrorImageResId(R.color.life_show_default1);
                    break;
                case 2:
                    holder.photo.setDefaultImageResId(R.color.life_show_default2);
                    holder.photo.setErrorImageResId(R.color.life_show_default2);
                    break;
                case 3:
                    holder.photo.setDefaultImageResId(R.color.life_show_default3);
                    holder.photo.setErrorImageResId(R.color.life_show_default3);
                    break;
                case 4:
                    holder.photo.setDefaultImageResId(R.color.life_show_default4);
                    holder.photo.setErrorImageResId(R.color.life_show_default4);
                    break;
                case 5:
                    holder.photo.setDefaultImageResId(R.color.life_show_default5);
                    holder.photo.setErrorImageResId(R.color.life_show_default5);
                    break;
                case 6:
                    holder.photo.setDefaultImageResId(R.color.life_show_default6);
                    holder.photo.setErrorImageResId(R.color.life_show_default6);
                    break;
                case 7:
                    holder.photo.setDefaultImageResId(R.color.life_show_default7);
                    holder.photo.setErrorImageResId(R.color.life_show_default7);
                    break;
                case 8:
                    holder.photo.setDefaultImageResId(R.color.life_show_default8);
                    holder.photo.setErrorImageResId(R.color.life_show_default8);
                    break;

            }

            // NetworkImageView asks the ImageLoader, which checks BitmapCache by URL before
            // requesting over the queue, showing the default color meanwhile and the error color
            // on failure.
            holder.photo.setImageUrl(StrUtil.replaceStr(url, "600x580"), mImageLoader);
            // Alpha is on a 0 to 255 scale, so 100 makes the like bar's background roughly 40
            // percent opaque.
            holder.relativeZan.getBackground().setAlpha(100);
            // Sex "2" selects the girl icon; any other value selects the boy icon.
            if(list.get(position).getSex().equals("2")){
                holder.imageSex.setImageResource(R.mipmap.girl);
            }else {
                holder.imageSex.setImageResource(R.mipmap.boy);
            }

            // position is captured at bind time, and the size check skips the callback if the list
            // has since shrunk below it.
            holder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < list.size()) {
                        onChildClickListener.onClick(v, list.get(position).getId(),
                                list.get(position).getIs_pub(), position, list.get(position).getUser_id());
                    }
                }
            });
            //头像
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < list.size()) {
                        onChildClickListener.onClick(v, list.get(position).getUser_id(),
                                list.get(position).getIs_pub(), position, list.get(position).getUser_id());
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < list.size()) {
                        onChildClickListener.onClick(v, list.get(position).getId(),
                                list.get(position).getIs_pub(), position, list.get(position).getUser_id());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Swaps in the new lists by reference, resets heightMap and redraws every item, so both lists
     * must stay index-aligned.
     */
    public void refresh(List<LifeShowList> list, ArrayList<Integer> integers) {
        this.list = list;
        mIntegers = integers;
        heightMap = new HashMap<>();
        notifyDataSetChanged();
    }

    /**
     * Updates only the model, without notifying the adapter; the visible button is changed by
     * setZanView.
     */
    public void zan(int position, int isZan, int zan) {
        list.get(position).setIs_zan(isZan);
        list.get(position).setZan(String.valueOf(zan));
    }

    public List<LifeShowList> getList() {
        return list;
    }

    /**
     * v must be a like TextView whose tag was set in onBindViewHolder. Tag true means a click
     * unlikes: "5" becomes "4" and zan(position, 0, 4) is stored, "1" becomes the word label with
     * count 0, and the word label stays unchanged. Tag false means a click likes: the word label
     * becomes "1", and "5" becomes "6".
     */
    public void setZanView(View v, int position) {
        TextView zanText = (TextView) v;
        if ((boolean) zanText.getTag()) {
            zanText.setTag(false);
            // 取消赞
            zanText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.zan_cancle), null, null);
            int zan;
            if (!zanText.getText().toString().equals("赞")) {
                if (zanText.getText().toString().equals("1")) {
                    zanText.setText("赞");
                    zan(position, 0, 0);
                } else {
                    zan = Integer.parseInt(zanText.getText().toString()) - 1;
                    // The display is capped at "999" while the model keeps the real count, e.g.
                    // 1000 + 1 shows "999" but stores 1001.
                    if (zan > 999) {
                        zanText.setText("999");
                    } else {
                        zanText.setText(String.valueOf(zan));
                    }
                    zan(position, 0, zan);
                }
            }

        } else {
            //点赞
            zanText.setTag(true);
            int zan;
            if (zanText.getText().toString().equals("赞")) {
                zanText.setText("1");
                zan(position, 1, 1);
            } else {
                zan = Integer.parseInt(zanText.getText().toString()) + 1;
                if (zan > 999) {
                    zanText.setText("999");
                } else {
                    zanText.setText(String.valueOf(zan));
                }
                zan(position, 1, zan);
            }
            zanText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.zan), null, null);
        }
    }

    /**
     * Looks up each child view once per inflated card; AutoUtils.autoSize scales the card's
     * dimensions first.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView photo;
        TextView title;
        TextView zan;
        ImageView icon;
        ImageView video;
        ImageView imageSex;
        RelativeLayout relativeZan;

        public MyViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            photo = (NetworkImageView) view.findViewById(R.id.image_item_show);
            title = (TextView) view.findViewById(R.id.text_item_show_title);
            zan = (TextView) view.findViewById(R.id.text_item_show_zan);
            icon = (ImageView) view.findViewById(R.id.image_item_show_icon);
            video = (ImageView) view.findViewById(R.id.image_video_play);
            imageSex = (ImageView) view.findViewById(R.id.image_sex);
            relativeZan = (RelativeLayout) view.findViewById(R.id.relative_zan);
        }
    }

    /**
     * Holds decoded bitmaps keyed by URL for the ImageLoader, evicting least recently used entries
     * once the byte budget is exceeded.
     */
    public class BitmapCache implements ImageLoader.ImageCache {

        private LruCache<String, Bitmap> mCache;

        public BitmapCache() {
            int maxMemory = (int) Runtime.getRuntime().maxMemory();//获取系统分配给应用的总内存大小
            // maxMemory is in bytes, so a 256 MB heap gives a 32 MB cache; sizeOf below reports
            // each bitmap's byte size so the limit is counted in bytes, not entries.
            int cacheSize = maxMemory / 8;//给LruCache分配1/8
            mCache = new LruCache<String, Bitmap>(cacheSize){
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getRowBytes() * value.getHeight();
                }
            };
        }
        @Override
        public Bitmap getBitmap(String url) {
            return mCache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            mCache.put(url ,bitmap);
        }
    }
}
