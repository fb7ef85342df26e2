/*
 * Binds a list of PersonalPostsInfo posts into list rows. Each row shows the author's avatar, name
 * and sex icon, the time, group, content, read count, like count and up to three picture
 * thumbnails. Each row's child views are cached in a ViewHolder kept on the recycled view's tag.
 * Taps on the comment area, avatar and group label go to the OnPostsChildClickListener. A tap on
 * the like area opens login when no user is logged in; otherwise it sends a like request through
 * NetworkManager, whose response updates the label via zanSetView, writes the new state back with
 * setListZan and notifies the listener.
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
import com.qualalia.android.xiaocheng.model.PersonalPostsInfo;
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
 * 话题adapter
 */
public class PersonalPostsAdapter extends MyBaseAdapter<PersonalPostsInfo> {

    /**
     * The same list handed to the base adapter. refresh swaps both references, so getView, the
     * click handlers and the like callbacks read the list most recently passed in.
     */
    private List<PersonalPostsInfo> list;
    private Context context;
    private OnPostsChildClickListener onChildClickListener;
    /**
     * One flag for the whole adapter, not per row. It is set before a like request and cleared in
     * both callbacks, so while any request is pending, a tap on any row's like area only shows a
     * toast.
     */
    private boolean clickZan = false;

    public PersonalPostsAdapter(List<PersonalPostsInfo> list, Context context, OnPostsChildClickListener onChild) {
        super(list);
        this.list = list;
        this.context = context;
        onChildClickListener = onChild;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no view to recycle. Its child lookups are
        // cached in a ViewHolder on the tag, and AutoUtils.autoSize runs once per inflated view
        // rather than on every bind.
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
            convertView.setTag(mHolder);
            AutoUtils.autoSize(convertView);
        }
        final ViewHolder mHolder = (ViewHolder) convertView.getTag();
        PersonalPostsInfo postsList = list.get(position);


