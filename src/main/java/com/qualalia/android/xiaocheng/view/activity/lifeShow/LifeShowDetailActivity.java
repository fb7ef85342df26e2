/*
 * Shows one life-show post: initData reads the post id from the Intent and starts three
 * independent requests, for the post detail, the first page of comments and one ad, and each
 * callback fills its part of the screen when it returns. The detail result is stored in
 * postsDetail, which stays null until it arrives. Because of that, the avatar, share and title-bar
 * handlers check it before use. Likes, comments, blocks, reports and deletions are each a separate
 * request. Comment changes reload page one of the comment list. The flags canClick and
 * isClickBlack each allow only one like request or block request to be in flight at a time.
 */
package com.qualalia.android.xiaocheng.view.activity.lifeShow;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.qualalia.android.xiaocheng.HomeBanner;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnDialogItemClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildLongClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnShareDeleteClickListener;
import com.qualalia.android.xiaocheng.model.LifeShowDetail;
import com.qualalia.android.xiaocheng.model.PostsCommentList;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AdUtil;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.food.FoodActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.topic.LifeShowPictureAdapter;
import com.qualalia.android.xiaocheng.view.adapter.topic.PostsCommentAdapter;
import com.qualalia.android.xiaocheng.view.widget.CommentDialog;
import com.qualalia.android.xiaocheng.view.widget.CommentItemLongClickDialog;
import com.qualalia.android.xiaocheng.view.widget.DividerItemDecoration;
import com.qualalia.android.xiaocheng.view.widget.ListViewForScrollView;
import com.qualalia.android.xiaocheng.view.widget.ShareDialog;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日秀详情
 */

public class LifeShowDetailActivity extends BaseActivity implements CallBack.CommonCallback<LifeShowDetail> {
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
    RecyclerView pictureListView;
    @BindView(R.id.ll_posts_detail_more)
    LinearLayout more;//加载view
    @BindView(R.id.text_no_comment)
    TextView noComment;
    @BindView(R.id.image_top_title_right)
    ImageView titleRight;

    @BindView(R.id.text_no_data_hint)
    TextView noDataHint;//无数据hint
    @BindView(R.id.rl_no_data)
    RelativeLayout noData;
    @BindView(R.id.scroll_posts_detail)
    ScrollView scrollView;
    @BindView(R.id.image_posts_detail_ad)
    ImageView ad;
    @BindView(R.id.rl_posts_detail_user_info)
    RelativeLayout userInfo;
    @BindView(R.id.text_posts_detail_title)
    TextView topicTitle;
    @BindView(R.id.relative_ad)
    RelativeLayout relativeAd;
    @BindView(R.id.text_ad_title)
    TextView titleAd;//广告标题
    @BindView(R.id.video_play)
    JCVideoPlayerStandard video;

    @BindView(R.id.relative_video)
    RelativeLayout relativeVideo;
    @BindView(R.id.btn_all_comment)
    Button btnAllComment;

    /**
     * Post id taken from the Intent. It is sent with the detail, comment, like, report and share
     * requests and forms the draft key "lifeShow_" + id.
     */
    private String id;
    /**
     * Set only by onSuccess with non-null data. setView and the share and avatar handlers read it.
     */
    private LifeShowDetail postsDetail;

    private PostsCommentAdapter adapter;
    /**
     * Built once in initData for the detail request. Every other request builds its own
     * RequestParams.
     */
    private RequestParams params;
    /**
     * Handed to the comment adapter in initView. It is replaced by the adapter's result when a
     * comment is liked.
     */
    private List<PostsCommentList> list;//评论列表数据
    private LifeShowPictureAdapter pictureAdapter;
    /**
     * Starts empty. setView swaps it for the post's own picture list before the picture adapter is
     * built.
     */
    private ArrayList<String> urlList;
    private ArrayList<String> thumbPics;//缩略图
    private String adUrl;
    /**
     * Set to false when the like button sends a request and set back to true in both callbacks, so
     * taps during a pending request are ignored.
     */
    private boolean canClick = true;//是否可以点赞
    private ShareDialog shareDialog;
    private Platform.ShareParams shareParams;
    private CommentItemLongClickDialog commentDialog;
    /**
     * Set to false once a block request is sent and reset in its callbacks, so repeated taps send
     * only one request.
     */
    private   boolean isClickBlack = true;//是否可点击屏蔽


