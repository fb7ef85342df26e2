/*
 * Binds a list of SubIndexListInfo.ListBean posts into list rows and runs the zan toggle over the
 * network. getView fills a cached ViewHolder from the bean at its position and re-attaches the
 * click listeners on every bind. Comment, avatar and group-name taps forward an id to the
 * OnPostsChildClickListener. A zan tap checks login, then the shared clickZan flag, then calls
 * zanTopic. On success, zanTopic either redraws the row through zanSetView, which then writes the
 * bean through setListZan and notifies the listener, or, if the row has been rebound to another
 * post, only updates the bean so the next bind shows it.
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnPostsChildClickListener;
import com.qualalia.android.xiaocheng.model.SubIndexListInfo;
import com.qualalia.android.xiaocheng.model.Zan;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The list is held by reference and its beans are changed in place by the zan paths, so the
 * caller's list and the one returned by zan() see the same counts.
 */
public class SubIndexListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced wholesale by refresh; getCount and every click listener read it afresh, so a null
     * list makes getCount throw.
     */
    private List<SubIndexListInfo.ListBean> listInfos;
    /**
     * Set to true when a zan request starts and back to false in either callback; it is one flag
     * for the whole adapter, so while any request is pending, a zan tap on any row only shows a
     * toast.
     */
    private boolean clickZan = false;
    private OnPostsChildClickListener onChildClickListener;

    public SubIndexListAdapter(Context context, List<SubIndexListInfo.ListBean> listInfos, OnPostsChildClickListener onChildClickListener) {
        this.context = context;
        this.listInfos = listInfos;
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Swaps the reference without copying and redraws visible rows; a zan reply still in flight
     * then falls to the bean-only update, because its captured bean is no longer at that index.
     */
    public void refresh(List<SubIndexListInfo.ListBean> listInfos) {
        this.listInfos = listInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return listInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across refresh or reordering.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A new row is inflated with a null parent, so the layout root's own layout_ attributes
        // are not applied. Each findViewById result is stored in the holder, and recycled rows
        // reuse it through the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sub_index_list_item, null);
            mHolder.linearTopic = (LinearLayout) convertView.findViewById(R.id.linear_topic);
            mHolder.relativeTopic = (RelativeLayout) convertView.findViewById(R.id.relative_topic);
            mHolder.imagePhoto = (CircleImageView) convertView.findViewById(R.id.image_photo);
            mHolder.nameTopic = (TextView) convertView.findViewById(R.id.text_name);
            mHolder.timeTopic = (TextView) convertView.findViewById(R.id.text_time);
            mHolder.valueTopic = (TextView) convertView.findViewById(R.id.text_from_value);
            mHolder.imageTopic1 = (ImageView) convertView.findViewById(R.id.image_topic_icon1);
            mHolder.imageTopic2 = (ImageView) convertView.findViewById(R.id.image_topic_icon2);
            mHolder.imageTopic3 = (ImageView) convertView.findViewById(R.id.image_topic_icon3);
            mHolder.contentTopic = (TextView) convertView.findViewById(R.id.text_content);
            mHolder.eyeTopic = (TextView) convertView.findViewById(R.id.text_eye);
            mHolder.zanTopic = (TextView) convertView.findViewById(R.id.text_zan);
            mHolder.commentTopic = (TextView) convertView.findViewById(R.id.text_item_posts_comment);
            mHolder.relativeEye = (RelativeLayout) convertView.findViewById(R.id.relative_eye);
            mHolder.relativeComment = (RelativeLayout) convertView.findViewById(R.id.relative_comments);
            mHolder.relativeZan = (RelativeLayout) convertView.findViewById(R.id.relative_zan);
            mHolder.linearIsTop = (LinearLayout) convertView.findViewById(R.id.ll_item_posts_top);

            convertView.setTag(mHolder);
        }else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        /** 帖子默认显示状态 */
        ImageLoadUtil.loadPosts(context, listInfos.get(position).getTx_pic(), mHolder.imagePhoto);
        mHolder.nameTopic.setText(listInfos.get(position).getUser_account());
        mHolder.contentTopic.setText(listInfos.get(position).getContent());
        mHolder.timeTopic.setText(listInfos.get(position).getCtime());
        mHolder.eyeTopic.setText(listInfos.get(position).getRead_num());
        mHolder.valueTopic.setText(listInfos.get(position).getGroup_name());

        // Counts arrive as strings and go through Integer.parseInt, so a null or non-numeric value
        // throws NumberFormatException during the bind. A count of zero or less shows the fixed
        // label instead: "3" shows "3", "0" shows "评论".
        if (Integer.parseInt(listInfos.get(position).getComment_num()) > 0){
            mHolder.commentTopic.setText(listInfos.get(position).getComment_num());
        }else{
            mHolder.commentTopic.setText("评论");
        }
        // Zero shows the label "赞"; zanSetView relies on that label meaning a count of zero when
        // it steps the number up or down.
        if (Integer.parseInt(listInfos.get(position).getZan()) > 0){
            mHolder.zanTopic.setText(listInfos.get(position).getZan());
        }else{
            mHolder.zanTopic.setText("赞");
        }

        Drawable drawable;
        // equals is called on the value itself, so a null sex throws; any value other than "1",
        // such as "2" or "", gets the sex_women icon.
        if (listInfos.get(position).getSex().equals("1")){
            drawable = context.getResources().getDrawable(R.mipmap.sex_man);
            mHolder.nameTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }else{
            drawable = context.getResources().getDrawable(R.mipmap.sex_women);
            mHolder.nameTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        // Icon, color and tag are set in both branches so that a recycled row never keeps the
        // previous post's zan look.
        if (listInfos.get(position).getIs_zan().equals("1")){
            drawable = context.getResources().getDrawable(R.mipmap.zan_yes);
            mHolder.zanTopic.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mHolder.zanTopic.setTextColor(context.getResources().getColor(R.color.text_red));
            mHolder.zanTopic.setTag(true);
        }else{
            drawable = context.getResources().getDrawable(R.mipmap.zan_no);
            mHolder.zanTopic.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mHolder.zanTopic.setTag(false);
            mHolder.zanTopic.setTextColor(context.getResources().getColor(R.color.text_gray));
        }

        List<String> picturesList = listInfos.get(position).getPictures();
        // With a null pictures list, all thumbnails are hidden.
        if (picturesList != null){
            // Every case sets all three visibilities for the same recycling reason. More than
            // three pictures fall to default and only the first three show, so five pictures load
            // indexes 0 to 2. Each address passes through StrUtil.replaceStr with "200x200" before
            // loading.
            switch (picturesList.size()){
                case 1:
                    mHolder.imageTopic1.setVisibility(View.VISIBLE);
                    mHolder.imageTopic2.setVisibility(View.GONE);
                    mHolder.imageTopic3.setVisibility(View.GONE);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(0),"200x200"), mHolder.imageTopic1);
                    break;
                case 2:
                    mHolder.imageTopic1.setVisibility(View.VISIBLE);
                    mHolder.imageTopic2.setVisibility(View.VISIBLE);
                    mHolder.imageTopic3.setVisibility(View.GONE);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(0),"200x200"), mHolder.imageTopic1);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(1),"200x200"), mHolder.imageTopic2);
                    break;
                case 3:
                    mHolder.imageTopic1.setVisibility(View.VISIBLE);
                    mHolder.imageTopic2.setVisibility(View.VISIBLE);
                    mHolder.imageTopic3.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(0),"200x200"), mHolder.imageTopic1);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(1),"200x200"), mHolder.imageTopic2);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(2),"200x200"), mHolder.imageTopic3);
                    break;
                // An empty list hides all three thumbnails, the same as a null list.
                case 0:
                    mHolder.imageTopic1.setVisibility(View.GONE);
                    mHolder.imageTopic2.setVisibility(View.GONE);
                    mHolder.imageTopic3.setVisibility(View.GONE);
                    break;
                default:
                    mHolder.imageTopic1.setVisibility(View.VISIBLE);
                    mHolder.imageTopic2.setVisibility(View.VISIBLE);
                    mHolder.imageTopic3.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadPosts(context,  StrUtil.replaceStr(picturesList.get(0),"200x200"), mHolder.imageTopic1);
                    ImageLoadUtil.loadPosts(context,  StrUtil.replaceStr(picturesList.get(1),"200x200"), mHolder.imageTopic2);
                    ImageLoadUtil.loadPosts(context,  StrUtil.replaceStr(picturesList.get(2),"200x200"), mHolder.imageTopic3);
                    break;
            }
        }else{
            mHolder.imageTopic1.setVisibility(View.GONE);
            mHolder.imageTopic2.setVisibility(View.GONE);
            mHolder.imageTopic3.setVisibility(View.GONE);
        }



        // 帖子赞
        mHolder.relativeZan.setTag(listInfos.get(position));
        // The tag set just above holds this row's bean, which the zan success callback compares to
        // detect that the row was rebound. The listener captures position, so it is replaced on
        // every bind.
        mHolder.relativeZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A logged-out tap only opens login and leaves clickZan untouched.
                if (!MyApplication.isLogin) {
                    toLogin();
                }else{
                    if (clickZan){
                        ToastUtils.makeToast(context, "操纵太过频繁");
                    }else{
                        clickZan = true;
                        // v is the relativeZan container. zanSetView later looks up text_zan
                        // inside it, and the callback reads its tag.
                        zanTopic(v, listInfos.get(position).getId(), position);
                    }
                }
            }
        });

        // 点击进入评论页面
        mHolder.relativeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured at bind time, so the size check skips the call if refresh
                // has since shortened the list. is_pub is parsed to an int, and a non-numeric
                // value throws.
                if (listInfos != null && listInfos.size() > position) {
                    onChildClickListener.onClick(v,listInfos.get(position).getId(), Integer.parseInt(listInfos.get(position).getIs_pub()), position,listInfos.get(position).getUser_id());
                }
            }
        });
        // 点击进入查看用户信息页面
        mHolder.imagePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listInfos != null && listInfos.size() > position) {
                    // Same call shape as the comment tap, but the second argument is the poster's
                    // user id rather than the post id.
                    onChildClickListener.onClick(v, listInfos.get(position).getUser_id(), Integer.parseInt(listInfos.get(position).getIs_pub()), position,listInfos.get(position).getUser_id());
                }
            }
        });

        mHolder.valueTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listInfos != null && listInfos.size() > position) {
                    // Here the second argument is the group id; the listener tells the three taps
                    // apart by the view passed in.
                    onChildClickListener.onClick(v,listInfos.get(position).getGroup_id(), Integer.parseInt(listInfos.get(position).getIs_pub()), position,listInfos.get(position).getUser_id());
                }
            }
        });
        return convertView;
    }

    /**
     * Opens LoginActivity from the adapter's context; no result is awaited, so the zan tap is not
     * repeated after login.
     */
    public void toLogin(){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    //赞主题
    public void zanTopic(final View view, String postsID, final int position) {

        // Common parameters from AppUtils.getParams plus the post id under "id".
        RequestParams param = AppUtils.getParams(context);
        param.put("id", postsID);
        // The bean is captured now so that the reply can check whether position still holds the
        // same object after a refresh.
        final SubIndexListInfo.ListBean item = listInfos.get(position);

        NetworkManager.zanTopic(context, param, new CallBack.CommonCallback<Zan>(){

            @Override
            public void onSuccess(Zan data) {
                // The flag is cleared before the null check, so an empty reply still unlocks
                // further taps.
                clickZan = false;
                if (data != null){
                    // The row is redrawn only if the clicked container still carries this bean,
                    // the index still exists, and that index still holds the same bean object;
                    // otherwise only the bean is updated.
                    if (view.getTag() == item && listInfos.size() > position && listInfos.get(position) == item){
                        zanSetView(view, position, data.getType());
                    }else{
                        // Bean-only path: type 0 lowers the count but not below zero, and any
                        // other type raises it. From "4", type 0 gives "3" and type 1 gives "5";
                        // from "0", type 0 stays "0".
                        int zanNumber = Integer.parseInt(item.getZan());
                        item.setIs_zan(Integer.toString(data.getType()));
                        item.setZan(Integer.toString(data.getType() == 0 ? Math.max(0, zanNumber - 1) : zanNumber + 1));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure shows the server message, resets the flag and changes neither the view
                // nor the bean.
                ToastUtils.makeToast(context, msg);
                clickZan = false;
            }

        });
    }

    //赞帖改变赞样式
    public void zanSetView(View view, int position, int type) {
        Drawable drawable;
        // If the passed view has no text_zan child, only the failure toast shows; the bean and the
        // listener are left untouched, and clickZan has already been cleared.
        TextView zan = (TextView) view.findViewById(R.id.text_zan);
        if (zan != null) {
            int zanNumber = 0;

            if (type == 0) {

                drawable = context.getResources().getDrawable(R.mipmap.zan_no);
                zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                if (!zan.getText().toString().equals("赞")) {
                    if (zan.getText().toString().equals("1")) {
                        zan.setText("赞");
                        zanNumber = 0;
                    } else {
                        zanNumber = Integer.parseInt(zan.getText().toString()) - 1;
                        zan.setText(String.valueOf(zanNumber));
                    }
                }

                zan.setTextColor(context.getResources().getColor(R.color.text_gray));
            } else {

                if (zan.getText().toString().equals("赞")) {
                    zan.setText("1");
                    zanNumber = 1;
                } else {
                    zanNumber = Integer.parseInt(zan.getText().toString()) + 1;
                    zan.setText(String.valueOf(zanNumber));
                }

                zan.setTextColor(context.getResources().getColor(R.color.text_red));
                drawable = context.getResources().getDrawable(R.mipmap.zan_yes);
                zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            setListZan(position, Integer.toString(type), Integer.toString(zanNumber));
            // Reuses the child-click callback to report the result: the id is empty and the int
            // argument carries type rather than is_pub.
            onChildClickListener.onClick(view, "", type, position,listInfos.get(position).getUser_id());
        } else {
            ToastUtils.makeToast(context, "操作失败");
        }
    }
    /**
     * Writes both zan fields on the bean at po; po must be a valid index.
     */
    public void setListZan(int po, String isZan, String zanNumber ){
        listInfos.get(po).setIs_zan(isZan);
        listInfos.get(po).setZan(zanNumber);
    }

    /**
     * Returns the live list itself, including every zan change made by this adapter.
     */
    public List<SubIndexListInfo.ListBean> zan(){
        return listInfos;
    }

    /**
     * Holds the child views found once when a row is inflated; getView stores it as the row's tag.
     */
    class ViewHolder {

        private LinearLayout linearTopic;
        private RelativeLayout relativeTopic;
        private CircleImageView imagePhoto;
        private TextView nameTopic;
        private TextView timeTopic;
        private TextView valueTopic;

        private ImageView imageTopic1;
        private ImageView imageTopic2;
        private ImageView imageTopic3;

        private TextView contentTopic;

        private TextView eyeTopic;
        private TextView zanTopic;
        private TextView commentTopic;

        private RelativeLayout relativeEye;
        private RelativeLayout relativeComment;
        private RelativeLayout relativeZan;
        private LinearLayout linearIsTop;
    }

}
