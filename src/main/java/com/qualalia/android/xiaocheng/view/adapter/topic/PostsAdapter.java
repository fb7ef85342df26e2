/*
 * Binds a list of post items to recycled list rows showing avatar, name, gender icon, time, text,
 * read, comment and like counts, a pinned marker and up to three thumbnails. getView builds or
 * reuses a row through a ViewHolder kept in the row's tag, fills it from the item at that position
 * and attaches click handlers. Comment, avatar and source taps go to the
 * OnPostsChildClickListener. A like tap either opens login or calls zanTopic, which on success
 * updates the visible row through zanSetView or only the item. One clickZan flag shared by all
 * rows allows one like request at a time, and refresh swaps the list that every handler reads.
 */
package com.qualalia.android.xiaocheng.view.adapter.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnPostsChildClickListener;
import com.qualalia.android.xiaocheng.model.PostsList.ListBean;
import com.qualalia.android.xiaocheng.model.Zan;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.MyBaseAdapter;
import com.loopj.android.http.RequestParams;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 帖子首页列表适配器
 *
 */
public class PostsAdapter extends MyBaseAdapter<ListBean> {

    /**
     * Receives comment, avatar, source and finished like events, each with an id string, an int
     * flag, the position and the author's user id.
     */
    private OnPostsChildClickListener onChildClickListener;//item中的子控件点击事件
    private Context context;
    /**
     * Same reference given to the superclass. refresh replaces it, and like results are written
     * into its items.
     */
    private List<ListBean> list;

    /**
     * 构造函数
     *
     * @param list                 数据源
     * @param context              上下文
     * @param onChildClickListener 点击事件回调，处理业务所需参数，均从此回调中取得
     */
    public PostsAdapter(List<ListBean> list, Context context, OnPostsChildClickListener onChildClickListener) {
        super(list);
        this.list = list;
        this.context = context;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // child views are looked up once into a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sub_index_list_item, parent, false);
            ViewHolder mHolder = new ViewHolder();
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
            mHolder.isTop = (LinearLayout) convertView.findViewById(R.id.ll_item_posts_top);
            mHolder.from = (TextView) convertView.findViewById(R.id.text_from);

            convertView.setTag(mHolder);
            // AutoUtils scaling runs only on newly inflated rows, so recycled rows keep the sizes
            // set at inflation.
            AutoUtils.autoSize(convertView);
        }
        // From here on, new and recycled rows are rebound in full, because a recycled row still
        // shows the previous item's values.
        ViewHolder mHolder = (ViewHolder) convertView.getTag();
        final ListBean postsList = list.get(position);


        // The source line is hidden for every row in this list.
        mHolder.from.setVisibility(View.GONE);
        // Only the exact string "1" shows the pinned marker. getIs_top is dereferenced, so it must
        // not be null.
        if (postsList.getIs_top().equals("1")) {
            mHolder.isTop.setVisibility(View.VISIBLE);
        } else {
            mHolder.isTop.setVisibility(View.GONE);
        }
        ImageLoadUtil.loadIcon(context, postsList.getTx_pic(), mHolder.imagePhoto);
        mHolder.nameTopic.setText(postsList.getUser_account());
        mHolder.contentTopic.setText(postsList.getContent());
        mHolder.timeTopic.setText(postsList.getCtime());
        mHolder.eyeTopic.setText(String.valueOf(postsList.getRead_num()));
        // The comment count arrives as a string and must parse as an int. Zero or less shows the
        // label 评论 instead of a number.
        if (Integer.parseInt(postsList.getComment_num()) > 0) {
            mHolder.commentTopic.setText(String.valueOf(postsList.getComment_num()));
        } else {
            mHolder.commentTopic.setText("评论");
        }

        // A count above zero is shown as a number. Zero shows the label 赞, which zanSetView later
        // reads back as a count of zero.
        if (postsList.getZan() > 0) {
            mHolder.zanTopic.setText(String.valueOf(postsList.getZan()));
        } else {
            mHolder.zanTopic.setText("赞");
        }