        // Rows for null entries skip all binding and listener setup.
        if (postsList != null) {
            ImageLoadUtil.loadIcon(context, postsList.getTx_pic(), mHolder.imagePhoto);
            mHolder.nameTopic.setText(postsList.getUser_account());
            mHolder.contentTopic.setText(postsList.getContent());
            mHolder.timeTopic.setText(postsList.getCtime());
            mHolder.eyeTopic.setText(String.valueOf(postsList.getRead_num()));
            mHolder.valueTopic.setText(postsList.getGroup_name());

            // The count is shown only when getZan() is positive; otherwise the label reads "赞"
            // and zanSetView relies on that text to mean zero likes.
            if (postsList.getZan() > 0) {
                mHolder.zanTopic.setText(String.valueOf(postsList.getZan()));
            } else {
                mHolder.zanTopic.setText("赞");
            }

            // The sex icon is set only for a non-empty value: 1 picks the male icon and any other
            // number the female one. The value goes through Integer.parseInt, so it must be
            // numeric.
            if (!StrUtil.parseEmpty(postsList.getSex()).equals(""))
                if (Integer.parseInt(postsList.getSex()) == 1) {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.sex_man);
                    mHolder.nameTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.sex_women);
                    mHolder.nameTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }

            // An is_zan of 1 marks a post the user has liked and gets red text and the filled
            // icon; any other value gets the gray style. The Boolean tag on the label records the
            // same state.
            if (postsList.getIs_zan() == 1) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.zan_yes);
                mHolder.zanTopic.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mHolder.zanTopic.setTextColor(context.getResources().getColor(R.color.text_red));
                mHolder.zanTopic.setTag(true);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.zan_no);
                mHolder.zanTopic.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mHolder.zanTopic.setTag(false);
                mHolder.zanTopic.setTextColor(context.getResources().getColor(R.color.text_gray));
            }

            // Posts with more than three pictures show only the first three thumbnails; a null
            // list hides all three image views.
            List<String> picturesList = postsList.getPictures();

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
                        // Each thumbnail URL passes through StrUtil.replaceStr with "200x200"
                        // before it is loaded into the fixed image views.
                        ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(0), "200x200"),
                                mHolder.imageTopic1);
                        break;
                    case 2:
                        mHolder.imageTopic1.setVisibility(View.VISIBLE);
                        mHolder.imageTopic2.setVisibility(View.VISIBLE);
                        mHolder.imageTopic3.setVisibility(View.GONE);
                        ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(0), "200x200"),
                                mHolder.imageTopic1);
                        ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(1), "200x200"),
                                mHolder.imageTopic2);
                        break;
                    case 3:
                        mHolder.imageTopic1.setVisibility(View.VISIBLE);
                        mHolder.imageTopic2.setVisibility(View.VISIBLE);
                        mHolder.imageTopic3.setVisibility(View.VISIBLE);
                        ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(0), "200x200"),
                                mHolder.imageTopic1);
                        ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(1), "200x200"),
                                mHolder.imageTopic2);
                        ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(2), "200x200"),
                                mHolder.imageTopic3);
                        break;
                    default:
                        mHolder.imageTopic1.setVisibility(View.VISIBLE);
                        mHolder.imageTopic2.setVisibility(View.VISIBLE);
                        mHolder.imageTopic3.setVisibility(View.VISIBLE);
                        ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(0), "200x200"),
                                mHolder.imageTopic1);
                        ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(1), "200x200"),
                                mHolder.imageTopic2);
                        ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(picturesList.get(2), "200x200"),
                                mHolder.imageTopic3);
                        break;
                }
            } else {
                mHolder.imageTopic1.setVisibility(View.GONE);
                mHolder.imageTopic2.setVisibility(View.GONE);
                mHolder.imageTopic3.setVisibility(View.GONE);
            }

            // The bound post is stored on the like area so the network callback can check, by
            // identity, that this recycled row still shows the same post when the response
            // arrives.
            mHolder.relativeZan.setTag(postsList);
            mHolder.relativeZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MyApplication.isLogin) {
                        toLogin();
                    } else {
                        if (clickZan) {
                            ToastUtils.makeToast(context, "操纵太过频繁");
                        } else {
                            clickZan = true;
                            // The post id is read from the list at click time. The like area
                            // itself is passed so the response can find the label inside it.
                            zanTopic(v, list.get(position).getId(), position);
                        }
                    }
                }
            });

            mHolder.relativeComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size check guards against refresh having swapped in a shorter list after
                    // this row was bound. is_pub is parsed to an int for the listener.
                    if (list != null && list.size() > position) {
                        onChildClickListener.onClick(v, list.get(position).getId(), Integer.parseInt(list
                                .get(position).getIs_pub()), position, list.get(position).getUser_id());
                    }
                }
            });

            mHolder.imagePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list != null && list.size() > position) {
                        onChildClickListener.onClick(v, list.get(position).getId(), Integer.parseInt(list
                                .get(position).getIs_pub()), position, list.get(position).getUser_id());
                    }
                }
            });

            mHolder.valueTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list != null && list.size() > position) {
                        // Unlike the other two handlers, the group label passes the author's user
                        // id as the first argument as well as the last.
                        onChildClickListener.onClick(v, list.get(position).getUser_id(), Integer.parseInt(list
                                .get(position).getIs_pub()), position, list.get(position).getUser_id());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Starts LoginActivity with the adapter's context; it is reached when a logged-out user taps
     * like.
     */
    public void toLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 赞
     */
    public void zanTopic(final View view, String postsID, final int position) {
        // The request parameters come from AppUtils.getParams, with the post id added under "id".
        // The item at position is captured now so the callback can tell whether the list or the
        // row changed while the request was in flight.
        RequestParams param = AppUtils.getParams(context);
        param.put("id", postsID);
        final PersonalPostsInfo item = list.get(position);

        NetworkManager.zanTopic(context, param, new CallBack.CommonCallback<Zan>() {
            @Override
            public void onSuccess(Zan data) {
                // The flag is cleared before the null check, so a null response still lets the
                // user tap again.
                clickZan = false;

                if (data != null) {
                    // The view is touched only if all three checks hold: the like area still
                    // carries this post as its tag, the position is still in range, and the list
                    // still holds the same object there. Otherwise only the model changes, and the
                    // next getView shows the right state.
                    if (view.getTag() == item && list.size() > position && list.get(position) == item) {
                        zanSetView(view, position, data.getType());
                    } else {
                        item.setIs_zan(data.getType());
                        // The stored count is adjusted without the view. With zan 3, type 0 gives
                        // 2 and type 1 gives 4; with zan 0, type 0 stays 0 because of Math.max.
                        item.setZan(data.getType() == 0 ? Math.max(0, item.getZan() - 1) : item.getZan() + 1);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // The server message is shown and the flag cleared so the user can retry.
                ToastUtils.makeToast(context, msg);
                clickZan = false;
            }
        });
    }

    /**
     * Updates the like label from its current text rather than from the model, with "赞" standing
     * for zero. For type 0 the count drops: "5" becomes "4", "1" becomes "赞", and "赞" stays with
     * zanNumber 0. For any other type it rises: "赞" becomes "1" and "5" becomes "6". A label that
     * is neither "赞" nor a number makes parseInt throw.
     */
    public void zanSetView(View view, int position, int type) {
        // The view passed in is the like area, so the search runs in its subtree. A null result
        // only shows a failure toast and leaves the model unchanged.
        TextView zan = (TextView) view.findViewById(R.id.text_zan);
        int zanNumber = 0;
        if (zan != null) {
            if (type == 0) {
                zan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.zan_no), null,
                        null, null);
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
                zan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.zan_yes),

                        null, null, null);
            }
            // The new state and count are written back so a rebound row shows the same values. The
            // listener then gets an empty id, with the new type as the third argument.
            setListZan(position, type, zanNumber);
            onChildClickListener.onClick(view, "", type, position, list.get(position).getUser_id());
        } else {
            ToastUtils.makeToast(context, "操作失败");
        }
    }

    /**
     * Overwrites is_zan and the like count of the post at po, which must be a valid index.
     */
    public void setListZan(int po, int isZan, int zanNumber) {
        list.get(po).setIs_zan(isZan);
        list.get(po).setZan(zanNumber);
    }

    @Override
    public void refresh(List<PersonalPostsInfo> list) {
        super.refresh(list);
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including like states and counts changed by setListZan.
     */
    public List<PersonalPostsInfo> zan() {
        return list;
    }

    /**
     * Cached child views of one row, stored as the convertView tag so recycled rows skip the
     * findViewById lookups.
     */
    class ViewHolder {
        private LinearLayout linearTopic;
        private RelativeLayout relativeTopic;
        private CircleImageView imagePhoto;
        private TextView nameTopic, timeTopic, valueTopic, contentTopic;
        private TextView eyeTopic, zanTopic, commentTopic;
        private ImageView imageTopic1, imageTopic2, imageTopic3;
        private RelativeLayout relativeEye, relativeZan, relativeComment;
    }
}
