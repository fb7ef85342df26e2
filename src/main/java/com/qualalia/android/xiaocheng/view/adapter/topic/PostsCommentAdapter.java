/*
 * Binds a list of post comments into recycled rows showing avatar, nickname, time, sex icon, like
 * state and comment text, and sends taps to callbacks or screens. getView fills each row and wires
 * its listeners: reply, avatar, shield and finished like updates go to the
 * OnItemChildClickListener, a tap on the row body goes to the long-click listener, and a tap on
 * the like button calls zanComment when the user is logged in. zanComment sends the request and,
 * on success, either redraws the visible like button through zanSetView and setListZan or updates
 * only the stored item when the row now shows another comment. The clickZan flag is shared by all
 * rows and refuses a second like request until the first one answers.
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildLongClickListener;
import com.qualalia.android.xiaocheng.model.PostsCommentList;
import com.qualalia.android.xiaocheng.model.Zan;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.EmojiUtil;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.TimeUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.loopj.android.http.RequestParams;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.List;

/**
 * 帖子评论列表adapter
 * 包含点赞、回复、跳转至个人页等操作
 */
public class PostsCommentAdapter extends MyBaseAdapter<PostsCommentList> {
    private Context context;
    /**
     * Rows are read from this reference by getView, zanComment and setListZan; refresh replaces
     * it.
     */
    private List<PostsCommentList> list;
    private OnItemChildClickListener onItemClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;
    /**
     * True while a like request is in flight. There is one flag for the whole adapter, so a like
     * tap on any row is refused with a toast until onSuccess or onFailure clears it.
     */
    private boolean clickZan = false;
    /**
     * Sent unchanged as the "type" parameter of every like request.
     */
    private String type;
    public PostsCommentAdapter(Context context,
                               List<PostsCommentList> list,
                               OnItemChildClickListener onItemClickListener,
                               OnItemChildLongClickListener onItemChildLongClickListener,
                               String type) {
        super(list);
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        this.onItemChildLongClickListener = onItemChildLongClickListener;
        this.type = type;
    }

    /**
     * Reassigns the local list as well as calling the superclass, because getView reads this
     * field; without the assignment rows would keep coming from the old list.
     */
    @Override
    public void refresh(List<PostsCommentList> s) {
        super.refresh(s);
        this.list = s;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its child views and scales them with AutoUtils; a
        // recycled row gets its ViewHolder back from the tag.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_posts,null);
            holder.sex = (ImageView) convertView.findViewById(R.id.image_item_comment_sex);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_item_comment_icon);
            holder.nickname = (TextView) convertView.findViewById(R.id.text_item_comment_nickname);
            holder.comment = (TextView) convertView.findViewById(R.id.text_item_comment_content);
            holder.time = (TextView) convertView.findViewById(R.id.text_item_comment_time);
            holder.zan = (TextView) convertView.findViewById(R.id.text_item_comment_zan);
            holder.reply = (TextView) convertView.findViewById(R.id.text_item_comment_reply);
            holder.hint = (TextView) convertView.findViewById(R.id.text_hint);
            holder.toUserName = (TextView) convertView.findViewById(R.id.text_b_username);
            holder.shield = (TextView) convertView.findViewById(R.id.text_shield_comments);
            holder.relative_comments = (RelativeLayout) convertView.findViewById(R.id.relative_comments);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        final PostsCommentList postsComment = list.get(position);

        ImageLoadUtil.loadIcon(context, postsComment.getTx_pic(), holder.icon);