    @Override
    public int initContentView() {
        return R.layout.posts_detail_activity;
    }

    @Override
    public void initView() {
        // Layout, comment list, adapters and lists are prepared here. The comment and ad callbacks
        // started from initData use adapter, list and the bound views, so those must already
        // exist.
        title.setText("详情");
        // Makes the user info row focusable and gives it the initial focus.
        userInfo.setFocusable(true);
        userInfo.setFocusableInTouchMode(true);
        userInfo.requestFocus();
        topicTitle.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
        titleRight.setImageResource(R.mipmap.more_white);
        titleRight.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        // The adapter shares the list instance and receives both item listeners declared further
        // down. The last argument is passed as "2".
        adapter = new PostsCommentAdapter(this, list, onItemClickListener, onItemChildLongClickListener, "2");
        listView.setAdapter(adapter);
        urlList = new ArrayList<>();
        thumbPics = new ArrayList<>();
        // Only the divider is set here. The layout manager depends on the picture count and is set
        // later in setPictureAdapter.
        pictureListView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.line_white_divider));
        findSildFinish(R.id.sildfinishlayout, scrollView);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // With no Intent there is no post id to load, so the screen closes.
        if (intent == null) {
            finish();
        } else {
            // id may be null if the extra is missing. It is put into params and sent as it is.
            id = intent.getStringExtra("id");
            showLoading();
            params = AppUtils.getParams(this);
            params.put("id", id);
            getData();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The detail, comment and ad requests run independently, and their responses can arrive in any
     * order. Only the detail callback depends on postsDetail.
     */
    public void getData() {
        NetworkManager.getLifeShowDetail(this, params, this);
        getComment();
        getAd();
    }

    /**
     * 设置图片
     */
    public void setPictureAdapter() {
        // Column count follows the number of pictures. For example, 1 picture gives 1 column, 2 or
        // 4 give 2 (so 4 shows as a 2x2 grid), and 3, 5 or more give 3. setView calls this only
        // when the list is non-empty.
        int count;
        if (urlList.size() == 1) {
            count = 1;
        } else if (urlList.size() == 2 || urlList.size() == 4) {
            count = 2;
        } else {
            count = 3;
        }
        pictureListView.setLayoutManager(new StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL));// 设置RecyclerView 布局
        // A new adapter is built on each call from the current urlList and thumbPics.
        pictureAdapter = new LifeShowPictureAdapter(this, urlList, thumbPics);
        pictureListView.setAdapter(pictureAdapter);
    }

    /**
     * 设置WebView
     */
    public void initWeb() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置WebView属性，能够执行JavaScript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()
        webSettings.setBlockNetworkImage(false);//是否通过网络下载图片，false为下载，true为不下载
        webSettings.setBuiltInZoomControls(true);//是否显示缩放按钮
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setUseWideViewPort(true);// 使用宽视口
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setPluginState(WebSettings.PluginState.ON);// 启用插件
        //cache 缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setVerticalScrollBarEnabled(true); //垂直滚动条开启
    }

    /**
     * 获取评论
     */
    public void getComment() {
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        // Always asks for page 1. Reloading after a post, block or delete therefore shows the
        // newest first page.
        params.put("page", 1);
        NetworkManager.getLifeShowCommentList(this, params, new CallBack.ListCallback<ArrayList<PostsCommentList>>() {
            @Override
            public void onSuccess(ArrayList<PostsCommentList> data, int totalNum, int currentPage) {
                if (data != null && data.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    noComment.setVisibility(View.GONE);
                    adapter.refresh(data);
                    // Example: 10 or more returned comments show the "all comments" button, and 9
                    // hide it. The button opens LifeShowCommentActivity.
                    if(data.size() >= 10){
                        btnAllComment.setVisibility(View.VISIBLE);
                    }else {
                        btnAllComment.setVisibility(View.GONE);
                    }
                } else {
                    // An empty result clears the adapter only when it reports page 1.
                    if (currentPage == 1) {
                        noComment.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        adapter.refresh(data);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the list is hidden but the adapter keeps whatever it held before.
                noComment.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }, 1);
    }

    /**
     * 获取广告
     */
    public void getAd() {
        RequestParams params = AppUtils.getParams(this);
        // Requests ad slot 2, and only the first banner returned is used.
        params.put("id", 2);
        NetworkManager.getAd(this, params, new CallBack.ListCallback<ArrayList<HomeBanner>>() {
            @Override
            public void onSuccess(ArrayList<HomeBanner> data, int totalNum, int currentPage) {
                if (data != null && data.size() > 0) {
                    relativeAd.setVisibility(View.VISIBLE);
                    // adUrl stays null until this runs, so the ad click handlers do nothing before
                    // then.
                    adUrl = data.get(0).getAd_url();
                    titleAd.setText(data.get(0).getAd_name());
                    ImageLoadUtil.loadAdvert(LifeShowDetailActivity.this, data.get(0).getAd_pic(),
                            ad);
                } else {
                    // On an empty result only the image is hidden. relativeAd keeps its layout
                    // visibility.
                    ad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                ad.setVisibility(View.GONE);
            }
        }, 1);
    }

    /**
     * 跳转登录界面
     */
    public void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 删除帖子
     *
     * @param id
     */
    public void deletePosts(String id) {
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        NetworkManager.deleteLifeShow(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(LifeShowDetailActivity.this, "成功");
                // RESULT_OK tells the opening screen something changed before this one closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(LifeShowDetailActivity.this, msg);
            }
        });
    }

    /**
     * 点赞
     */
    public void zanPosts() {
        RequestParams params1 = AppUtils.getParams(this);
        params1.put("id", id);
        // The same request is used both to like and to unlike. The screen toggles only after the
        // server accepts it.
        NetworkManager.zanLifeShow(this, params1, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                setResult(RESULT_OK);
                canClick = true;
                // The tag is set by setView from is_zan. While it is null, which is before the
                // detail loads, a successful request changes nothing on screen.
                if (zan.getTag() != null) {
                    if ((boolean) zan.getTag()) {
                        cancelZan();
                    } else {
                        zan();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the button state and count are left as they were.
                canClick = true;
                ToastUtils.makeToast(LifeShowDetailActivity.this, msg);
            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancelZan() {
        zan.setTag(false);
        zan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zan_no), null, null, null);
        // "赞" stands for a count of zero. Example: "1" becomes "赞", "5" becomes "4", and "赞" stays
        // as it is. Any other text must parse as an integer.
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
     * 点赞
     */
    public void zan() {
        zan.setTag(true);
        // Example: "赞" becomes "1" and "7" becomes "8". The tag is set first, so the next
        // successful request unlikes.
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
     * 评论
     *
     * @param content
     * @param cid     评论的id
     */
    public void comment(String content, String cid) {
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        params.put("content", content);
        // cid is "" for a comment on the post itself (sent from the comment box) or a comment id
        // for a reply.
        params.put("cid", cid);
        NetworkManager.commentLifeShow(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                // After a comment is added, the first page is reloaded so the new comment appears.
                getComment();
                ToastUtils.makeToast(LifeShowDetailActivity.this, "评论成功");

            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(LifeShowDetailActivity.this, msg);
            }
        });
    }

    private CommentDialog dialog;
    /**
     * Passed to the comment dialog together with its draft key. Its send action goes through
     * comment().
     */
    CommentDialog.OnCommentClickListener onCommentClickListener = new CommentDialog.OnCommentClickListener() {
        @Override
        public void OnClick(View v, String comment, String cid) {
            comment(comment, cid);
        }
    };

    /**
     * 弹出回复框
     *
     * @param cid
     */
    public void showDialog(String cid) {

        // A single dialog is reused for all replies. Each call sets the target cid, the draft key
        // and a fresh dismiss listener that replaces the last one.
        if (dialog == null) {
            dialog = new CommentDialog(this);
        }
        dialog.showDialog(cid);
        dialog.setKey("lifeShow_"+id,onCommentClickListener);
        final EditText editText = dialog.getEditText();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // On dismiss, the trimmed text is saved under the same "lifeShow_" + id key passed
                // to setKey, so a closed draft is kept per post.
                String comment = editText.getText().toString().trim();
                StrUtil.saveComment(LifeShowDetailActivity.this,"lifeShow_"+id, comment);
                dialog.onDismiss();
            }
        });
    }

    /**
     * 显示长按弹窗
     *
     * @param uId
     * @param pId
     * @param position
     */
    public void showCommentDialog(String uId, String pId, int position) {
        // A new menu for each comment pressed, showing that comment's text for copying.
        commentDialog = new CommentItemLongClickDialog(this, new OnDialogItemClickListener() {
                @Override
                public void onClick(View v, String uId, String id, int position, String type, TextView textView) {
                    // Inside this listener, id is the listener's own parameter and shadows the
                    // field. Reply and delete therefore use the pressed comment's id, not the post
                    // id.
                    switch (v.getId()) {
                        case R.id.text_reply_dialog:
                            // A reply opens the shared comment dialog with the comment id as cid.
                            showDialog(id);
                            commentDialog.dismiss();
                            break;
                        case R.id.text_copy_dialog:
                            if (!ViewUtils.isEmpty(textView)) {
                                AppUtils.copy(LifeShowDetailActivity.this, textView.getText().toString());
                            }
                            ToastUtils.makeToast(LifeShowDetailActivity.this, "复制成功");
                            commentDialog.dismiss();
                            break;
                        case R.id.text_shield_dialog:
                            // Blocks the comment's author by uId, using the type the menu
                            // supplies. While an earlier block request is pending, the tap only
                            // closes the menu.
                            if (isClickBlack) {
                                addBlackList(uId, type);
                                isClickBlack =false;
                            }
                            commentDialog.dismiss();
                            break;
                        case R.id.text_report_dialog:
                            // Reports the post by the id field, whichever comment was
                            // long-pressed.
                            reportLifeShow();
                            commentDialog.dismiss();
                            break;
                        case R.id.text_delete:
                            // The menu stays open here. deleteComments closes it when the server
                            // answers.
                            deleteComments(id);
                            break;
                        case R.id.text_cancel_dialog:
                            commentDialog.dismiss();
                            break;
                    }
                }
            }, uId, pId, position, "3", adapter.getItem(position).getContent());
        // The "3" passed above is the type that the menu hands back to onClick. The comment text
        // is taken from the adapter at the pressed position.
        commentDialog.show();
    }

    @OnClick({R.id.text_ad_title, R.id.image_ad_see_now, R.id.image_posts_detail_ad, R.id.edit_posts_detail_comment, R.id.top_title_return,
            R.id.btn_all_comment, R.id.image_posts_detail_zan, R.id.text_posts_detail_share, R.id.text_posts_detail_location, R.id.image_posts_detail_icon, R.id.image_top_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_ad_title:
            case R.id.image_ad_see_now:
            case R.id.image_posts_detail_ad:
                // The ad URL may carry a suffix after "&". For example, "page?a=1&url_type=2"
                // splits into ["page?a=1", "url_type=2"], and because the last part is
                // "url_type=2", FoodActivity opens with "page?a=1".
                if (adUrl != null) {
                    if(adUrl.contains("&")){
                        String[] strings = adUrl.split("&");
                        // Only the part before the first "&" is passed on, whichever branch runs.
                        // Any other last part sends that first part to AdUtil.clickAd.
                        if(strings[strings.length-1].equals("url_type=2")){
                            Intent intent = new Intent(this, FoodActivity.class);
                            intent.putExtra("url",strings[0]);
                            intent.putExtra("lifeshow",1);
                            startActivity(intent);
                        }else {
                            AdUtil.clickAd(this, strings[0], 1);
                        }
                    }else {
                        AdUtil.clickAd(this, adUrl, 1);
                    }
                }
                break;
            case R.id.edit_posts_detail_comment:
                // Commenting needs a login. When logged in, cid "" marks a comment on the post
                // rather than a reply.
                if (!MyApplication.isLogin) {
                    toLogin();
                } else {
                    showDialog("");
                }
                break;
            case R.id.top_title_return:
                // Going back by the title button reports RESULT_OK, so the opening screen can
                // refresh likes or deletions.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_all_comment:
                // Passes the post id so the full comment list can be loaded there.
                Intent intentCommentActivity = new Intent(this,LifeShowCommentActivity.class);
                intentCommentActivity.putExtra("id",id);
                startActivity(intentCommentActivity);
                break;
            case R.id.image_posts_detail_zan:
                if (!MyApplication.isLogin) {
                    toLogin();
                } else {
                    // Ignored while a like request is pending. zanPosts resets canClick in both
                    // callbacks.
                    if (canClick) {
                        zanPosts();
                        canClick = false;
                    }
                }
                break;
            case R.id.text_posts_detail_share:
                // The share button always passes type 2. The title-bar button passes the post's
                // is_pub value instead.
                showShareDialog(2);
                break;
            case R.id.image_posts_detail_icon:
                // postsDetail is null until the detail loads, so a tap on the avatar before then
                // does nothing.
                if (postsDetail == null) {
                    break;
                }
                Intent intent = new Intent(this, PersonalHomeActivity.class);
                intent.putExtra("userId", postsDetail.getUser_id());
                startActivity(intent);
                break;
            case R.id.image_top_title_right:
                if (postsDetail != null){
                    // Has no effect before the detail loads.
                    showShareDialog(postsDetail.getIs_pub());
                }
                break;
        }
    }

    /**
     * 举报日秀
     */
    public void reportLifeShow() {
        // Reports the post itself, using the post id.
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        NetworkManager.reportLifeShow(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(LifeShowDetailActivity.this, "举报成功");
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(LifeShowDetailActivity.this, msg);
            }
        });
    }

    /**
     * 弹出分享框
     */
    public void showShareDialog(int type) {
        // Built once; the id, block info and delete listener from the first show are kept. The
        // share button can call this before the detail loads, and then nothing is done.
        if (postsDetail == null) {
            return;
        }
        // Later calls reuse this instance and only update isMyPosts before showing.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setID(id);
            shareDialog.setBlackInfo(postsDetail.getUser_id(),"2");
            shareDialog.setDeleteListener(new OnShareDeleteClickListener() {
                @Override
                public void onClick(String id, int position) {
                    deletePosts(id);
                }
            });
            shareDialog.setType(2);
        }
        // Updated on every call, because the share and title-bar buttons pass different values.
        shareDialog.isMyPosts(type);
        // Without share data the dialog is set up but not shown.
        if (postsDetail != null) {
            LifeShowDetail.ShareBean shareBean = postsDetail.getShare();
            if (shareBean != null) {
                shareDialog.showDialog(shareBean.getTitle(), shareBean.getPic(), shareBean.getUrl(), shareBean.getDescription(), "3");
            }
        }
    }

    /**
     * 设置view
     */
    public void setView() {
        // The tag set here is what zanPosts reads to decide whether a successful request likes or
        // unlikes.
        if (postsDetail.getIs_zan() == 0) {
            zan.setTag(false);
            zan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zan_no), null, null, null);
        } else {
            zan.setTag(true);
            zan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zan_yes), null, null, null);
        }
        // A count of 0 shows "赞", which cancelZan and zan treat as zero.
        if (postsDetail.getZan() == 0) {
            zan.setText("赞");
        } else {
            zan.setText(postsDetail.getZan() + "");
        }
        ImageLoadUtil.loadIcon(getApplicationContext(), postsDetail.getOpen_pic(), icon);
        nickName.setText(postsDetail.getUser_account());
        time.setText(postsDetail.getCtime());
        blBrowse.setText(postsDetail.getRead_num() + "");
        content.setText(postsDetail.getContent());
        // A null or empty address hides the location view instead of showing blank text.
        if (postsDetail.getAddress() != null && !postsDetail.getAddress().equals("")) {
            location.setText(postsDetail.getAddress());
        } else {
            location.setVisibility(View.GONE);
        }

        // Pictures and thumbnails come from the post. setPictureAdapter picks the grid width from
        // their count.
        if (postsDetail.getPictures() != null && postsDetail.getPictures().size() > 0) {
            urlList = postsDetail.getPictures();
            thumbPics = postsDetail.getThumb_pics();
            setPictureAdapter();
        }

        // lftype 1 shows the picture grid. Any other value shows the video player with its URL and
        // first thumbnail.
        if (postsDetail.getLftype() == 1) {
            relativeVideo.setVisibility(View.GONE);
            pictureListView.setVisibility(View.VISIBLE);
        } else {
            relativeVideo.setVisibility(View.VISIBLE);
            pictureListView.setVisibility(View.GONE);
            // The boolean given to setUp depends on whether Wi-Fi is connected.
            if (AppUtils.isWifiConnected(this)) {
                video.setUp(postsDetail.getLfqnurl(), true, new Object[]{""});
            } else {
                video.setUp(postsDetail.getLfqnurl(), false, new Object[]{""});
            }
            ImageLoadUtil.loadPosts(this, postsDetail.getThumb_pics().get(0), video.thumbImageView);
            ImageLoadUtil.loadPosts(this, "http://h5.app.example/player.png?", video.startImageView);
        }
    }

    @Override
    public void onSuccess(LifeShowDetail data) {
        // The loading view is dismissed only when data arrives. A null result goes to the no-data
        // view.
        if (data != null) {
            dismissLoading();
            postsDetail = data;
            setView();
        } else {
            noData();
        }
    }

    @Override
    public void onFailure(String msg) {
        // If the device is online the failure is treated as no data. Otherwise the offline view is
        // shown.
        if (AppUtils.isNetworkAvailable(this)) {
            noData();
        } else {
            noNetwork();
        }
    }

    /**
     * 长按评论回调
     */
    OnItemChildLongClickListener onItemChildLongClickListener = new OnItemChildLongClickListener() {
        @Override
        public void onLongClick(View view, String uId, String id, int position) {
            // Long presses need a login. Only the comment row's id opens the menu.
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

    /**
     * 点击回调
     */
    OnItemChildClickListener onItemClickListener = new OnItemChildClickListener() {
        @Override
        public void onClick(View view, String id, int position) {
            // Every comment-row action needs a login first.
            if (!MyApplication.isLogin) {
                toLogin();
            } else {
                switch (view.getId()) {
                    case R.id.text_item_comment_zan:
                        // The adapter handles the like itself and returns its list, which replaces
                        // the list field.
                        list = adapter.zan();
                        break;
                    case R.id.image_item_comment_icon:
                        // Here id is used as a user id to open that person's home page.
                        Intent intent = new Intent(LifeShowDetailActivity.this, PersonalHomeActivity.class);
                        intent.putExtra("userId", id);
                        startActivity(intent);
                        break;
                    case R.id.text_item_comment_reply:
                        // Here id is used as the cid of the reply.
                        showDialog(id);
                        break;
                    case R.id.text_shield_comments:
                        // Here id is sent as the blocked user id, with type "3".
                        if (isClickBlack){
                            addBlackList(id, "3");
                            isClickBlack = false;
                        }
                        break;
                }
            }
        }
    };



    /**
     * 屏蔽
     *
     * @param blackUid 屏蔽人id
     * @param typeId   屏蔽类型
     */
    public void addBlackList(String blackUid, final String typeId) {
        RequestParams params = AppUtils.getParams(this);
        // black_uid and type are sent as given. Type "3" is used for comment rows, and the
        // long-press menu supplies its own type.
        params.add("black_uid", blackUid);
        params.add("type", typeId);
        NetworkManager.setBlackList(this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                // The success payload is read as JSON text holding errcode and errmsg.
                String str = new String(data.toString());
                try {
                    JSONObject object = new JSONObject(str);
                    int errcode = object.getInt("errcode");
                    String errmsg = object.getString("errmsg");
                    // errcode 0 means blocked. For type "3" the comments are reloaded so the
                    // blocked user's comments drop out.
                    if (errcode == 0) {
                        ToastUtils.makeToast(LifeShowDetailActivity.this, errmsg);
                        if (typeId.equals("3")) {
                            getComment();
                        }
                    } else if (errcode == 2) {
                        ToastUtils.makeToast(LifeShowDetailActivity.this, errmsg);
                    } else {
                        ToastUtils.makeToast(LifeShowDetailActivity.this, "屏蔽失败");
                    }
                    // Block taps are re-enabled once a response has been parsed.
                    isClickBlack = true;


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On a transport failure the blocked state is not changed, and taps are
                // re-enabled.
                ToastUtils.makeToast(LifeShowDetailActivity.this, "屏蔽失败");
                isClickBlack = true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing all players here and in onPause stops playback once the screen is no longer in
        // front.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 删除评论
     * 日秀评论id
     */

    private void deleteComments(String id) {
        // id is the comment id passed from the long-press menu, not the post id.
        RequestParams params = AppUtils.getParams(LifeShowDetailActivity.this);
        params.put("id", id);
        NetworkManager.delcommentLifshow(LifeShowDetailActivity.this, params, new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(LifeShowDetailActivity.this, "成功");
                // commentDialog is the most recently opened menu. It is closed only after the
                // server answers.
                commentDialog.dismiss();
                getComment();
            }

            @Override
            public void onFailure(String msg) {
                // With an empty failure message nothing is shown and the menu stays open.
                if (!StrUtil.isEmpty(msg)) {
                    ToastUtils.makeToast(LifeShowDetailActivity.this, msg);
                    commentDialog.dismiss();
                }
            }
        });
    }
}
