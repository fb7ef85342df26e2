/*
 * Connects each view field of a PostsDetailActivity to the view found under its resource id in the
 * given source, and routes clicks on twelve views to the activity's single onClick method. bind
 * hands all the work to an InnerUnbinder, whose constructor does every lookup and sets every
 * listener at once. Each view that gets a listener is also kept in a field of the unbinder so that
 * unbind can detach it later. unbind may run only once: it nulls the activity's view fields,
 * clears every listener it set and then drops the target, so a second call throws.
 */
package com.qualalia.android.xiaocheng.view.activity.topic;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.ListViewForScrollView;
import com.qualalia.android.xiaocheng.view.widget.MyRecycleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostsDetailActivity$$ViewBinder<T extends PostsDetailActivity> implements ViewBinder<T> {
  /**
   * The returned unbinder is the only handle for undoing these bindings, so the caller must keep
   * it until the views are released.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PostsDetailActivity> implements Unbinder {
    /**
     * Held until unbind runs; a null value is the marker that the bindings were already cleared.
     */
    protected T target;

    /**
     * The view2131... fields keep the views that received click listeners, so unbind can still
     * reach them after the activity's fields are nulled. Five of them (see-now ad image, back
     * button, comment box, share and more) have no activity field at all.
     */
    private View view2131625119;

    private View view2131625122;

    private View view2131625125;

    private View view2131625133;

    private View view2131625286;

    private View view2131625115;

    private View view2131624498;

    private View view2131624501;

    private View view2131624905;

    private View view2131624790;

    private View view2131625120;

    private View view2131625123;

    /**
     * Each findRequired call throws when the id is missing from the source or the view has the
     * wrong type, and it uses the quoted description in the message. A layout missing any of these
     * views therefore fails here, not later on a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.web_posts_detail, "field 'webView'", WebView.class);
      // A view that is both a field and a click target is looked up once with findRequiredView and
      // then cast. The local variable view is reused for each of these views in turn.
      View view = finder.findRequiredView(source, R.id.image_posts_detail_zan, "field 'zan' and method 'onClick'");
      target.zan = (TextView) finder.castView(view, R.id.image_posts_detail_zan, "field 'zan'");
      view2131625119 = view;
      // ButterKnife's debouncing listener filters a second click that arrives before the previous
      // one is re-enabled, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener forwards to the same onClick, which tells the views apart by their id.
          target.onClick(p0);
        }
      });
      target.listView = finder.findRequiredViewAsType(source, R.id.lv_posts_detail, "field 'listView'", ListViewForScrollView.class);
      view = finder.findRequiredView(source, R.id.text_posts_detail_topic_name, "field 'topicName' and method 'onClick'");
      target.topicName = (TextView) finder.castView(view, R.id.text_posts_detail_topic_name, "field 'topicName'");
      view2131625122 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.image_posts_detail_icon, "field 'icon' and method 'onClick'");
      target.icon = (CircleImageView) finder.castView(view, R.id.image_posts_detail_icon, "field 'icon'");
      view2131625125 = view;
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
      view2131625133 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.pictureListView = finder.findRequiredViewAsType(source, R.id.lv_posts_detail_picture, "field 'pictureListView'", MyRecycleView.class);
      target.noComment = finder.findRequiredViewAsType(source, R.id.text_no_comment, "field 'noComment'", TextView.class);
      view = finder.findRequiredView(source, R.id.image_top_title_right, "field 'titleRight' and method 'onClick'");
      target.titleRight = (ImageView) finder.castView(view, R.id.image_top_title_right, "field 'titleRight'");
      view2131625286 = view;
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
      view2131625115 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.topicTitle = finder.findRequiredViewAsType(source, R.id.text_posts_detail_title, "field 'topicTitle'", TextView.class);
      target.relativeAd = finder.findRequiredViewAsType(source, R.id.relative_ad, "field 'relativeAd'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.text_ad_title, "field 'titleAd' and method 'onClick'");
      target.titleAd = (TextView) finder.castView(view, R.id.text_ad_title, "field 'titleAd'");
      view2131624498 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
      // Views bound only for clicks get no activity field; their description names just the
      // method.
      view = finder.findRequiredView(source, R.id.image_ad_see_now, "method 'onClick'");
      view2131624501 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      view2131624905 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.edit_posts_detail_comment, "method 'onClick'");
      view2131624790 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_posts_detail_share, "method 'onClick'");
      view2131625120 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_posts_detail_more, "method 'onClick'");
      view2131625123 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied to a local so the guard and all the clearing below work on one reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field leaves the activity holding no view after unbinding.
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
      target.noComment = null;
      target.titleRight = null;
      target.noDataHint = null;
      target.noData = null;
      target.scrollView = null;
      target.ad = null;
      target.topicTitle = null;
      target.relativeAd = null;
      target.titleAd = null;
      target.loading = null;

      // Each listener captures the target, so removing it stops the view from keeping the activity
      // reachable. The stored reference is then dropped as well.
      view2131625119.setOnClickListener(null);
      view2131625119 = null;
      view2131625122.setOnClickListener(null);
      view2131625122 = null;
      view2131625125.setOnClickListener(null);
      view2131625125 = null;
      view2131625133.setOnClickListener(null);
      view2131625133 = null;
      view2131625286.setOnClickListener(null);
      view2131625286 = null;
      view2131625115.setOnClickListener(null);
      view2131625115 = null;
      view2131624498.setOnClickListener(null);
      view2131624498 = null;
      view2131624501.setOnClickListener(null);
      view2131624501 = null;
      view2131624905.setOnClickListener(null);
      view2131624905 = null;
      view2131624790.setOnClickListener(null);
      view2131624790 = null;
      view2131625120.setOnClickListener(null);
      view2131625120 = null;
      view2131625123.setOnClickListener(null);
      view2131625123 = null;

      // Clearing the target makes any repeated unbind hit the guard above.
      this.target = null;
    }
  }
}
