/*
 * Binds MerchantPublishEvaluateActivity's views by id into its fields and routes clicks on the
 * picture area and the return button to the activity's onClick(View), which tells them apart by
 * view id. The picture area is looked up once and used twice, as the publishHint field and as a
 * click source. The unbinder keeps both clicked views so that unbind can clear the fields, detach
 * both listeners and reject a second call.
 */
package com.qualalia.android.xiaocheng.view.activity.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;

public class MerchantPublishEvaluateActivity$$ViewBinder<T extends com.qualalia.android.xiaocheng.view.activity.merchant.MerchantPublishEvaluateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.qualalia.android.xiaocheng.view.activity.merchant.MerchantPublishEvaluateActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the next keep the picture-area view and the return-button view so unbind can
     * remove their listeners.
     */
    private View view2131624882;

    private View view2131624905;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      target.publish = finder.findRequiredViewAsType(source, R.id.text_top_title_right, "field 'publish'", TextView.class);
      target.star = finder.findRequiredViewAsType(source, R.id.rating_merchant_publish_star, "field 'star'", RatingBar.class);
      target.content = finder.findRequiredViewAsType(source, R.id.edit_merchant_publish_content, "field 'content'", EditText.class);
      target.textNumber = finder.findRequiredViewAsType(source, R.id.text_merchant_publish_text_number, "field 'textNumber'", TextView.class);
      target.textDetail = finder.findRequiredViewAsType(source, R.id.text_merchant_publish_text_detail, "field 'textDetail'", TextView.class);
      // One lookup serves both the field and the click binding; castView then casts it to
      // LinearLayout for the publishHint field.
      view = finder.findRequiredView(source, R.id.ll_merchant_publish_picture, "field 'publishHint' and method 'onClick'");
      target.publishHint = (LinearLayout) finder.castView(view, R.id.ll_merchant_publish_picture, "field 'publishHint'");
      view2131624882 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on so onClick can switch on its id.
          target.onClick(p0);
        }
      });
      target.photoRecycler = finder.findRequiredViewAsType(source, R.id.recycle_merchant_publish, "field 'photoRecycler'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      view2131624905 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second unbind instead of dereferencing views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.publish = null;
      target.star = null;
      target.content = null;
      target.textNumber = null;
      target.textDetail = null;
      target.publishHint = null;
      target.photoRecycler = null;

      // Both listeners are removed before the references are dropped, so neither view keeps a path
      // back to the activity.
      view2131624882.setOnClickListener(null);
      view2131624882 = null;
      view2131624905.setOnClickListener(null);
      view2131624905 = null;
      this.target = null;
    }
  }
}
