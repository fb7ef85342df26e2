/*
 * Shows one forum post, fetched by the id passed in the starting intent, with its comment list,
 * pictures, a group advertisement and actions for like, share, comment, block, report and delete.
 * initData reads the id and a flag. Each onResume rebuilds the shared request params from that id
 * and reloads both the post, which arrives at this activity's own onSuccess and onFailure, and its
 * comments, so returning to the screen refreshes everything. A successful load stores postsDetail,
 * which most click paths and the share dialog check before acting, then requests the ad and fills
 * the views. The canClick and isClickBlack flags stop a second like or block request while one is
 * pending.
 */
package com.qualalia.android.xiaocheng.view.activity.topic;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.qualalia.android.xiaocheng.HomeBanner;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnDialogItemClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildLongClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnShareDeleteClickListener;
import com.qualalia.android.xiaocheng.model.PostsCommentList;
import com.qualalia.android.xiaocheng.model.PostsDetail;
import com.qualalia.android.xiaocheng.model.Zan;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AdUtil;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.topic.PictureAdapter;
import com.qualalia.android.xiaocheng.view.adapter.topic.PostsCommentAdapter;
import com.qualalia.android.xiaocheng.view.widget.CommentDialog;
import com.qualalia.android.xiaocheng.view.widget.CommentItemLongClickDialog;
import com.qualalia.android.xiaocheng.view.widget.DividerItemDecoration;
import com.qualalia.android.xiaocheng.view.widget.ListViewForScrollView;
import com.qualalia.android.xiaocheng.view.widget.MyRecycleView;
import com.qualalia.android.xiaocheng.view.widget.ShareDialog;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * className：帖子详情
 */
public class PostsDetailActivity extends BaseActivity implements CallBack.CommonCallback<PostsDetail> {


    @BindView(R.id.text_top_title)
    TextView title;

    @BindView(R.id.web_posts_detail)
    WebView webView;

    @BindView(R.id.image_posts_detail_zan)
    TextView zan;

    @BindView(R.id.lv_posts_detail)
    ListViewForScrollView listView;

    @BindView(R.id.text_posts_detail_topic_name)
    TextView topicName;

    @BindView(R.id.image_posts_detail_icon)
    CircleImageView icon;

    @BindView(R.id.text_posts_detail_name)
    TextView nickName;

    @BindView(R.id.image_posts_detail_sex)
    ImageView sex;

    @BindView(R.id.text_posts_detail_time)
    TextView time;

    @BindView(R.id.text_posts_detail_browse)
    TextView blBrowse;

    @BindView(R.id.text_posts_detail_content)
    TextView content;

    @BindView(R.id.text_posts_detail_location)
    TextView location;

    @BindView(R.id.lv_posts_detail_picture)
    MyRecycleView pictureListView;

    @BindView(R.id.text_no_comment)
    TextView noComment;

    @BindView(R.id.image_top_title_right)
    ImageView titleRight;

    @BindView(R.id.text_no_data_hint)
    TextView noDataHint;

    @BindView(R.id.rl_no_data)
    RelativeLayout noData;

    @BindView(R.id.scroll_posts_detail)
    ScrollView scrollView;

    @BindView(R.id.image_posts_detail_ad)
    ImageView ad;

    @BindView(R.id.text_ad_title)
    TextView titleAd;

    @BindView(R.id.relative_ad)
    RelativeLayout relativeAd;

    @BindView(R.id.text_posts_detail_title)
    TextView topicTitle;

    @BindView(R.id.loading)
    RelativeLayout loading;

    private PostsCommentAdapter adapter;

    private ArrayList<String> urlList;

    private ArrayList<String> thumbPics;

    private ShareDialog shareDialog;

    /**
     * Rebuilt in every onResume with the post id; getData, getPostsComment and zanPosts all reuse
     * it, so they depend on onResume having run.
     */
    private RequestParams params;

    /**
     * Null until the first successful post load; the share, more and avatar actions do nothing
     * while it is null.
     */
    private PostsDetail postsDetail;

