/*
 * Binds a MerchantDetailActivity's view fields to the views found in source and routes taps on
 * seven views to the activity's onClick. bind creates an InnerUnbinder, and its constructor does
 * every lookup at once. Each clickable view is kept in one of the view fields so that unbind can
 * later detach its listener. unbind must run at most once, after the activity no longer uses its
 * views: it nulls the activity's fields, the listeners and the stored views, and a second call
 * throws.
 */
package com.qualalia.android.xiaocheng.view.activity.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.ListViewForScrollView;

public class MerchantDetailActivity$$ViewBinder<T extends MerchantDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens inside this constructor call, so a missing or wrongly typed view fails
    // here, at bind time, rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; the type bound lets it serve
   * subclasses of the activity as well.
   */
  protected static class InnerUnbinder<T extends MerchantDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each view field holds one view that got a click listener, so unbind can clear that listener;
     * views bound only as fields get no entry here.
     */
    private View view2131624857;

    private View view2131624852;

    private View view2131624853;

    private View view2131624840;

    private View view2131624844;

    private View view2131624846;

    private View view2131624856;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description goes into the error thrown when the view is absent or of another
      // type, so the activity's layout must contain every one of these ids.
      target.name = finder.findRequiredViewAsType(source, R.id.text_merchant_detail_name, "field 'name'", TextView.class);
      target.picture = finder.findRequiredViewAsType(source, R.id.image_merchant_detail_picture, "field 'picture'", ImageView.class);
      target.star = finder.findRequiredViewAsType(source, R.id.image_item_merchant_star, "field 'star'", RatingBar.class);
      target.score = finder.findRequiredViewAsType(source, R.id.text_merchant_detail_score, "field 'score'", TextView.class);
      target.consume = finder.findRequiredViewAsType(source, R.id.text_merchant_detail_per_consume, "field 'consume'", TextView.class);
      target.location = finder.findRequiredViewAsType(source, R.id.text_merchant_detail_location, "field 'location'", TextView.class);
      target.phone = finder.findRequiredViewAsType(source, R.id.text_merchant_detail_phone, "field 'phone'", TextView.class);
      // This view is both a field and a click source: it is looked up once as a plain View,
      // castView checks its type for the field, and the same object is kept for listener removal.
      view = finder.findRequiredView(source, R.id.text_merchant_detail_more_comment, "field 'commentNum' and method 'onClick'");
      target.commentNum = finder.castView(view, R.id.text_merchant_detail_more_comment, "field 'commentNum'");
      view2131624853 = view;
      // The debouncing listener keeps a burst of repeated taps from reaching onClick more than
      // once; every listener here passes the tapped view on, so onClick can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.wifi = finder.findRequiredViewAsType(source, R.id.image_merchant_detail_wifi, "field 'wifi'", ImageView.class);
      target.parking = finder.findRequiredViewAsType(source, R.id.image_merchant_detail_parking, "field 'parking'", ImageView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.text_merchant_detail_time, "field 'time'", TextView.class);
      target.introduce = finder.findRequiredViewAsType(source, R.id.text_merchant_detail_introduce, "field 'introduce'", TextView.class);
      // Same two-step pattern as the comment count: the expand arrow is both a field and a click
      // source.
      view = finder.findRequiredView(source, R.id.image_merchant_detail_more_introduce, "field 'moreIntroduce' and method 'onClick'");
      target.moreIntroduce = finder.castView(view, R.id.image_merchant_detail_more_introduce, "field 'moreIntroduce'");
      view2131624852 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.recycleClassify = finder.findRequiredViewAsType(source, R.id.recycle_merchant_detail_near_classify, "field 'recycleClassify'", RecyclerView.class);
      target.listViewMerchant = finder.findRequiredViewAsType(source, R.id.lv_merchant_detail_near_merchant, "field 'listViewMerchant'", ListViewForScrollView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_merchant_detail, "field 'scrollView'", ScrollView.class);
      // From here on the views are click-only: the activity has no field for them, so after
      // binding they are reachable only through the stored view fields.
      view = finder.findRequiredView(source, R.id.image_merchant_detail_return, "method 'onClick'");
      view2131624840 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_merchant_detail_location, "method 'onClick'");
      view2131624844 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_merchant_detail_phone, "method 'onClick'");
      view2131624846 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_merchant_detail_comment, "method 'onClick'");
      view2131624856 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_merchant_detail_share, "method 'onClick'");
      view2131624857 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reads target into a local so the null check and every clear below act on one reference.
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's view fields lets the views be collected even while the activity
      // object lives on.
      target.name = null;
      target.picture = null;
      target.star = null;
      target.score = null;
      target.consume = null;
      target.location = null;
      target.phone = null;
      target.commentNum = null;
      target.wifi = null;
      target.parking = null;
      target.time = null;
      target.introduce = null;
      target.moreIntroduce = null;
      target.recycleClassify = null;
      target.listViewMerchant = null;
      target.scrollView = null;

      // Each listener is removed before its stored view is dropped, because every anonymous
      // listener holds the target and would otherwise keep the activity reachable from the view.
      view2131624853.setOnClickListener(null);
      view2131624853 = null;
      view2131624852.setOnClickListener(null);
      view2131624852 = null;
      view2131624840.setOnClickListener(null);
      view2131624840 = null;
      view2131624844.setOnClickListener(null);
      view2131624844 = null;
      view2131624846.setOnClickListener(null);
      view2131624846 = null;
      view2131624856.setOnClickListener(null);
      view2131624856 = null;
      view2131624857.setOnClickListener(null);
      view2131624857 = null;

      // Clearing target last marks this unbinder as spent, which the check at the top relies on.
      this.target = null;
    }
  }
}
