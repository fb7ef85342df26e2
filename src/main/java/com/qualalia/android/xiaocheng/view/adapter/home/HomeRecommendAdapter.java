/*
 * Renders a home recommendation feed in one list, where news rows come first and topic posts
 * follow, all drawn from a single item layout whose sections are shown or hidden per row. The
 * adapter holds three lists (news, topics, ads), and getCount and getItem treat news and topics as
 * one index space. The topic index is the position minus the news count. Taps on topic parts and
 * on the ad are forwarded to the caller's OnPostsChildClickListener. A like tap runs a login
 * check, then sends a request through zanTopic, and the reply updates the row and its bean through
 * zanSetView and setListZan. An adapter-wide clickZan flag guards that path, and refresh swaps all
 * three lists and redraws.
 */
package com.qualalia.android.xiaocheng.view.adapter.home;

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
import com.qualalia.android.xiaocheng.model.HomeRecommendInfo;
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
 * 推荐界面的adapter
 */

public class HomeRecommendAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read drawables and colours, load images, show toasts and start the
     * login screen.
     */
    private Context context;
    /**
     * News items, which take adapter positions 0 to size minus one.
     */
    private List<HomeRecommendInfo.NewsListBean> newsListBean;//资讯
    /**
     * Topic posts, placed after every news item; a topic's list index is its adapter position
     * minus newsListBean.size().
     */
    private List<HomeRecommendInfo.SubListBean> subListBeen;  //话题
    /**
     * Ads never add rows of their own; getView only ever reads element 0 of this list.
     */
    private List<HomeRecommendInfo.AdBean> adListBean;//广告
    /**
     * Receives every forwarded click; the meaning of its string argument depends on which view was
     * tapped (post id, user id, group id, ad URL, or empty after a like).
     */
    private OnPostsChildClickListener onChildClickListener;//控件点击监听

    /**
     * Set to true when a like request is sent and cleared when that request succeeds or fails. It
     * is shared by the whole adapter, so while any request is pending, a like tap on any row only
     * shows a toast.
     */
    private boolean clickZan = false;

    /**
     * getCount and getView call size() on all three lists without null checks, so callers pass
     * non-null lists (empty ones are fine).
     */
    public HomeRecommendAdapter(Context context, OnPostsChildClickListener onChildClickListener, List<HomeRecommendInfo.NewsListBean> mListBean, List<HomeRecommendInfo.SubListBean> subListBeen, List<HomeRecommendInfo.AdBean> adListBean) {
        this.context = context;
        this.onChildClickListener = onChildClickListener;
        this.newsListBean = mListBean;
        this.subListBeen = subListBeen;
        this.adListBean = adListBean;
    }

    @Override
    public int getCount() {
        // Example: 5 news and 3 topics give 8 rows, with positions 5 to 7 holding topics 0 to 2.
        // Ads are not counted because the ad is drawn inside an existing news row.
        return newsListBean.size() + subListBeen.size();
    }

    @Override
    public Object getItem(int position) {
        // Position 6 with 5 news items returns subListBeen.get(1); position 4 returns
        // newsListBean.get(4).
        return position < newsListBean.size() ? newsListBean.get(position) : subListBeen.get(position - newsListBean.size());
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across refresh.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Standard holder pattern: lookups run only when a new row is inflated, and recycled rows
        // reuse the holder stored in their tag.
        ViewHolder mHolder;
        if (view == null) {
            mHolder = new ViewHolder();
            // Inflated with a null parent, so layout params declared on the root of the item
            // layout are not applied by the list.
            view = LayoutInflater.from(context).inflate(R.layout.home_recommend_item, null);

            // All five sections (single image, multiple image, no image, ad, topic) live in this
            // one layout, so getView switches between them by visibility instead of by layout
            // type.
            mHolder.linearSingleImage = (LinearLayout) view.findViewById(R.id.linear_single_image);
            mHolder.relativeSingleImage = (RelativeLayout) view.findViewById(R.id.relative_single_image);
            mHolder.imageSingle = (ImageView) view.findViewById(R.id.image_item_news_fragment_icon);
            mHolder.titleSingle = (TextView) view.findViewById(R.id.text_item_news_fragment_title);
            mHolder.fromSingle = (TextView) view.findViewById(R.id.text_item_news_fragment_from);
            mHolder.timeSingle = (TextView) view.findViewById(R.id.text_news_fragment_time);
            mHolder.seeSingle = (TextView) view.findViewById(R.id.text_item_news_fragment_zan);//查看
            mHolder.imageHot = (ImageView) view.findViewById(R.id.image_hot);

            mHolder.linearMultipleImage = (LinearLayout) view.findViewById(R.id.linear_multiple_image);
            mHolder.relativeMultipleImage = (RelativeLayout) view.findViewById(R.id.relative_multiple_image);
            mHolder.imageMultiple1 = (ImageView) view.findViewById(R.id.image_item_news_fragment_icon1);
            mHolder.imageMultiple2 = (ImageView) view.findViewById(R.id.image_item_news_fragment_icon2);
            mHolder.imageMultiple3 = (ImageView) view.findViewById(R.id.image_item_news_fragment_icon3);
            mHolder.titleMultiple = (TextView) view.findViewById(R.id.text_item_news_fragment_title1);
            mHolder.fromMultiple = (TextView) view.findViewById(R.id.text_item_news_fragment_from1);
            mHolder.timeMultiple = (TextView) view.findViewById(R.id.text_news_fragment_time1);
            mHolder.seeMultiple = (TextView) view.findViewById(R.id.text_item_news_fragment_zan1);//查看
            mHolder.imageHot1 = (ImageView) view.findViewById(R.id.image_hot1);

            mHolder.linearNoImage = (LinearLayout) view.findViewById(R.id.linear_no_image);
            mHolder.relativeNoImage = (RelativeLayout) view.findViewById(R.id.relative_no_image);
            mHolder.titleNoImage = (TextView) view.findViewById(R.id.text_item_news_fragment_title2);
            mHolder.fromNoImage = (TextView) view.findViewById(R.id.text_item_news_fragment_from2);
            mHolder.timeNoImage = (TextView) view.findViewById(R.id.text_news_fragment_time2);
            mHolder.seeNoImage = (TextView) view.findViewById(R.id.text_item_news_fragment_zan2);
            mHolder.imageHot2 = (ImageView) view.findViewById(R.id.image_hot2);

            mHolder.linearAd = (LinearLayout) view.findViewById(R.id.linear_ad);
            mHolder.relativeAd = (RelativeLayout) view.findViewById(R.id.relative_ad);
            mHolder.titleAd = (TextView) view.findViewById(R.id.text_ad_title);
            mHolder.imageAd = (ImageView) view.findViewById(R.id.image_ad);
            mHolder.imageSeeNow = (ImageView) view.findViewById(R.id.image_ad_see_now);//查看

            mHolder.linearTopic = (LinearLayout) view.findViewById(R.id.linear_topic);
            mHolder.relativeTopic = (RelativeLayout) view.findViewById(R.id.relative_topic);
            mHolder.imagePhoto = (CircleImageView) view.findViewById(R.id.image_photo);
            mHolder.nameTopic = (TextView) view.findViewById(R.id.text_name);
            mHolder.timeTopic = (TextView) view.findViewById(R.id.text_time);

            mHolder.valueTopic = (TextView) view.findViewById(R.id.text_from_value);//圈子
            mHolder.imageTopic1 = (ImageView) view.findViewById(R.id.image_topic_icon1);
            mHolder.imageTopic2 = (ImageView) view.findViewById(R.id.image_topic_icon2);
            mHolder.imageTopic3 = (ImageView) view.findViewById(R.id.image_topic_icon3);
            mHolder.contentTopic = (TextView) view.findViewById(R.id.text_content);
            mHolder.eyeTopic = (TextView) view.findViewById(R.id.text_eye);
            mHolder.zanTopic = (TextView) view.findViewById(R.id.text_zan);
            mHolder.commentTopic = (TextView) view.findViewById(R.id.text_item_posts_comment);

            mHolder.relativeEye = (RelativeLayout) view.findViewById(R.id.relative_eye);
            mHolder.relativeComment = (RelativeLayout) view.findViewById(R.id.relative_comments);
            mHolder.relativeZan = (RelativeLayout) view.findViewById(R.id.relative_zan);

            // The holder is stored on the row so that later calls with a recycled view can skip
            // every findViewById above.
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        // News branch; the topic branch below handles positions from newsListBean.size() upward.
        if (position < newsListBean.size()) {
            // A recycled row may last have shown a topic, so the topic block is hidden before any
            // news section is chosen.
            mHolder.linearTopic.setVisibility(View.GONE);

            boolean isNews;
            try {
                // The is_figure value "0" selects the single-image section, "1" selects the
                // multiple-image section, and any other value selects the no-image section. If
                // reading it throws, the row is returned at once with only the topic block hidden
                // and the other sections as the recycled view left them.
                isNews = newsListBean.get(position).getIs_figure().equals("0");
            } catch (Exception e) {
                return view;
            }
            //普通新闻
            if (isNews) {
                // Every branch sets all four news-side sections explicitly, because a recycled row
                // keeps whatever visibility its previous item gave it.
                mHolder.linearSingleImage.setVisibility(View.VISIBLE);
                mHolder.linearMultipleImage.setVisibility(View.GONE);
                mHolder.linearNoImage.setVisibility(View.GONE);
                mHolder.linearAd.setVisibility(View.GONE);

                // The thumbnail URL is the result of StrUtil.replaceStr on the item's picture with
                // the size string "222x140". The multiple-image thumbnails use the same size.
                final String url = StrUtil.replaceStr(newsListBean.get(position).getPic(), "222x140");
                ImageLoadUtil.loadPosts(this.context, url, mHolder.imageSingle);
                mHolder.titleSingle.setText(newsListBean.get(position).getTitle());
                mHolder.fromSingle.setText(newsListBean.get(position).getType_name());
                mHolder.seeSingle.setText(newsListBean.get(position).getClick_count());
                mHolder.timeSingle.setText(newsListBean.get(position).getDateline());

                // The value "1" shows the hot badge. Each news section has its own badge
                // (imageHot, imageHot1, imageHot2), and the other branches set theirs in the same
                // way.
                if (newsListBean.get(position).getIs_hot().equals("1")) {
                    mHolder.imageHot.setVisibility(View.VISIBLE);
                } else {
                    mHolder.imageHot.setVisibility(View.GONE);
                }
            } else {
                if (newsListBean.get(position).getIs_figure().equals("1")) {
                    mHolder.linearSingleImage.setVisibility(View.GONE);
                    mHolder.linearMultipleImage.setVisibility(View.VISIBLE);
                    mHolder.linearNoImage.setVisibility(View.GONE);
                    mHolder.linearAd.setVisibility(View.GONE);

                    mHolder.titleMultiple.setText(newsListBean.get(position).getTitle());
                    mHolder.fromMultiple.setText(newsListBean.get(position).getType_name());
                    mHolder.seeMultiple.setText(newsListBean.get(position).getClick_count());
                    mHolder.timeMultiple.setText(newsListBean.get(position).getDateline());
                    if (newsListBean.get(position).getIs_hot().equals("1")) {
                        mHolder.imageHot1.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.imageHot1.setVisibility(View.GONE);
                    }

                    // At most three thumbnails are shown, and slots beyond the picture count are
                    // hidden so a recycled row shows no stale images. For example, 5 pictures fall
                    // to default and show pictures 0 to 2, while 2 pictures show slots 1 and 2 and
                    // hide slot 3.
                    switch (newsListBean.get(position).getPic_list().size()) {
                        case 0:
                            mHolder.imageMultiple1.setVisibility(View.GONE);
                            mHolder.imageMultiple2.setVisibility(View.GONE);
                            mHolder.imageMultiple3.setVisibility(View.GONE);
                            break;
                        case 1:
                            mHolder.imageMultiple1.setVisibility(View.VISIBLE);
                            mHolder.imageMultiple2.setVisibility(View.GONE);
                            mHolder.imageMultiple3.setVisibility(View.GONE);
                            ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(newsListBean.get(position).getPic_list().get(0).getUrl(), "222x140"), mHolder.imageMultiple1);
                            break;
                        case 2:
                            mHolder.imageMultiple1.setVisibility(View.VISIBLE);
                            mHolder.imageMultiple2.setVisibility(View.VISIBLE);
                            mHolder.imageMultiple3.setVisibility(View.GONE);
                            ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(newsListBean.get(position).getPic_list().get(0).getUrl(), "222x140"), mHolder.imageMultiple1);
                            ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(newsListBean.get(position).getPic_list().get(1).getUrl(), "222x140"), mHolder.imageMultiple2);
                            break;
                        case 3:
                            mHolder.imageMultiple1.setVisibility(View.VISIBLE);
                            mHolder.imageMultiple2.setVisibility(View.VISIBLE);
                            mHolder.imageMultiple3.setVisibility(View.VISIBLE);
                            ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(newsListBean.get(position).getPic_list().get(0).getUrl(), "222x140"), mHolder.imageMultiple1);
                            ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(newsListBean.get(position).getPic_list().get(1).getUrl(), "222x140"), mHolder.imageMultiple2);
                            ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(newsListBean.get(position).getPic_list().get(2).getUrl(), "222x140"), mHolder.imageMultiple3);
                            break;
                        default:
                            mHolder.imageMultiple1.setVisibility(View.VISIBLE);
                            mHolder.imageMultiple2.setVisibility(View.VISIBLE);
                            mHolder.imageMultiple3.setVisibility(View.VISIBLE);
                            ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(newsListBean.get(position).getPic_list().get(0).getUrl(), "222x140"), mHolder.imageMultiple1);
                            ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(newsListBean.get(position).getPic_list().get(1).getUrl(), "222x140"), mHolder.imageMultiple2);
                            ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(newsListBean.get(position).getPic_list().get(2).getUrl(), "222x140"), mHolder.imageMultiple3);
                            break;
                    }
                } else {
                    // No-image layout, used for any is_figure value other than "0" or "1".
                    mHolder.linearSingleImage.setVisibility(View.GONE);
                    mHolder.linearMultipleImage.setVisibility(View.GONE);
                    mHolder.linearNoImage.setVisibility(View.VISIBLE);
                    mHolder.linearAd.setVisibility(View.GONE);

                    mHolder.titleNoImage.setText(newsListBean.get(position).getTitle());
                    mHolder.fromNoImage.setText(newsListBean.get(position).getType_name());
                    mHolder.seeNoImage.setText(newsListBean.get(position).getClick_count());
                    mHolder.timeNoImage.setText(newsListBean.get(position).getDateline());

                    if (newsListBean.get(position).getIs_hot().equals("1")) {
                        mHolder.imageHot2.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.imageHot2.setVisibility(View.GONE);
                    }
                }
            }
            // The ad appears only when at least one ad exists and the row at position 3 (the
            // fourth row) is a news row, and only ad 0 is shown. The earlier branches set linearAd
            // to GONE, so every other news row hides it. With fewer than four news items, position
            // 3 is a topic row and no ad is drawn.
            if (adListBean.size() > 0) {
                //广告
                if (position == 3) {
                    mHolder.linearAd.setVisibility(View.VISIBLE);
                    mHolder.titleAd.setText(adListBean.get(0).getAd_name());
                    ImageLoadUtil.loadPosts(context, adListBean.get(0).getAd_pic(), mHolder.imageAd);
                }
            }
        } else {
            //话题
            mHolder.linearTopic.setVisibility(View.VISIBLE);
            // Hides the news and ad sections that a recycled news row may still show.
            mHolder.linearSingleImage.setVisibility(View.GONE);
            mHolder.linearMultipleImage.setVisibility(View.GONE);
            mHolder.linearNoImage.setVisibility(View.GONE);
            mHolder.linearAd.setVisibility(View.GONE);

            // Each lookup below uses the topic index position minus newsListBean.size(); with 5
            // news items, position 7 reads topic 2.
            ImageLoadUtil.loadPosts(context, subListBeen.get(position - newsListBean.size()).getTx_pic(), mHolder.imagePhoto);
            mHolder.nameTopic.setText(subListBeen.get(position - newsListBean.size()).getUser_account());
            mHolder.contentTopic.setText(subListBeen.get(position - newsListBean.size()).getContent());
            mHolder.timeTopic.setText(subListBeen.get(position - newsListBean.size()).getCtime());
            mHolder.eyeTopic.setText(subListBeen.get(position - newsListBean.size()).getRead_num());//查看
            mHolder.valueTopic.setText(subListBeen.get(position - newsListBean.size()).getGroup_name());
            // Counts arrive as strings and are parsed. A count of 0 or less shows the label "评论"
            // instead of a number, and the like count uses the label "赞" the same way. zanSetView
            // later reads that label as meaning zero likes.
            if (Integer.parseInt(subListBeen.get(position - newsListBean.size()).getComment_num()) > 0) {
                mHolder.commentTopic.setText(subListBeen.get(position - newsListBean.size()).getComment_num());//评论数量
            } else {
                mHolder.commentTopic.setText("评论");
            }
            if (Integer.parseInt(subListBeen.get(position - newsListBean.size()).getZan()) > 0) {
                mHolder.zanTopic.setText(subListBeen.get(position - newsListBean.size()).getZan());//点赞
            } else {
                mHolder.zanTopic.setText("赞");
            }

            //性别图标
            if (subListBeen.get(position - newsListBean.size()).getSex().equals("1"))//1男
            {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.sex_man);
                mHolder.nameTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.sex_women);
                mHolder.nameTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }

            //判断是否点赞
            if (subListBeen.get(position - newsListBean.size()).getIs_zan().equals("1")) //是否已赞: 0-否，1-是
            {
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

            // Topic pictures follow the same 0, 1, 2, 3 or more rule as the news thumbnails, using
            // the "200x200" size string; calling size() here means getPictures() must not return
            // null.
            final List<String> list = subListBeen.get(position - newsListBean.size()).getPictures();

            switch (list.size()) {
                case 0:
                    mHolder.imageTopic1.setVisibility(View.GONE);
                    mHolder.imageTopic2.setVisibility(View.GONE);
                    mHolder.imageTopic3.setVisibility(View.GONE);
                    break;
                case 1:
                    mHolder.imageTopic1.setVisibility(View.VISIBLE);
                    mHolder.imageTopic2.setVisibility(View.GONE);
                    mHolder.imageTopic3.setVisibility(View.GONE);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(list.get(0), "200x200"), mHolder.imageTopic1);
                    break;
                case 2:
                    mHolder.imageTopic1.setVisibility(View.VISIBLE);
                    mHolder.imageTopic2.setVisibility(View.VISIBLE);
                    mHolder.imageTopic3.setVisibility(View.GONE);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(list.get(0), "200x200"), mHolder.imageTopic1);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(list.get(1), "200x200"), mHolder.imageTopic2);
                    break;
                case 3:
                    mHolder.imageTopic1.setVisibility(View.VISIBLE);
                    mHolder.imageTopic2.setVisibility(View.VISIBLE);
                    mHolder.imageTopic3.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(list.get(0), "200x200"), mHolder.imageTopic1);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(list.get(1), "200x200"), mHolder.imageTopic2);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(list.get(2), "200x200"), mHolder.imageTopic3);
                    break;
                default:
                    mHolder.imageTopic1.setVisibility(View.VISIBLE);
                    mHolder.imageTopic2.setVisibility(View.VISIBLE);
                    mHolder.imageTopic3.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(list.get(0), "200x200"), mHolder.imageTopic1);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(list.get(1), "200x200"), mHolder.imageTopic2);
                    ImageLoadUtil.loadPosts(context, StrUtil.replaceStr(list.get(2), "200x200"), mHolder.imageTopic3);
                    break;
            }
            //点赞
            mHolder.relativeZan.setTag(subListBeen.get(position - newsListBean.size()));
            // Users who are not logged in are sent to the login screen. While another like request
            // is pending, a toast is shown instead. Otherwise the flag is set and the request is
            // sent. The topic index is computed at tap time from the captured position and the
            // current news count.
            mHolder.relativeZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!MyApplication.isLogin) {
                        toLogin();
                    } else {
                        //判断是否重复点赞
                        if (clickZan) {
                            ToastUtils.makeToast(context, "操纵太过频繁");
                        } else {
                            clickZan = true;
                            zanTopic(view, subListBeen.get(position - newsListBean.size()).getId(), position - newsListBean.size());
                        }
                    }
                }
            });

            //评论
            mHolder.relativeComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bounds check skips the callback if the topic list shrank through refresh
                    // after this row was bound.
                    if (subListBeen != null && subListBeen.size() > position - newsListBean.size()) {
                        // Forwards the post id, is_pub parsed as an int, the topic index and the
                        // author id.
                        onChildClickListener.onClick(view, subListBeen.get(position - newsListBean.size()).getId(), Integer.parseInt(subListBeen.get(position - newsListBean.size()).getIs_pub()), position - newsListBean.size(), subListBeen.get(position - newsListBean.size()).getUser_id());
                    }
                }
            });
            //作者
            mHolder.imagePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (subListBeen != null && subListBeen.size() > position - newsListBean.size()) {
                        onChildClickListener.onClick(view, subListBeen.get(position - newsListBean.size()).getUser_id(), Integer.parseInt(subListBeen.get(position - newsListBean.size()).getIs_pub()), position - newsListBean.size(), subListBeen.get(position - newsListBean.size()).getUser_id());
                    }
                }
            });
            //点击圈圈
            mHolder.valueTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (subListBeen != null && subListBeen.size() > position - newsListBean.size()) {
                        onChildClickListener.onClick(view, subListBeen.get(position - newsListBean.size()).getGroup_id(), Integer.parseInt(subListBeen.get(position - newsListBean.size()).getIs_pub()), position - newsListBean.size(), subListBeen.get(position - newsListBean.size()).getUser_id());

                    }
                }
            });

        }
        //立即查看广告
        mHolder.imageSeeNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adListBean != null && adListBean.size() > 0) {
                    onChildClickListener.onClick(view, adListBean.get(0).getAd_url(), 0, position, adListBean.get(0).getAd_name());
                }

            }
        });
        //点击广告
        mHolder.linearAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (adListBean != null && adListBean.size() > 0) {
                    onChildClickListener.onClick(view, adListBean.get(0).getAd_url(), 0, position, adListBean.get(0).getAd_name());
                }

            }
        });
        return view;
    }


    /**
     * 刷新UI
     */
    public void refresh(List<HomeRecommendInfo.NewsListBean> mNewsBean, List<HomeRecommendInfo.SubListBean> mSubList, List<HomeRecommendInfo.AdBean> mAdBean) {
        // The new list references replace the old ones, and notifyDataSetChanged makes the list
        // call getCount and getView again. clickZan is not reset here, so a pending like request
        // still blocks new taps.
        this.newsListBean = mNewsBean;
        this.subListBeen = mSubList;
        this.adListBean = mAdBean;
        notifyDataSetChanged();
    }

    /**
     * 跳转登陆界面
     */
    public void toLogin() {
        // Opens LoginActivity from the stored context; called from the like tap when
        // MyApplication.isLogin is false.
        Intent intent = new Intent(this.context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 点赞
     *
     * @param postsID 帖子的id
     */
    public void zanTopic(final View view, String postsID, final int position) {
        // Request parameters come from AppUtils.getParams with the post id added under "id".
        RequestParams param = AppUtils.getParams(context);
        param.put("id", postsID);
        // position here is the topic index. The bean is captured now so the reply updates this
        // post even if the list is refreshed before it arrives.
        final HomeRecommendInfo.SubListBean item = subListBeen.get(position);
        NetworkManager.zanTopic(context, param, new CallBack.CommonCallback<Zan>() {
            @Override
            public void onSuccess(Zan data) {
                // Cleared first, so any later tap can start a new request whatever happens below.
                // A null reply clears the flag and changes nothing else.
                clickZan = false;
                if (data != null) {
                    // If the tapped view still carries this bean and the bean is still at the same
                    // index, the visible row is updated through zanSetView. Otherwise only the
                    // bean changes, so the next getView draws it correctly.
                    if (view.getTag() == item && subListBeen.size() > position && subListBeen.get(position) == item) {
                        zanSetView(view, position, data.getType());
                    } else {
                        // Example: zan "4" with type 0 stores is_zan "0" and zan "3", and type 1
                        // stores "5". With zan "0" and type 0, Math.max keeps the count at 0.
                        int zanNumber = Integer.parseInt(item.getZan());
                        item.setIs_zan(Integer.toString(data.getType()));
                        item.setZan(Integer.toString(data.getType() == 0 ? Math.max(0, zanNumber - 1) : zanNumber + 1));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Shows the server's message and clears the flag so that the user can retry.
                ToastUtils.makeToast(context, msg);
                clickZan = false;
            }
        });
    }

    /**
     * 界面显示
     *
     * @param view     点击的view
     * @param position 点击的item位置
     * @param type     0不赞 1赞
     */
    public void zanSetView(View view, int position, int type) {
        // view is the tapped relativeZan, so the count TextView is looked up inside it. If it is
        // not found, the method shows a toast and leaves the bean unchanged.
        int zanNumber = 0;
        TextView text = (TextView) view.findViewById(R.id.text_zan);
        if (text != null) {
            //取消点赞
            if (type == 0) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.zan_no);
                text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                if (!text.getText().toString().equals("赞")) {
                    if (text.getText().toString().equals("1")) {
                        text.setText("赞");
                    } else {
                        zanNumber = Integer.parseInt(text.getText().toString()) - 1;
                        text.setText(String.valueOf(zanNumber));
                    }
                } else {
                    zanNumber = 0;
                }
                text.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
            //点赞
            else {
                // Type 1 means liked: the label "赞" becomes "1", and a number such as "7" becomes
                // "8". The text turns red and the icon becomes zan_yes.
                if (text.getText().toString().equals("赞")) {
                    text.setText("1");
                    zanNumber = 1;
                } else {
                    zanNumber = Integer.parseInt(text.getText().toString()) + 1;
                    text.setText(String.valueOf(zanNumber));
                }
                text.setTextColor(context.getResources().getColor(R.color.text_red));
                Drawable drawable = context.getResources().getDrawable(R.mipmap.zan_yes);
                text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            //重新设置该item的点赞属性
            setListZan(position, Integer.toString(type), Integer.toString(zanNumber));
            onChildClickListener.onClick(view, "", type, position, subListBeen.get(position).getUser_id());
        } else {
            ToastUtils.makeToast(context, "操作失败");
        }
    }


    /**
     * 设置当前位置是否点赞
     *
     * @param po             点击的位置
     * @param isZan          是否点赞否则取消点赞
     * @param zanNumberValue 点赞数量
     */
    public void setListZan(int po, String isZan, String zanNumberValue) {
        // po is a topic index, not an adapter position. Both values are stored as strings, like
        // the values read in getView.
        subListBeen.get(po).setIs_zan(isZan);
        subListBeen.get(po).setZan(zanNumberValue);//点赞数量
    }

    /**
     * 得到点赞的list
     */
    public List<HomeRecommendInfo.SubListBean> zan() {
        // Returns the adapter's own list reference, so the caller sees the like state written by
        // setListZan and zanTopic.
        return subListBeen;
    }

    /**
     * Holds the views of all five sections of one inflated row; getView creates one per new row
     * and stores it in the row's tag.
     */
    class ViewHolder {
        private LinearLayout linearSingleImage;
        private RelativeLayout relativeSingleImage;
        private ImageView imageSingle;
        private TextView titleSingle;
        private TextView fromSingle;
        private TextView timeSingle;
        private TextView seeSingle;

        private ImageView imageHot;

        private LinearLayout linearMultipleImage;
        private RelativeLayout relativeMultipleImage;
        private ImageView imageMultiple1;
        private ImageView imageMultiple2;
        private ImageView imageMultiple3;
        private TextView titleMultiple;
        private TextView fromMultiple;
        private TextView timeMultiple;
        private TextView seeMultiple;
        private ImageView imageHot1;

        private LinearLayout linearNoImage;
        private RelativeLayout relativeNoImage;

        private TextView titleNoImage;
        private TextView fromNoImage;
        private TextView timeNoImage;
        private TextView seeNoImage;
        private ImageView imageHot2;

        private LinearLayout linearAd;
        private RelativeLayout relativeAd;
        private TextView titleAd;
        private ImageView imageAd;
        private ImageView imageSeeNow;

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


    }
}
