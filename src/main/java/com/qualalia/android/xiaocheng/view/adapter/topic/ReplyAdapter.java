/*
 * Shows replies as single lines of text reading "name : content" or "name 回复 target : content",
 * with the user names clickable. getView keeps one ViewHolder per inflated row and passes the
 * reply's fields to addIntentLink. addIntentLink builds the text, marks the name ranges with
 * CustomUrlSpan and runs the result through emoji handling. A tap on a name opens that user's
 * PersonalHomeActivity.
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
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.AboutMe;
import com.qualalia.android.xiaocheng.util.EmojiUtil;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.List;

public class ReplyAdapter extends MyBaseAdapter<AboutMe.RepBean> {
    private Context context;
    private List<AboutMe.RepBean> list;

    public ReplyAdapter(Context context, List<AboutMe.RepBean> list) {
        super(list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated against the parent without being attached, and its views are
        // looked up once and kept in the tag.
        if ( convertView == null ) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_about_me_reply, parent, false);
            holder = new ViewHolder();
            holder.replyName = (TextView) convertView.findViewById(R.id.text_item_reply_name);
            holder.content = (TextView) convertView.findViewById(R.id.text_item_reply_content);
            holder.beReplyName = (TextView) convertView.findViewById(R.id.text_item_be_reply_name);
            holder.hint = (TextView) convertView.findViewById(R.id.text_item_reply_hint);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AboutMe.RepBean reply = list.get(position);
        // Only the content view is filled; the names and the reply text are joined into that one
        // line.
        addIntentLink(holder.content, reply.getC_user_account(), reply.getB_user_account(), reply.getContent(), reply.getC_user_id(), reply.getB_user_id());
        return convertView;
    }

    /**
     * For cUser "Ann", bUser "Bob" and content "hi" the text is "Ann 回复 Bob : hi". The first link
     * spans 0 to 3, "Ann". The second spans cUser.length()+3 = 6 to 3+4+3 = 10, which covers the
     * space at 6 and "Bob" at 7 to 9.
     */
    public void addIntentLink(TextView view, String cUser, String bUser, String content, String cUid, String bUid){
        String mContent = cUser;
        // A null or empty bUser gives "Ann : hi", and only the first name is linked.
        if ( bUser != null && !bUser.equals("") ) {
            mContent = mContent + " 回复 " + bUser;
        }
        mContent = mContent + " : " + content;
        SpannableString builder = new SpannableString(mContent);
        // cUser must not be null, since its length sets the span end.
        builder.setSpan(new ReplyAdapter.CustomUrlSpan(context, cUid), 0, cUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ReplyAdapter.CustomUrlSpan(context, cUid), 0, cUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if ( bUser != null && !bUser.equals("") ) {
            builder.setSpan(new ReplyAdapter.CustomUrlSpan(context, bUid), cUser.length() + 3, cUser.length() + 4 + bUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ReplyAdapter.CustomUrlSpan(context, bUid), cUser.length() + 3, cUser.length() + 4 + bUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        try {
            EmojiUtil.handlerEmojiText(view, builder, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The movement method is what lets taps reach the name spans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    class ViewHolder{
        TextView replyName;
        TextView beReplyName;
        TextView content;
        TextView hint;
    }

    /**
     * Opens PersonalHomeActivity with the user id in the "userId" extra, and draws the name blue
     * with no underline.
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