    private PictureAdapter pictureAdapter;

    /**
     * The list handed to the comment adapter; liking a comment replaces it with what adapter.zan()
     * returns.
     */
    private List<PostsCommentList> list;

    private String id;

    /**
     * Null until an ad arrives; all three ad click targets are ignored while it is null.
     */
    private String adUrl;

    /**
     * False from the moment a like request is sent until its reply, so repeated taps send only one
     * request.
     */
    private boolean canClick = true;

    /**
     * Taken from the "flg" extra; when true, the comment dialog opens once after the first
     * successful load.
     */
    private boolean isComment = false;

    /**
     * False while a block request is in flight; both block paths check it, and addBlackList's
     * callbacks set it back to true.
     */
    private boolean isClickBlack = true;

    /**
     * Created on first use and reused, so each later showDialog call reconfigures the same
     * instance.
     */
    private CommentDialog dialog;

    private EditText commentsEdit;

    private CommentItemLongClickDialog commentDialog;

    private Platform.ShareParams shareParams;

    /**
     * A long press on a comment row opens that comment's action dialog for logged-in users; other
     * view ids are ignored.
     */
    OnItemChildLongClickListener onItemChildLongClickListener = new OnItemChildLongClickListener() {

        @Override
        public void onLongClick(View view, String uId, String id, int position) {
            if (!MyApplication.isLogin) {
                toLogin();
            } else {
                switch (view.getId()) {
                    case R.id.relative_comments:
                        showCommentDialog(uId, id, position);
                        break;
                }
            }
        }
    };

