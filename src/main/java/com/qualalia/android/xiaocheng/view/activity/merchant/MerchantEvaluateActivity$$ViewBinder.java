/*
 * Wires MerchantEvaluateActivity to its layout: bind looks up each required view in source by id,
 * stores it in the activity's matching field, and hooks the return button to the activity's
 * onClick. The returned unbinder later undoes all of it. It keeps the target and the clicked view
 * so that unbind can null every field, detach the listener and refuse a second call.
 */
package com.qualalia.android.xiaocheng.view.activity.merchant;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

/**
 * bind does nothing but create the unbinder, whose constructor does all the lookups, so binding
 * and unbinding share one object.
 */
public class MerchantEvaluateActivity$$ViewBinder<T extends com.qualalia.android.xiaocheng.view.activity.merchant.MerchantEvaluateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.qualalia.android.xiaocheng.view.activity.merchant.MerchantEvaluateActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the return-button view so unbind can remove the listener from that exact view.
     */
    private View view2131624905;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required: findRequiredViewAsType fails at bind time if the id is absent
      // from source, instead of leaving a null field, and the description string names the field
      // in that error.
      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      target.rb1 = finder.findRequiredViewAsType(source, R.id.rb_merchant_evaluate_1, "field 'rb1'", RadioButton.class);
      target.rb2 = finder.findRequiredViewAsType(source, R.id.rb_merchant_evaluate_2, "field 'rb2'", RadioButton.class);
      target.rb3 = finder.findRequiredViewAsType(source, R.id.rb_merchant_evaluate_3, "field 'rb3'", RadioButton.class);
      target.rating = finder.findRequiredViewAsType(source, R.id.rating_merchant_evaluate, "field 'rating'", RatingBar.class);
      target.score = finder.findRequiredViewAsType(source, R.id.text_merchant_evaluate_score, "field 'score'", TextView.class);
      target.nothing = finder.findRequiredViewAsType(source, R.id.relative_image_task_record, "field 'nothing'", RelativeLayout.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.lv_merchant_evaluate, "field 'listView'", PullToRefreshListView.class);
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.rg_merchant_evaluate, "field 'radioGroup'", RadioGroup.class);
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      view2131624905 = view;
      // DebouncingOnClickListener drops a click that arrives before an earlier one has been
      // handled, so a double tap calls onClick, and thus finish, once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.rb1 = null;
      target.rb2 = null;
      target.rb3 = null;
      target.rating = null;
      target.score = null;
      target.nothing = null;
      target.listView = null;
      target.radioGroup = null;

      // The listener is removed before the view reference is dropped, so the view no longer holds
      // the anonymous listener that points at the target.
      view2131624905.setOnClickListener(null);
      view2131624905 = null;
      this.target = null;
    }
  }
}
