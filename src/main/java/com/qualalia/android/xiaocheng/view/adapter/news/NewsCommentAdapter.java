/*
 * Fills a ListView with news comments, each showing avatar, nickname, time, emoji-processed
 * content and a like counter, and lets a logged-in user toggle a like. getView binds each row and
 * puts a click listener on the like label, zanComment sends the request through NetworkManager,
 * and on success zanSetView updates the visible label and the list model. If the row has been
 * recycled to another comment by then, only that comment's model is adjusted and the list is
 * redrawn instead. The clickZan flag allows only one like request at a time, and the list field,
 * replaced by refresh, is read by getView and by the callbacks.
 */
package com.qualalia.android.xiaocheng.view.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.model.NewsComment;
import com.qualalia.android.xiaocheng.model.Zan;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.EmojiUtil;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.loopj.android.http.RequestParams;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;

public class NewsCommentAdapter extends MyBaseAdapter<NewsComment>{
    private List<NewsComment> list;
    private Context context;
    private OnItemChildClickListener onItemClickListener;
    private String newsId;
    /**
     * Set just before a like request and cleared in both callbacks; while it is true, further taps
     * show a toast and send nothing.
     */
    private boolean clickZan=false;
    public NewsCommentAdapter(Context context, List<NewsComment> list, String newsId, OnItemChildClickListener onItemClickListener) {
        super(list);
        this.context=context;
        this.list=list;
        this.newsId=newsId;
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Keeps this class's own list reference in step with the base class, because getView and the
     * like callbacks read this field.
     */
    public void refresh(List<NewsComment> list){
        super.refresh(list);
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The holder is built only for a newly inflated row; recycled rows reuse the holder stored
        // in their tag.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_news_comment,parent,false);
            ViewHolder holder=new ViewHolder();
            holder.content=(TextView)view.findViewById(R.id.text_item_news_comment_content);
            holder.icon=(CircleImageView) view.findViewById(R.id.image_item_news_comment_icon);
            holder.nickname=(TextView)view.findViewById(R.id.text_item_news_comment_nickname);
            holder.time=(TextView)view.findViewById(R.id.text_item_news_comment_time);
            holder.zan=(TextView)view.findViewById(R.id.text_item_news_comment_zan);
            view.setTag(holder);
            AutoUtils.auto(view);
        }
        ViewHolder holder=(ViewHolder) view.getTag();
        final NewsComment newsComment=list.get(position);
        ImageLoadUtil.loadIcon(context,newsComment.getUser_pic(),holder.icon);
        holder.nickname.setText(newsComment.getUser_nickname());
        holder.time.setText(newsComment.getCtime());
        try {
            EmojiUtil.handlerEmojiText(holder.content,newsComment.getContent(),context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An is_zan of 0 means not liked and gives gray text with the empty icon; any other value
        // gives red text with the filled icon.
        if(newsComment.getIs_zan()==0){
            //没赞过
            holder.zan.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.zan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.evaluate_zan_no),null,null,null);
        }else{
            holder.zan.setTextColor(context.getResources().getColor(R.color.text_red));
            holder.zan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.evaluate_zan_yes),null,null,null);

        }
        // A count of "0" shows the word 赞 instead of a number; zanSetView later parses this label
        // text, so it must be either 赞 or a plain integer.
        if("0".equals(newsComment.getZan_num())){
            holder.zan.setText("赞");
        }else{
            holder.zan.setText(newsComment.getZan_num());
        }
        // The label carries the comment it currently shows, so zanComment can tell whether the row
        // was recycled before the response arrived.
        holder.zan.setTag(newsComment);
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!MyApplication.isLogin){
                    toLogin();
                }else{
                    if(clickZan){
                        ToastUtils.makeToast(context,"操纵太过频繁");
                        return;
                    }
                    clickZan=true;
                    // Passes the tapped like label itself as the view, and that view's tag is what
                    // zanComment compares later.
                    zanComment(v,list.get(position).getId(),position);
                }
            }
        });
        return view;
    }

    public void zanComment(final View view, String commentID, final int position){
        RequestParams param= AppUtils.getParams(context);
        param.put("news_id",newsId);
        param.put("cmt_id",commentID);
        // Captured when the request is sent, for comparison with the view's tag and the list entry
        // when the response comes back.
        final Object bound=view.getTag();
        NetworkManager.zanCommentNews(context, param, new CallBack.CommonCallback<Zan>() {
            @Override
            public void onSuccess(Zan data) {
                clickZan=false;
                // The label is updated in place only if it still shows the same comment object and
                // that object is still at the same position in the list; a null response only
                // clears the flag.
                if(data!=null && view.getTag()==bound && list.size()>position && list.get(position)==bound){
                    zanSetView(view,position,data.getType());
                }else if(data!=null && bound instanceof NewsComment){
                    // The row now shows another comment, so update the original comment's model only.
                    NewsComment comment=(NewsComment) bound;
                    // Works out the new count from the model: for example "5" with type 1 becomes
                    // "6", and "0" with type 0 stays "0" because of the clamp at zero.
                    int n="0".equals(comment.getZan_num())?0:Integer.parseInt(comment.getZan_num());
                    comment.setIs_zan(data.getType());
                    comment.setZan_num(""+(data.getType()==0?Math.max(n-1,0):n+1));
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(context,msg);
                clickZan=false;
            }
        });
    }

    /**
     * findViewById on the passed label finds the label itself. The label's current text is taken
     * as the count: for example "3" with type 1 gives "4", and "1" with type 0 shows 赞 and stores
     * 0.
     */
    public void zanSetView(View view, int position, int type){
        TextView zan = (TextView) view.findViewById(R.id.text_item_news_comment_zan);
        int zanNumber=0;
        if (zan != null) {
            if (type == 0) {
                zan.setTextColor(context.getResources().getColor(R.color.text_gray));
                zan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.evaluate_zan_no), null, null, null);
                // 赞 means a count of zero, so unliking leaves the count at 0.
                if(zan.getText().toString().equals("赞")){
                    zanNumber=0;
                }else if(zan.getText().toString().equals("1")){
                    zan.setText("赞");
                }else{
                    zanNumber=Integer.parseInt(zan.getText().toString())-1;
                    zan.setText(String.valueOf(zanNumber));
                }
            } else {
                if(zan.getText().toString().equals("赞")){
                    zanNumber=1;
                    zan.setText("1");
                }else{
                    zanNumber=Integer.parseInt(zan.getText().toString())+1;
                    zan.setText(String.valueOf(zanNumber));
                }
                zan.setTextColor(context.getResources().getColor(R.color.text_red));
                zan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.evaluate_zan_yes), null, null, null);
            }
            // The model is written after the label, so the next getView shows the same state, and
            // then the owner is told which position changed.
            setListZan(position,type,zanNumber);
            onItemClickListener.onClick(view,"",position);
        } else {
            // If the label cannot be found, only a toast appears and the model keeps its old
            // values.
            ToastUtils.makeToast(context, "操作失败");
        }
    }

    class ViewHolder{
        CircleImageView icon;
        TextView nickname;
        TextView time;
        TextView content;
        TextView zan;
    }

    /**
     * Returns the adapter's live list, the same object that getView and setListZan use.
     */
    public List<NewsComment> zan(){
        return list;
    }

    /**
     * The count is stored as a string so it matches the "0" check in getView.
     */
    public void setListZan(int po, int isZan, int zanNumber){
        list.get(po).setIs_zan(isZan);
        list.get(po).setZan_num(""+zanNumber);
    }

    /**
     * Opens LoginActivity from the adapter's context, and no like request is sent.
     */
    public void toLogin(){
        Intent intent=new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