    OnItemChildClickListener onItemClickListener = new OnItemChildClickListener() {
        @Override
        public void onClick(View view, String uId, int position) {
            if (!MyApplication.isLogin) {
                toLogin();
            } else {
                switch (view.getId()) {
                    case R.id.image_item_comment_icon:
                        Intent intent = new Intent(PostsDetailActivity.this, PersonalHomeActivity.class);
                        intent.putExtra("userId", uId);
                        startActivity(intent);
                        break;

                    // Blocks the comment's author with type "3"; after the request succeeds,
                    // addBlackList reloads the comments.
                    case R.id.text_shield_comments:
                        if (isClickBlack) {
                            addBlackList(uId, "3");
                            isClickBlack = false;
                        }
                        break;

                    case R.id.text_item_comment_zan:
                        // The adapter handles the comment like itself, and its returned list
                        // replaces the activity's copy.
                        list = adapter.zan();
                        break;

                    case R.id.text_item_comment_reply:
                        showDialog(uId);
                        break;

                    default:
                        break;
                }

            }
        }
    };


    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            for (int i = 0; i < urlList.size(); i++) {
                if (Util.isOnMainThread()) {
                    Glide.with(getApplicationContext())
                            .load(urlList.get(i))
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(final Bitmap bitmap, GlideAnimation glideAnimation) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    }).start();
                                }
                            });
                }
            }
            return false;
        }
    });

    @Override
    public int initContentView() {
        return R.layout.posts_detail_activity;
    }

    @Override
    public void initView() {
        // The loading view stays up until onSuccess or one of the onFailure branches dismisses it.
        showLoading();

        title.setText("详情");
        topicName.setFocusable(true);
        topicName.setFocusableInTouchMode(true);
        topicName.requestFocus();
        titleRight.setImageResource(R.mipmap.more_white);
        titleRight.setVisibility(View.VISIBLE);

        // The list and the adapter are made empty before any data arrives; getPostsComment later
        // fills them through refresh.
        list = new ArrayList<>();

        adapter = new PostsCommentAdapter(this, list, onItemClickListener, onItemChildLongClickListener, "1");

        listView.setAdapter(adapter);

        // Both picture lists start empty so that size() reads work even when the post has no
        // pictures.
        urlList = new ArrayList<>();

        thumbPics = new ArrayList<>();

        pictureListView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.line_white_divider));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent the screen closes and id stays null.
        if (intent == null) {
            finish();
        } else {
            isComment = intent.getBooleanExtra("flg", false);
            id = intent.getStringExtra("id");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fresh params on each resume, so the post and its comments are reloaded every time the
        // screen returns to the front.
        params = AppUtils.getParams(this);
        params.put("id", id);
        getData();
    }

    private void getData() {
        // The post and its comments are requested separately, and their results can arrive in
        // either order.
        NetworkManager.getPostsDetail(this, params, this);
        getPostsComment();
    }

    /**
     * Reports the post this screen shows, using the activity's id, and shows the server's result
     * as a toast.
     */
    public void reportPosts() {
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        NetworkManager.reportPosts(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(PostsDetailActivity.this, "举报成功");
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(PostsDetailActivity.this, msg);
            }
        });
    }

    /**
     * A new dialog is built for each comment tapped, with that comment's ids and text.
     */
    public void showCommentDialog(String uId, String pId, int position) {
        // A new dialog is built per long press. The ids given to its callback come from the
        // dialog; a reply uses the comment id as the reply target.
        commentDialog = new CommentItemLongClickDialog(this, new OnDialogItemClickListener() {

            @Override
            public void onClick(View v, String uId, String id, int position, String type, TextView textView) {

                switch (v.getId()) {
                    case R.id.text_reply_dialog:
                        showDialog(id);
                        commentDialog.dismiss();
                        break;

                    case R.id.text_copy_dialog:
                        if (!ViewUtils.isEmpty(textView)) {
                            AppUtils.copy(PostsDetailActivity.this, textView.getText().toString());
                        }
                        ToastUtils.makeToast(PostsDetailActivity.this, "复制成功");
                        commentDialog.dismiss();
                        break;

                    case R.id.text_shield_dialog:
                        if (isClickBlack) {
                            addBlackList(uId, type);
                            isClickBlack = false;
                        }
                        commentDialog.dismiss();
                        break;

                    case R.id.text_report_dialog:
                        reportPosts();
                        commentDialog.dismiss();
                        break;

                    // The dialog is dismissed in deleteComments' callback, not here.
                    case R.id.text_delete:
                        deleteComments(id);
                        break;

                    case R.id.text_cancel_dialog:
                        commentDialog.dismiss();
                        break;
                }
            }
        }, uId, pId, position, "3", adapter.getItem(position).getContent());
        commentDialog.show();
    }

    /**
     * Asks for the ad of the post's group with a fixed id of 1 and requests page 1; only the first
     * banner returned is shown.
     */
    public void getAd(String id) {
        RequestParams params = AppUtils.getParams(this);
        params.put("id", 1);
        params.put("group_id", id);

        NetworkManager.getAd(this, params, new CallBack.ListCallback<ArrayList<HomeBanner>>() {
            @Override
            public void onSuccess(ArrayList<HomeBanner> data, int totalNum, int currentPage) {
                if (data != null && data.size() > 0) {
                    relativeAd.setVisibility(View.VISIBLE);
                    adUrl = data.get(0).getAd_url();
                    titleAd.setText(data.get(0).getAd_name());
                    ImageLoadUtil.loadAdvert(PostsDetailActivity.this, data.get(0).getAd_pic(), ad);
                } else {
                    ad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                ad.setVisibility(View.GONE);
            }
        }, 1);

    }

    public void setPictureAdapter() {
        // Chooses the number of grid columns from the picture count: 1 picture gives 1 column, 2
        // or 4 give 2 (four make a 2×2 grid), and any other count gives 3. For example, 5 pictures
        // give 3 columns over two rows.
        int count = 3;
        if (urlList.size() == 1) {
            count = 1;
        } else if (urlList.size() == 2 || urlList.size() == 4) {
            count = 2;
        }
        // The second argument is StaggeredGridLayoutManager's vertical orientation.
        pictureListView.setLayoutManager(new StaggeredGridLayoutManager(count, 1));
        // cancel any touch sequence in progress on the picture list
        pictureListView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // A new adapter is built each time, from the current urlList and thumbPics.
        pictureAdapter = new PictureAdapter(this, urlList, thumbPics);
        pictureListView.setAdapter(pictureAdapter);
    }

    /**
     * The dialog is built only once, so its id, block info and delete listener come from the first
     * load. The type passed in goes to isMyPosts on every call: 2 from the share button, and the
     * post's is_pub value from the title-bar button.
     */
    public void showShareDialog(int type) {
        if (postsDetail == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setID(id);

            shareDialog.setBlackInfo(postsDetail.getUser_id(), "1");

            shareDialog.setDeleteListener(new OnShareDeleteClickListener() {
                @Override
                public void onClick(String id, int position) {
                    deletePosts(id);
                }
            });
            shareDialog.setType(1);
        }
        shareDialog.isMyPosts(type);
        setShareDialog();
    }

    public void setShareDialog() {
        // The dialog is shown only when the post carries share data; otherwise the call does
        // nothing visible.
        if (postsDetail != null) {
            PostsDetail.ShareBean shareBean = postsDetail.getShare();
            if (shareBean != null) {
                shareDialog.showDialog(shareBean.getTitle(), shareBean.getPic(), shareBean.getUrl(), shareBean.getDescription(), "2");
            }
        }
    }

    public void deletePosts(String id) {
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        NetworkManager.deletePosts(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(PostsDetailActivity.this, "删除成功");
                // RESULT_OK is set before finishing, so the activity that started this screen sees
                // a successful result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(PostsDetailActivity.this, msg);
            }
        });
    }

    @OnClick({R.id.image_ad_see_now, R.id.text_ad_title, R.id.image_posts_detail_ad, R.id.edit_posts_detail_comment, R.id.top_title_return, R.id.image_posts_detail_zan, R.id.text_posts_detail_share, R.id.text_posts_detail_more, R.id.image_top_title_right, R.id.image_posts_detail_icon, R.id.text_posts_detail_location, R.id.text_posts_detail_topic_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_ad_title:
            case R.id.image_ad_see_now:
            case R.id.image_posts_detail_ad:
                // The ad title, the see-now image and the ad image all open the same adUrl.
                if (adUrl != null)
                    AdUtil.clickAd(this, adUrl, 0);
                break;

            case R.id.edit_posts_detail_comment:
                if (!MyApplication.isLogin) {
                    toLogin();
                } else {
                    // An empty cid makes the comment dialog post a top-level comment, not a reply.
                    showDialog("");
                }
                break;

            case R.id.top_title_return:
                finish();
                break;

            case R.id.image_posts_detail_zan:
                if (!MyApplication.isLogin) {
                    toLogin();
                } else {
                    // The flag is cleared right after sending and is set back in both zanPosts
                    // callbacks.
                    if (canClick) {
                        zanPosts();
                        canClick = false;
                    }
                }
                break;

            case R.id.text_posts_detail_share:
                showShareDialog(2);
                break;

            case R.id.text_posts_detail_more:
                if (postsDetail != null) {
                    // Opens the post's group home screen and closes this one.
                    Intent intent = new Intent(this, TopicHomeActivity_01.class);
                    intent.putExtra("id", postsDetail.getGroup_id());
                    startActivity(intent);
                    finish();
                }
                break;

            case R.id.image_posts_detail_icon:
                if (!MyApplication.isLogin) {
                    toLogin();
                } else if (postsDetail != null) {
                    Intent in = new Intent(this, PersonalHomeActivity.class);
                    in.putExtra("userId", postsDetail.getUser_id());
                    startActivity(in);
                }
                break;

            case R.id.image_top_title_right:
                if (postsDetail != null) {
                    showShareDialog(postsDetail.getIs_pub());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccess(PostsDetail data) {
        dismissLoading();
        if (data != null) {
            postsDetail = data;
            getAd(data.getGroup_id());
            setView();
            // Reset after use, so later resumes do not reopen the dialog.
            if (isComment) {
                showDialog("");
                isComment = false;
            }
        } else {
            noDataHint.setText("网络不给力");
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String msg) {
        // There are three outcomes. When offline, the screen shows a disconnected message. When
        // online and the server returns its post-missing message, it shows a deleted-post state.
        // Any other error shows a reload view whose button calls getData again with the current
        // params.
        if (AppUtils.isNetworkAvailable(this)) {
            // parseEmpty is applied first so a null msg is handled before equals is called on it.
            if (!StrUtil.parseEmpty(msg).equals("") && msg.equals("帖子不存在")) {
                dismissLoading();
                noDataHint.setText("帖子不存在或者被删除");
                noData.setVisibility(View.VISIBLE);
            } else {
                showReloading(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getData();
                    }
                });
            }
        } else {
            dismissLoading();
            noDataHint.setText("网络已断开");
            noData.setVisibility(View.VISIBLE);
        }

    }

    public void setView() {
        // The tag stores the liked state as a Boolean; zanPosts reads it to decide whether the
        // reply means like or unlike.
        if (postsDetail.getIs_zan() == 0) {
            zan.setTag(false);
            zan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zan_no), null, null, null);
        } else {
            zan.setTag(true);
            zan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zan_yes), null, null, null);
        }
        // A count of zero shows the text placeholder instead of "0"; zan() and cancelZan() treat
        // that placeholder as zero.
        if (postsDetail.getZan() == 0) {
            zan.setText("赞");
        } else {
            zan.setText(postsDetail.getZan() + "");
        }

        topicName.setText(postsDetail.getGroup_name());
        ImageLoadUtil.loadIcon(getApplicationContext(), postsDetail.getTx_pic(), icon);
        nickName.setText(postsDetail.getUser_account());
        time.setText(postsDetail.getCtime());
        blBrowse.setText(postsDetail.getRead_num());
        topicTitle.setText(postsDetail.getTitle());
        content.setText(postsDetail.getContent());
        if (postsDetail.getAddress() != null && !postsDetail.getAddress().equals("")) {
            location.setText(postsDetail.getAddress());
        } else {
            location.setVisibility(View.GONE);
        }

        // The picture lists are replaced only when the post has pictures; otherwise they keep
        // their earlier contents.
        if (postsDetail.getPictures() != null && postsDetail.getPictures().size() > 0) {
            urlList = postsDetail.getPictures();
            thumbPics = postsDetail.getThumb_pics();
            handler.sendEmptyMessage(1);
            setPictureAdapter();
        }

    }

    /**
     * Always asks for page 1 with the shared params. Any non-empty result replaces the adapter's
     * contents.
     */
    public void getPostsComment() {
        NetworkManager.getPostsCommentList(this, params, new CallBack.ListCallback<ArrayList<PostsCommentList>>() {
            @Override
            public void onSuccess(ArrayList<PostsCommentList> data, int totalNum, int currentPage) {
                if (data != null && data.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    noComment.setVisibility(View.GONE);
                    adapter.refresh(data);
                } else {
                    // An empty first page switches to the no-comment hint and clears the adapter.
                    if (currentPage == 1) {
                        noComment.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        adapter.refresh(data);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                noComment.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }, 1);


    }

    /**
     * The same request toggles the like. On success the count is changed locally from the stored
     * tag rather than from the returned data, and RESULT_OK is set for the caller.
     */
    public void zanPosts() {
        NetworkManager.zanTopic(this, params, new CallBack.CommonCallback<Zan>() {
            @Override
            public void onSuccess(Zan data) {
                setResult(RESULT_OK);
                canClick = true;
                // With no tag yet (the post was never shown) the display is left unchanged.
                if (zan.getTag() != null)
                    if ((boolean) zan.getTag()) {
                        cancelZan();
                    } else {
                        zan();
                    }
            }

            @Override
            public void onFailure(String msg) {
                canClick = true;
                ToastUtils.makeToast(PostsDetailActivity.this, msg);
            }
        });
    }

    /**
     * Adds one to the shown count: the placeholder becomes "1", and "12" becomes "13". The text
     * must be the placeholder or a decimal number for parseInt to succeed.
     */
    public void zan() {
        zan.setTag(true);

        if (zan.getText().toString().equals("赞")) {
            zan.setText("1");
        } else {
            int i = Integer.parseInt(zan.getText().toString()) + 1;
            zan.setText(String.valueOf(i));
        }
        zan.setTextColor(getResources().getColor(R.color.text_red));
        zan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zan_yes), null, null, null);
    }

    /**
     * Subtracts one from the shown count: "1" goes back to the placeholder, "13" becomes "12", and
     * the placeholder itself is left alone.
     */
    public void cancelZan() {
        zan.setTag(false);
        zan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zan_no), null, null, null);
        if (!zan.getText().toString().equals("赞")) {
            if (zan.getText().toString().equals("1")) {
                zan.setText("赞");
            } else {
                int i = Integer.parseInt(zan.getText().toString()) - 1;
                zan.setText(String.valueOf(i));
            }
        }
        zan.setTextColor(getResources().getColor(R.color.text_gray));
    }

    /**
     * cid is empty for a comment on the post or a comment id for a reply. When the dialog closes,
     * its trimmed text is saved under the same "topic_" key given to setKey.
     */
    public void showDialog(String cid) {
        if (dialog == null)
            dialog = new CommentDialog(this);
        dialog.showDialog(cid);
        dialog.setKey("topic_" + id, onCommentClickListener);
        final EditText editText = dialog.getEditText();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                String comment = editText.getText().toString().trim();
                StrUtil.saveComment(PostsDetailActivity.this, "topic_" + PostsDetailActivity.this.id, comment);
                dialog.onDismiss();
            }
        });
    }

    CommentDialog.OnCommentClickListener onCommentClickListener = new CommentDialog.OnCommentClickListener() {
        @Override
        public void OnClick(View v, String comment, String cid) {
            comment(comment, cid);
        }
    };

    /**
     * On success the comment list is reloaded from page 1 so that the new comment appears.
     */
    public void comment(String content, String cid) {

        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        params.put("content", content);
        params.put("cid", cid);

        NetworkManager.postsComment(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                getPostsComment();
                ToastUtils.makeToast(PostsDetailActivity.this, "评论成功");

            }

            @Override
            public void onFailure(String msg) {
                if (!StrUtil.isEmpty(msg)) {
                    ToastUtils.makeToast(PostsDetailActivity.this, msg);
                }
            }
        });
    }

    public void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the success data as a JSON string. An errcode of 0 shows the server message and, for
     * type "3", reloads the comments. An errcode of 2 shows the server message. Any other code
     * shows a generic block-failed toast.
     */
    public void addBlackList(String blackUid, final String typeId) {

        RequestParams params = AppUtils.getParams(this);
        params.add("black_uid", blackUid);
        params.add("type", typeId);

        NetworkManager.setBlackList(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                String str = new String(data.toString());
                JSONObject object = null;
                try {
                    object = new JSONObject(str);
                    int errcode = object.getInt("errcode");
                    String errmsg = object.getString("errmsg");
                    if (errcode == 0) {
                        ToastUtils.makeToast(PostsDetailActivity.this, errmsg);
                        if (typeId.equals("3")) {
                            getPostsComment();
                        }
                    } else if (errcode == 2) {
                        ToastUtils.makeToast(PostsDetailActivity.this, errmsg);
                    } else {
                        ToastUtils.makeToast(PostsDetailActivity.this, "屏蔽失败");
                    }
                    isClickBlack = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(PostsDetailActivity.this, "屏蔽失败");
                isClickBlack = true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < urlList.size(); i++) {
                }
            }
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * On success the dialog is closed and the comments are reloaded. On failure the dialog is
     * closed only when there is a message to show.
     */
    private void deleteComments(String id) {
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        NetworkManager.delcommentPost(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(PostsDetailActivity.this, "删除成功");
                commentDialog.dismiss();
                getPostsComment();
            }

            @Override
            public void onFailure(String msg) {
                if (!StrUtil.isEmpty(msg)) {
                    ToastUtils.makeToast(PostsDetailActivity.this, msg);
                    commentDialog.dismiss();
                }
            }
        });
    }

}