        holder.nickname.setText(postsComment.getUser_account());
        holder.time.setText(TimeUtil.getDateToString(postsComment.getCtime()));
        // A non-empty reply target turns the text into "回复@name：content" with the name linked to
        // that user's home page; otherwise the plain content goes through emoji handling.
        // getB_user_account must not be null here, since equals is called on it.
        if (!postsComment.getB_user_account().equals("")){
            String str = "回复@" + postsComment.getB_user_account() + "：" + postsComment.getContent();
            addIntentLink(holder.comment, str, postsComment.getB_user_id());
        }else {
            try {
                EmojiUtil.handlerEmojiText(holder.comment, postsComment.getContent(), context);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Is_zan 0 means the viewer has not liked the comment, shown as gray text and the empty
        // icon; any other value shows red text and the filled icon.
        if (postsComment.getIs_zan() == 0) {
            holder.zan.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.zan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.evaluate_zan_no), null, null, null);
        } else {
            holder.zan.setTextColor(context.getResources().getColor(R.color.text_red));
            holder.zan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.evaluate_zan_yes), null, null, null);
        }

        // A zero count shows the word "赞" instead of "0", and zanSetView treats that word as a
        // count of zero.
        if (postsComment.getZan() == 0) {
            holder.zan.setText("赞");
        } else {
            holder.zan.setText("" + postsComment.getZan());
        }

        /** 设置性别 */
        if ("1".equals(postsComment.getSex())) {
            holder.sex.setImageResource(R.mipmap.sex_man);
        } else {
            holder.sex.setImageResource(R.mipmap.sex_women);
        }

        /** 点赞 */
        holder.zan.setTag(postsComment);
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login screen and no request is made.
                if (!MyApplication.isLogin) {
                    toLogin();
                } else {
                    if ( clickZan == true ) {
                        ToastUtils.makeToast(context, "操纵太过频繁");
                    } else {
                        clickZan = true;
                        // The position is the one captured when the row was bound; zanComment
                        // compares the item found there when the answer arrives.
                        zanComment(v, list.get(position).getId(), position);
                    }
                }
            }
        });

        /** 回复 */
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(v, postsComment.getId(), position);
            }
        });

        /** 跳转个人主页 */
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(v, postsComment.getC_user_id(), position);
            }
        });

        /** 屏蔽该用户 */
        holder.shield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is the fixed value 1 rather than the row position, with the
                // commenter's user id as the id.
                onItemClickListener.onClick(v, postsComment.getC_user_id(), 1);
            }
        });

        /** 点击评论条目，交给长按回调处理 */
        holder.relative_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain click on the row body is forwarded to the long-click listener with the
                // commenter id, comment id and position.
                onItemChildLongClickListener.onLongClick(v, postsComment.getC_user_id(), postsComment.getId(), position);
            }
        });


        return convertView;
    }

    public void toLogin(){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the request from AppUtils.getParams plus the comment id and the adapter's type, and
     * captures the item at position before sending so the answer can be matched to it later.
     */
    public void zanComment(final View view, String id, final int position){
        final RequestParams param = AppUtils.getParams(context);
        param.put("id", id);
        param.put("type", type);
        final PostsCommentList item = list.get(position);
        NetworkManager.zanComment(context, param, new CallBack.CommonCallback<Zan>() {

            @Override
            public void onSuccess(Zan data) {
                // Cleared first, so a null body still lets later like taps through.
                clickZan = false;
                if (data != null){
                    // The button is redrawn only while its tag is still this item and the list
                    // still holds it at the same position. If the row was recycled for another
                    // comment, the tag differs and only the model changes, so the next getView
                    // shows the new state.
                    if (view.getTag() == item && list.size() > position && list.get(position) == item){
                        zanSetView(view, position, data.getType());
                    } else {
                        item.setIs_zan(data.getType());
                        // Type 0 means unliked: the count drops by one but never below zero (1
                        // becomes 0, 0 stays 0); any other type adds one.
                        item.setZan(data.getType() == 0 ? Math.max(0, item.getZan() - 1) : item.getZan() + 1);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Shows the failure message and clears the flag so the user can try again.
                ToastUtils.makeToast(context, msg);
                clickZan = false;
            }
        });
    }

    /**
     * Derives the new count from the button's current text rather than the model, reading "赞" as
     * zero. Liking turns "赞" into "1" and "5" into "6"; unliking turns "1" into "赞" and "5" into
     * "4", while "赞" stays unchanged with a count of 0. The result is written to the list and
     * reported to the click listener.
     */
    public void zanSetView(View view, int position, int type){
        TextView zan = (TextView) view.findViewById(R.id.text_item_comment_zan);
        int zanNumber = 0;
        // findViewById also matches the view itself, so passing the like button works; the failure
        // toast appears only when neither the view nor a child has that id.
        if (zan != null) {
            if (type == 0) {
                zan.setTextColor(context.getResources().getColor(R.color.text_gray));
                zan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.evaluate_zan_no), null, null, null);
                if (!zan.getText().toString().equals("赞")) {
                    if (zan.getText().toString().equals("1")) {
                        zan.setText("赞");
                        zanNumber = 0;
                    } else {
                        zanNumber = Integer.parseInt(zan.getText().toString()) - 1;
                        zan.setText(String.valueOf(zanNumber));
                    }
                }
            } else {
                if (zan.getText().toString().equals("赞")) {
                    zan.setText("1");
                    zanNumber = 1;
                } else {
                    zanNumber = Integer.parseInt(zan.getText().toString()) + 1;
                    zan.setText(String.valueOf(zanNumber));
                }
                zan.setTextColor(context.getResources().getColor(R.color.text_red));
                zan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.evaluate_zan_yes), null, null, null);
            }
            // Writes the new flag and count back to the item so the next getView shows the same
            // state.
            setListZan(position, type, zanNumber);
            // Reports the change to the listener with an empty id and the row position.
            onItemClickListener.onClick(view, "",position);
        } else {
            ToastUtils.makeToast(context, "操作失败");
        }
    }

    public void setListZan(int po, int isZan, int zanNumber){
        list.get(po).setIs_zan(isZan);
        list.get(po).setZan(zanNumber);
    }

    /**
     * Returns the adapter's current list, including like changes written by setListZan.
     */
    public List<PostsCommentList> zan(){
        return list;
    }

    class ViewHolder{
        ImageView icon, sex;
        TextView nickname, comment, time, zan, reply, hint, toUserName, shield;
        RelativeLayout relative_comments;
    }

    public void addIntentLink(TextView view, String text, String id){
        SpannableString builder = new SpannableString(text);
        int placeNum = text.indexOf("：");
        builder.setSpan(new CustomUrlSpan(context, id), 2, placeNum + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new CustomUrlSpan(context, id), 2, placeNum + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        try {
            EmojiUtil.handlerEmojiText(view, builder, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens PersonalHomeActivity with the user id in the "userId" extra, and draws the linked text
     * blue with no underline.
     */
    public class CustomUrlSpan extends ClickableSpan {
        private Context context;
        private String id;

        public CustomUrlSpan(Context context, String id) {
            this.context = context;
            this.id = id;
        }

        @Override
        public void onClick(View widget) {
            Intent userIntent = new Intent();
            userIntent.setClass(context, PersonalHomeActivity.class);
            userIntent.putExtra("userId", id);
            context.startActivity(userIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//去掉下划线
            ds.setColor(context.getResources().getColor(R.color.text_blue));
        }
    }
}
