/*
 * Fills a ListView with News items whose rows hold two alternative blocks: a single-image block
 * when is_figure is 0, and otherwise a multi-image block with up to three thumbnails. getView
 * inflates and looks up both blocks once per row view, then on every bind shows one block, hides
 * the other and fills the visible one with title, type name, click count, date line and hot badge.
 * Every picture URL is first passed through StrUtil.replaceStr with the size string 222x140 before
 * ImageLoadUtil loads it. refresh swaps in a new list and redraws.
 */
package com.qualalia.android.xiaocheng.view.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.News;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NewsFragmentAdapter extends MyBaseAdapter<News>{
    private Context context;
    private List<News> list;
    public NewsFragmentAdapter(Context context, List<News> list) {
        super(list);
        this.context=context;
        this.list=list;
    }
    /**
     * Replaces both the base class's list and the local reference that getView indexes into.
     */
    public void refresh(List<News> list){
        super.refresh(list);
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Views of both blocks are looked up once per inflated row, so a recycled row can switch
        // between single-image and multi-image layouts without inflating again.
        if(view==null){
            ViewHolder holder=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.item_news_fragment,parent,false);
            holder.icon=(ImageView)view.findViewById(R.id.image_item_news_fragment_icon);
            holder.from=(TextView) view.findViewById(R.id.text_item_news_fragment_from);
            holder.title=(TextView) view.findViewById(R.id.text_item_news_fragment_title);
            holder.scan=(TextView) view.findViewById(R.id.text_item_news_fragment_zan);
            holder.time=(TextView) view.findViewById(R.id.text_news_fragment_time);
            holder.icon01=(ImageView)view.findViewById(R.id.image_item_news_fragment_icon1);
            holder.icon02=(ImageView)view.findViewById(R.id.image_item_news_fragment_icon2);
            holder.icon03=(ImageView)view.findViewById(R.id.image_item_news_fragment_icon3);
            holder.title1=(TextView) view.findViewById(R.id.text_item_news_fragment_title1);
            holder.scan1=(TextView) view.findViewById(R.id.text_item_news_fragment_zan1);
            holder.from1=(TextView) view.findViewById(R.id.text_item_news_fragment_from1);
            holder.time1=(TextView)view.findViewById(R.id.text_news_fragment_time1);
            holder.imageHot=(ImageView)view.findViewById(R.id.image_hot);
            holder.imageHot1=(ImageView)view.findViewById(R.id.image_hot1);
            holder.relative_multiple_image=(RelativeLayout)view.findViewById(R.id.relative_multiple_image);
            holder.relative_single_image=(RelativeLayout)view.findViewById(R.id.relative_single_image);
            view.setTag(holder);
            AutoUtils.auto(view);
        }
        ViewHolder holder=(ViewHolder)view.getTag();
        News news=list.get(position);
        // Both blocks get their visibility set on every bind, because a recycled row may have been
        // showing the other layout.
        if(news.getIs_figure()==0){
            holder.relative_single_image.setVisibility(View.VISIBLE);
            holder.relative_multiple_image.setVisibility(View.GONE);
            holder.title.setText(news.getTitle());
            String url= StrUtil.replaceStr(news.getPic(),"222x140");
            ImageLoadUtil.loadPosts(context,url,holder.icon);
            holder.from.setText(news.getType_name());
            holder.scan.setText(news.getClick_count());
            holder.time.setText(news.getDateline());
            // Only an is_hot of 1 shows the badge; the explicit hide is needed so a recycled row
            // does not keep a badge from an earlier item.
            if(news.getIs_hot()==1){
                holder.imageHot.setVisibility(View.VISIBLE);
            }else{
                holder.imageHot.setVisibility(View.GONE);
            }
        }else{
            holder.relative_single_image.setVisibility(View.GONE);
            holder.relative_multiple_image.setVisibility(View.VISIBLE);
            if(news.getIs_hot()==1){
                holder.imageHot1.setVisibility(View.VISIBLE);
            }else{
                holder.imageHot1.setVisibility(View.GONE);
            }
            holder.title1.setText(news.getTitle());
            holder.scan1.setText(news.getClick_count());
            holder.time1.setText(news.getDateline());
            holder.from1.setText(news.getType_name());
            // Every case sets all three thumbnails' visibility, so a recycled row never keeps
            // pictures from a previous item. For example, two pictures show icon01 and icon02 and
            // hide icon03.
            switch (news.getPic_list().size()){
                // An empty picture list hides all three thumbnails but still shows the multi-image
                // block with its text.
                case 0:
                    holder.icon01.setVisibility(View.GONE);
                    holder.icon02.setVisibility(View.GONE);
                    holder.icon03.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.icon01.setVisibility(View.VISIBLE);
                    holder.icon02.setVisibility(View.GONE);
                    holder.icon03.setVisibility(View.GONE);
                    ImageLoadUtil.loadPosts(context,StrUtil.replaceStr(news.getPic_list().get(0).getUrl(),"222x140"),holder.icon01);
                    break;
                case 2:
                    holder.icon01.setVisibility(View.VISIBLE);
                    holder.icon02.setVisibility(View.VISIBLE);
                    holder.icon03.setVisibility(View.GONE);
                    ImageLoadUtil.loadPosts(context,StrUtil.replaceStr(news.getPic_list().get(0).getUrl(),"222x140"),holder.icon01);
                    ImageLoadUtil.loadPosts(context,StrUtil.replaceStr(news.getPic_list().get(1).getUrl(),"222x140"),holder.icon02);
                    break;
                case 3:
                    holder.icon01.setVisibility(View.VISIBLE);
                    holder.icon02.setVisibility(View.VISIBLE);
                    holder.icon03.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadPosts(context,StrUtil.replaceStr(news.getPic_list().get(0).getUrl(),"222x140"),holder.icon01);
                    ImageLoadUtil.loadPosts(context,StrUtil.replaceStr(news.getPic_list().get(1).getUrl(),"222x140"),holder.icon02);
                    ImageLoadUtil.loadPosts(context,StrUtil.replaceStr(news.getPic_list().get(2).getUrl(),"222x140"),holder.icon03);
                    break;
                // More than three pictures are treated like three: for example, with five pictures
                // only indexes 0 to 2 are loaded and the rest are not shown.
                default:
                    holder.icon01.setVisibility(View.VISIBLE);
                    holder.icon02.setVisibility(View.VISIBLE);
                    holder.icon03.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadPosts(context,StrUtil.replaceStr(news.getPic_list().get(0).getUrl(),"222x140"),holder.icon01);
                    ImageLoadUtil.loadPosts(context,StrUtil.replaceStr(news.getPic_list().get(1).getUrl(),"222x140"),holder.icon02);
                    ImageLoadUtil.loadPosts(context,StrUtil.replaceStr(news.getPic_list().get(2).getUrl(),"222x140"),holder.icon03);
                    break;
            }
        }

        return view;
    }
    /**
     * Fields without a suffix belong to the single-image block; the fields ending in 1 and icon01
     * to icon03 belong to the multi-image block.
     */
    class ViewHolder{
        ImageView icon;
        TextView title;
        TextView from;
        TextView scan;
        TextView time;
        ImageView icon01;
        ImageView icon02;
        ImageView icon03;
        TextView title1;
        TextView scan1;
        TextView from1;
        TextView time1;
        RelativeLayout relative_multiple_image;
        RelativeLayout relative_single_image;
        ImageView imageHot;
        ImageView imageHot1;
    }
}
