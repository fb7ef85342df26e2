/*
 * Connects a LifeShowDetailActivity to its layout. bind hands the work to InnerUnbinder, whose
 * constructor looks up each view by id in source through the Finder, casts it and stores it in the
 * activity's field. Eleven of the views also get a debounced click listener that forwards the tap
 * to the activity's single onClick, which tells the views apart by id. unbind reverses this: it
 * nulls every bound field, detaches each listener and drops the target, and it can run only once.
 */
package com.qualalia.android.xiaocheng.view.activity.lifeShow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.ListViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class LifeShowDetailActivity$$ViewBinder<T extends LifeShowDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so a view that is missing from the
    // layout or has the wrong type fails at bind time, not on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one field per view that received a click listener, so that unbind can
   * detach exactly those listeners.
   */
  protected static class InnerUnbinder<T extends LifeShowDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear this view's listener; the activity's own field for the same
     * view is nulled separately.
     */
    private View zanView;

    private View iconView;

    private View locationView;

    private View titleRightView;

    private View adView;

    private View titleAdView;

    private View allCommentView;

    private View adSeeNowView;

    private View titleReturnView;

    private View editCommentView;

    private View shareView;

    /**
     * Each lookup passes a description string that Finder uses in its error message if the id is
     * absent or the cast fails. The order of lookups has no effect on the result, but every id
     * must resolve or construction stops with an exception.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.web_posts_detail, "field 'webView'", WebView.class);
      // Views that are both a field and a click target are found once as a plain View and then
      // cast. The field and the listener therefore share the same instance.
      View view = finder.findRequiredView(source, R.id.image_posts_detail_zan, "field 'zan' and method 'onClick'");
      target.zan = (TextView) finder.castView(view, R.id.image_posts_detail_zan, "field 'zan'");
      zanView = view;
      // DebouncingOnClickListener lets only one click through until the pending one has been
      // handled, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.listView = finder.findRequiredViewAsType(source, R.id.lv_posts_detail, "field 'listView'", ListViewForScrollView.class);
      target.topicName = finder.findRequiredViewAsType(source, R.id.text_posts_detail_topic_name, "field 'topicName'", TextView.class);
      view = finder.findRequiredView(source, R.id.image_posts_detail_icon, "field 'icon' and method 'onClick'");
      target.icon = (CircleImageView) finder.castView(view, R.id.image_posts_detail_icon, "field 'icon'");
      iconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.nickName = finder.findRequiredViewAsType(source, R.id.text_posts_detail_name, "field 'nickName'", TextView.class);
      target.sex = finder.findRequiredViewAsType(source, R.id.image_posts_detail_sex, "field 'sex'", ImageView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.text_posts_detail_time, "field 'time'", TextView.class);
      target.blBrowse = finder.findRequiredViewAsType(source, R.id.text_posts_detail_browse, "field 'blBrowse'", TextView.class);
      target.content = finder.findRequiredViewAsType(source, R.id.text_posts_detail_content, "field 'content'", TextView.class);
      view = finder.findRequiredView(source, R.id.text_posts_detail_location, "field 'location' and method 'onClick'");
      target.location = (TextView) finder.castView(view, R.id.text_posts_detail_location, "field 'location'");
      locationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.pictureListView = finder.findRequiredViewAsType(source, R.id.lv_posts_detail_picture, "field 'pictureListView'", RecyclerView.class);
      target.more = finder.findRequiredViewAsType(source, R.id.ll_posts_detail_more, "field 'more'", LinearLayout.class);
      target.noComment = finder.findRequiredViewAsType(source, R.id.text_no_comment, "field 'noComment'", TextView.class);
      view = finder.findRequiredView(source, R.id.image_top_title_right, "field 'titleRight' and method 'onClick'");
      target.titleRight = (ImageView) finder.castView(view, R.id.image_top_title_right, "field 'titleRight'");
      titleRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.noDataHint = finder.findRequiredViewAsType(source, R.id.text_no_data_hint, "field 'noDataHint'", TextView.class);
      target.noData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'noData'", RelativeLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_posts_detail, "field 'scrollView'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.image_posts_detail_ad, "field 'ad' and method 'onClick'");
      target.ad = (ImageView) finder.castView(view, R.id.image_posts_detail_ad, "field 'ad'");
      adView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.userInfo = finder.findRequiredViewAsType(source, R.id.rl_posts_detail_user_info, "field 'userInfo'", RelativeLayout.class);
      target.topicTitle = finder.findRequiredViewAsType(source, R.id.text_posts_detail_title, "field 'topicTitle'", TextView.class);
      target.relativeAd = finder.findRequiredViewAsType(source, R.id.relative_ad, "field 'relativeAd'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.text_ad_title, "field 'titleAd' and method 'onClick'");
      target.titleAd = (TextView) finder.castView(view, R.id.text_ad_title, "field 'titleAd'");
      titleAdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.video = finder.findRequiredViewAsType(source, R.id.video_play, "field 'video'", JCVideoPlayerStandard.class);
      target.relativeVideo = finder.findRequiredViewAsType(source, R.id.relative_video, "field 'relativeVideo'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_all_comment, "field 'btnAllComment' and method 'onClick'");
      target.btnAllComment = (Button) finder.castView(view, R.id.btn_all_comment, "field 'btnAllComment'");
      allCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These four views have no field in the activity, only a click handler. The unbinder's own
      // field is the sole reference to them.
      view = finder.findRequiredView(source, R.id.image_ad_see_now, "method 'onClick'");
      adSeeNowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      titleReturnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.edit_posts_detail_comment, "method 'onClick'");
      editCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_posts_detail_share, "method 'onClick'");
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Every listener must have been set by the constructor before this runs, because each of the
     * eleven saved views is dereferenced without a null check.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of touching views that were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.webView = null;
      target.zan = null;
      target.listView = null;
      target.topicName = null;
      target.icon = null;
      target.nickName = null;
      target.sex = null;
      target.time = null;
      target.blBrowse = null;
      target.content = null;
      target.location = null;
      target.pictureListView = null;
      target.more = null;
      target.noComment = null;
      target.titleRight = null;
      target.noDataHint = null;
      target.noData = null;
      target.scrollView = null;
      target.ad = null;
      target.userInfo = null;
      target.topicTitle = null;
      target.relativeAd = null;
      target.titleAd = null;
      target.video = null;
      target.relativeVideo = null;
      target.btnAllComment = null;

      // The listeners capture target, so removing them drops the views' references back to the
      // activity after it is gone.
      zanView.setOnClickListener(null);
      zanView = null;
      iconView.setOnClickListener(null);
      iconView = null;
      locationView.setOnClickListener(null);
      locationView = null;
      titleRightView.setOnClickListener(null);
      titleRightView = null;
      adView.setOnClickListener(null);
      adView = null;
      titleAdView.setOnClickListener(null);
      titleAdView = null;
      allCommentView.setOnClickListener(null);
      allCommentView = null;
      adSeeNowView.setOnClickListener(null);
      adSeeNowView = null;
      titleReturnView.setOnClickListener(null);
      titleReturnView = null;
      editCommentView.setOnClickListener(null);
      editCommentView = null;
      shareView.setOnClickListener(null);
      shareView = null;

      // Clearing target last is what makes any later unbind call throw.
      this.target = null;
    }
  }
}
