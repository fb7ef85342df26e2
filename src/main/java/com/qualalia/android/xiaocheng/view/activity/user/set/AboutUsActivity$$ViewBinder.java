/*
 * Looks up four views of an AboutUsActivity by ID, assigns them to its annotated fields, and
 * forwards debounced clicks on top_title_return to the activity's onClick. The unbinder keeps the
 * target and that clicked view. unbind nulls the fields, removes the listener and clears the
 * target, so a second unbind throws IllegalStateException.
 */
package com.qualalia.android.xiaocheng.view.activity.user.set;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.RichEditor;

public class AboutUsActivity$$ViewBinder<T extends com.qualalia.android.xiaocheng.view.activity.user.set.AboutUsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.qualalia.android.xiaocheng.view.activity.user.set.AboutUsActivity> implements Unbinder {
    protected T target;

    private View view2131624905;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      target.textDetail = finder.findRequiredViewAsType(source, R.id.text_detail_help, "field 'textDetail'", TextView.class);
      // mContent must be a RichEditor; a view of another type under text_content makes binding
      // fail with a message naming mContent.
      target.mContent = finder.findRequiredViewAsType(source, R.id.text_content, "field 'mContent'", RichEditor.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_text, "field 'scrollView'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      view2131624905 = view;
      // Clicks pass through a debouncing wrapper, so rapid repeated taps reach onClick once rather
      // than several times.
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
      // target is cleared at the end of unbind, which is what makes this check reject a second
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.textDetail = null;
      target.mContent = null;
      target.scrollView = null;

      // Detaching the listener releases the view's hold on the target through the anonymous class.
      view2131624905.setOnClickListener(null);
      view2131624905 = null;

      this.target = null;
    }
  }
}
