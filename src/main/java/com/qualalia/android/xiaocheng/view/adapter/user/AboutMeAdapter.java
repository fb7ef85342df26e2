/*
 * Binds notification rows about the user. Each row shows who acted (name and avatar), the related
 * post's title, text and picture, a sex icon, the time, and either a reply with its nested reply
 * list or a like marker, chosen by rel_type. Nested replies get their own ReplyAdapter inside a
 * ListViewForScrollView. The reply button and the avatar report the acting user's id and the row
 * position, while the post area reports the post id and post type through the same listener.
 * refresh swaps the list field before notifying, so rebinds use the new data.
 */
package com.qualalia.android.xiaocheng.view.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.model.AboutMe;
import com.qualalia.android.xiaocheng.util.EmojiUtil;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.qualalia.android.xiaocheng.view.adapter.topic.ReplyAdapter;
import com.qualalia.android.xiaocheng.view.widget.ListViewForScrollView;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;

public class AboutMeAdapter extends MyBaseAdapter<AboutMe> {

    private Context context;
    private List<AboutMe> list;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * Overwritten on each bind that has replies, so it holds only the adapter of the most recently
     * bound row with replies.
     */
    private ReplyAdapter replyAdapter;



    public AboutMeAdapter(Context context, List<AboutMe> list, OnItemChildClickListener onItemChildClickListener) {
        super(list);
        this.context = context;
        this.list = list;
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public void refresh(List<AboutMe> refreshData) {
        super.refresh(refreshData);
        this.list=refreshData;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is built once per inflated row and cached in the tag; AutoUtils scaling also
        // runs only here.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_about_me,parent,false);
            ViewHolder holder=new ViewHolder();
            holder.replyNickname= (TextView) convertView.findViewById(R.id.text_item_about_me_reply_name);
            holder.replyContent= (TextView) convertView.findViewById(R.id.text_item_about_me_reply_content);
            holder.replyTime= (TextView) convertView.findViewById(R.id.text_item_about_me_time);
            holder.reply= (TextView) convertView.findViewById(R.id.text_item_about_me_reply);
            holder.name= (TextView) convertView.findViewById(R.id.text_item_about_me_nick_name);
            holder.content= (TextView) convertView.findViewById(R.id.text_item_about_me_posts_content);
            holder.picture= (ImageView) convertView.findViewById(R.id.image_item_about_me_picture);
            holder.replyIcon= (CircleImageView) convertView.findViewById(R.id.image_item_about_me_reply_icon);
            holder.sex= (ImageView) convertView.findViewById(R.id.image_item_about_me_sex);
            holder.zan= (TextView) convertView.findViewById(R.id.text_item_about_me_zan);
            holder.posts= (RelativeLayout) convertView.findViewById(R.id.rl_item_about_me_posts);
            holder.listView= (ListViewForScrollView) convertView.findViewById(R.id.lv_item_about_me);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        }
        ViewHolder holder= (ViewHolder) convertView.getTag();
        // Final so the click listeners below capture this item; because the listeners are replaced
        // on each bind, a click reports the item currently shown.
        final AboutMe aboutMe=list.get(position);
        holder.replyNickname.setText(aboutMe.getUser_account());
        ImageLoadUtil.loadIcon(context,aboutMe.getUser_tx_pic(),holder.replyIcon);
        // The picture is hidden when StrUtil.parseEmpty of the picture field gives an empty
        // string, and shown otherwise.
        if (StrUtil.parseEmpty(aboutMe.getTz_pictures()).equals("")) {
            holder.picture.setVisibility(View.GONE);
        } else {
            holder.picture.setVisibility(View.VISIBLE);
        }
        ImageLoadUtil.loadPosts(context, aboutMe.getTz_pictures(), holder.picture);
        // An IOException from emoji rendering is printed, and binding carries on with the
        // remaining fields.
        try {
            EmojiUtil.handlerEmojiText(holder.content, aboutMe.getTz_content(), context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sex 1 selects the male icon; any other value, including 0, selects the female icon.
        if (aboutMe.getUser_sex()==1){
            holder.sex.setImageResource(R.mipmap.sex_man);
        }else{
            holder.sex.setImageResource(R.mipmap.sex_women);
        }
        // A reply row shows the reply text, reply button and nested reply list and hides the like
        // count; a like row does the reverse.
        if (aboutMe.getRel_type()==1) {
            try {
                EmojiUtil.handlerEmojiText(holder.replyContent, aboutMe.getRel_content(), context);
            } catch (IOException e) {
                e.printStackTrace();
            }
            holder.replyContent.setVisibility(View.VISIBLE);
            holder.reply.setVisibility(View.VISIBLE);
            holder.zan.setVisibility(View.GONE);
            holder.listView.setVisibility(View.VISIBLE);
        }else{
            holder.replyContent.setVisibility(View.GONE);
            holder.reply.setVisibility(View.GONE);
            holder.zan.setVisibility(View.VISIBLE);
            holder.listView.setVisibility(View.GONE);
        }
        // With no title the title view is hidden without clearing its text; with a title it is
        // shown and filled.
        if (StrUtil.parseEmpty(aboutMe.getTz_title()).equals("")){
            holder.name.setVisibility(View.GONE);
        }else{
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(aboutMe.getTz_title());
        }
        holder.replyTime.setText(aboutMe.getRel_time());

        // The nested list gets a fresh adapter only when there are replies; with none it is hidden,
        // so a recycled row does not show its previous replies.
        if (aboutMe.getRep()!=null&&aboutMe.getRep().size()>0){
            Gson gson=new Gson();
            gson.toJson(aboutMe.getRep());
            // Built per row from that row's own reply list, replacing any adapter a recycled row
            // carried.
            replyAdapter=new ReplyAdapter(context,aboutMe.getRep());
            holder.listView.setAdapter(replyAdapter);
            // Runs after the adapter is attached, on the nested list that sits inside a scrolling
            // parent.
            ViewUtils.setListViewHeight(holder.listView);
        } else {
            // This also overrides the VISIBLE set above for a reply row, so a reply with no nested
            // replies shows the reply text but no list.
            holder.listView.setVisibility(View.GONE);
        }

        // The reply button and the avatar send the same values, user id and position; the listener
        // tells them apart only by the View.
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onClick(v,aboutMe.getUser_id(),position);
            }
        });
        holder.replyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onClick(v,aboutMe.getUser_id(),position);
            }
        });

        // Here the third argument is the post type rather than a row position, so the listener
        // must read it differently for this view.
        holder.posts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onClick(v,aboutMe.getTz_id(),aboutMe.getTz_type());
            }
        });

        return convertView;
    }

    /**
     * Holds the looked-up views of one row; as a non-static inner class, each holder keeps a
     * reference to its adapter.
     */
    class ViewHolder{
        TextView replyNickname;
        TextView replyContent;
        TextView replyTime;
        TextView reply;
        TextView content;
        TextView name;
        ImageView picture;
        CircleImageView replyIcon;
        ImageView sex;
        TextView zan;
        RelativeLayout posts;
        ListViewForScrollView listView;
    }
}