        // A blank sex value sets no icon. 1 selects the man icon and any other number the women
        // icon, and a non-numeric value makes parseInt throw.
        if (!StrUtil.parseEmpty(postsList.getSex()).equals("")) {
            if (Integer.parseInt(postsList.getSex()) == 1) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.sex_man);
                mHolder.nameTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.sex_women);
                mHolder.nameTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }

        // Is_zan of 1 marks the post as liked by the current user: filled icon, red text and a
        // Boolean true tag on the count view. Any other value gives the empty icon, gray text and
        // false.
        if (postsList.getIs_zan() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.zan_yes);
            mHolder.zanTopic.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mHolder.zanTopic.setTextColor(context.getResources().getColor(R.color.text_red));
            mHolder.zanTopic.setTag(Boolean.valueOf(true));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.zan_no);
            mHolder.zanTopic.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mHolder.zanTopic.setTag(Boolean.valueOf(false));
            mHolder.zanTopic.setTextColor(context.getResources().getColor(R.color.text_gray));
        }

        List<String> picturesList = postsList.getPictures();
        // A list of n pictures shows the first n slots for n up to 3 and hides the rest. The
        // default case shows only the first three, so five pictures load indexes 0 to 2. A null or
        // empty list hides all three. Each URL is passed through StrUtil.replaceStr with "200x200"
        // before loading.
        if (picturesList != null) {
            switch (picturesList.size()) {
                case 0:
                    mHolder.imageTopic1.setVisibility(View.GONE);
                    mHolder.imageTopic2.setVisibility(View.GONE);
                    mHolder.imageTopic3.setVisibility(View.GONE);
                    break;
                case 1:
                    mHolder.imageTopic1.setVisibility(View.VISIBLE);
                    mHolder.imageTopic2.setVisibility(View.GONE);
                    mHolder.imageTopic3.setVisibility(View.GONE);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(0), "200x200"), mHolder.imageTopic1);
                    break;
                case 2:
                    mHolder.imageTopic1.setVisibility(View.VISIBLE);
                    mHolder.imageTopic2.setVisibility(View.VISIBLE);
                    mHolder.imageTopic3.setVisibility(View.GONE);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(0), "200x200"), mHolder.imageTopic1);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(1), "200x200"), mHolder.imageTopic2);
                    break;
                case 3:
                    mHolder.imageTopic1.setVisibility(View.VISIBLE);
                    mHolder.imageTopic2.setVisibility(View.VISIBLE);
                    mHolder.imageTopic3.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(0), "200x200"), mHolder.imageTopic1);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(1), "200x200"), mHolder.imageTopic2);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(2), "200x200"), mHolder.imageTopic3);
                    break;
                default:
                    mHolder.imageTopic1.setVisibility(View.VISIBLE);
                    mHolder.imageTopic2.setVisibility(View.VISIBLE);
                    mHolder.imageTopic3.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(0), "200x200"), mHolder.imageTopic1);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(1), "200x200"), mHolder.imageTopic2);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(2), "200x200"), mHolder.imageTopic3);
                    break;
            }
        } else {
            mHolder.imageTopic1.setVisibility(View.GONE);
            mHolder.imageTopic2.setVisibility(View.GONE);
            mHolder.imageTopic3.setVisibility(View.GONE);
        }

        // The tag records which item this row shows right now. zanTopic compares it on success to
        // tell whether the row was recycled for another post while the request ran.
        mHolder.relativeZan.setTag(postsList);
        mHolder.relativeZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!MyApplication.isLogin) {
                    toLogin();
                } else {
                    // clickZan is one flag for the whole adapter. While any like request is
                    // pending, a tap on any row only shows a toast.
                    if (clickZan == true) {
                        ToastUtils.makeToast(context, "操纵太过频繁");
                    } else {
                        clickZan = true;
                        // The post id is read from the list at tap time, using the position
                        // captured when the row was bound.
                        zanTopic(v, list.get(position).getId(), position);
                    }
                }
            }
        });

        mHolder.relativeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // position is fixed at bind time, but list is read at tap time. The size check
                // skips the callback if a refresh shortened the list. Is_pub must parse as an int.
                if (list != null && list.size() > position) {
                    onChildClickListener.onClick(v, list.get(position).getId(),
                            Integer.parseInt(list.get(position).getIs_pub()),
                            position,
                            list.get(position).getUser_id());
                }
            }
        });
        mHolder.imagePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() > position) {
                    onChildClickListener.onClick(v, list.get(position).getId(),
                            Integer.parseInt(list.get(position).getIs_pub()),
                            position,
                            list.get(position).getUser_id());
                }
            }
        });

        mHolder.valueTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() > position) {
                    // Unlike the comment and avatar handlers, the first id passed here is the
                    // author's user id, not the post id.
                    onChildClickListener.onClick(v, list.get(position).getUser_id(),
                            Integer.parseInt(list.get(position).getIs_pub()),
                            position,
                            list.get(position).getUser_id());
                }
            }
        });

        return convertView;
    }

    /**
     * 跳转到登录页面
     */
    public void toLogin() {
        // Called from the like handler when MyApplication.isLogin is false. No request is sent for
        // that tap.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set to true before a like request starts. It is reset in both onSuccess and onFailure,
     * including when the response data is null.
     */
    private boolean clickZan = false;

    /**
     * 赞
     */
    public void zanTopic(final View view, String postsID, final int position) {
        // The request carries the common params from AppUtils.getParams plus the post id. item is
        // captured now so the response can be matched to the same object even if the list changes
        // meanwhile.
        RequestParams param = AppUtils.getParams(context);
        param.put("id", postsID);
        final ListBean item = list.get(position);
        NetworkManager.zanTopic(context, param, new CallBack.CommonCallback<Zan>() {

            @Override
            public void onSuccess(Zan data) {
                clickZan = false;
                if (data != null) {
                    // The row is redrawn only if the clicked view still carries this item, the
                    // position is still in range and the list still holds this same object there.
                    // Otherwise only the item changes, and the new state appears when its row is
                    // next bound.
                    if (view.getTag() == item && list.size() > position && list.get(position) == item) {
                        zanSetView(view, position, data.getType());
                    } else {
                        item.setIs_zan(data.getType());
                        // Type 0 (unlike) lowers the stored count but never below zero, and any
                        // other type raises it. For example zan 3 becomes 2 or 4, and zan 0 with
                        // type 0 stays 0.
                        item.setZan(data.getType() == 0 ? Math.max(0, item.getZan() - 1) : item.getZan() + 1);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(context, msg);
                clickZan = false;
            }
        });
    }

    /**
     * 赞后改变view元素
     *
     * @param view 触发的布局
     * @param type 赞类型 0， 1=赞
     */

    public void zanSetView(View view, int position, int type) {
        // view is the clicked like container, so text_zan is looked up inside it. If it is absent,
        // nothing changes and a failure toast is shown.
        TextView zan = (TextView) view.findViewById(R.id.text_zan);
        // The new count comes from the text on screen, not from the item.
        int zanNumber = 0;
        if (zan != null) {
            if (type == 0) {
                zan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.zan_no), null, null, null);
                // Unlike: "1" turns into the label 赞 with count 0, and any other number drops by
                // one, e.g. "5" becomes "4". If the label is already shown, the count stays 0.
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
                // Like: the label 赞 becomes "1", and a number rises by one, e.g. "5" becomes "6".
                if (zan.getText().toString().equals("赞")) {
                    zan.setText("1");
                    zanNumber = 1;
                } else {
                    zanNumber = Integer.parseInt(zan.getText().toString()) + 1;
                    zan.setText(String.valueOf(zanNumber));
                }
                zan.setTextColor(context.getResources().getColor(R.color.text_red));
                zan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.zan_yes), null, null, null);
            }
            // The item is synced to what is on screen so a later rebind shows the same state. The
            // listener then gets an empty id, the type in the flag slot, the position and the
            // author's id.
            setListZan(position, type, zanNumber);
            onChildClickListener.onClick(view, "", type, position, list.get(position).getUser_id());
        } else {
            ToastUtils.makeToast(context, "操作失败");
        }
    }

    /**
     * 赞时改变集合中该项值
     *
     * @param po    点击的项
     * @param isZan 赞类型 0, 1=赞
     */
    public void setListZan(int po, int isZan, int zanNumber) {
        // Writes the like state and count into the item at po. po must be a valid index in the
        // current list.
        list.get(po).setIs_zan(isZan);
        list.get(po).setZan(zanNumber);
    }

    @Override
    public void refresh(List<ListBean> list) {
        // The local field is reassigned after the superclass call, so getView and the already
        // attached click handlers read the new list from then on.
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's current list itself, including any like changes written into its
     * items.
     */
    public List<ListBean> zan() {
        return list;
    }

    /**
     * Holds the child views found once per inflated row. It is stored as the row's tag and reused
     * when the row is recycled.
     */
    class ViewHolder {
        private LinearLayout linearTopic;//话题图片容器
        private RelativeLayout relativeTopic;
        private CircleImageView imagePhoto;//头像
        private TextView nameTopic;//姓名
        private TextView timeTopic;//时间
        private TextView valueTopic;//来自
        private ImageView imageTopic1;//话题图片1
        private ImageView imageTopic2;//话题图片2
        private ImageView imageTopic3;//话题图片3
        private TextView contentTopic;//文字内容
        private TextView eyeTopic;//查看数
        private TextView zanTopic;//点赞数
        private TextView commentTopic;//评论数
        private RelativeLayout relativeEye;//眼睛
        private RelativeLayout relativeComment;//评论
        private RelativeLayout relativeZan;//点赞
        private LinearLayout isTop;
        private TextView from;
    }
}
