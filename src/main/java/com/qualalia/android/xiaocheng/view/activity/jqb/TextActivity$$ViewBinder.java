/*
 * Connects TextActivity's four content views by id and sends clicks on the return button to its
 * onClick. bind creates an InnerUnbinder whose constructor does the lookups. unbind, allowed once,
 * nulls the fields and removes the listener.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.RichEditor;

public class TextActivity$$ViewBinder<T extends TextActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TextActivity> implements Unbinder {
    protected T target;

    /**
     * Only the return button gets a listener, and it has no field on target, so it is held here
     * for unbind.
     */
    private View topTitleReturnView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTopTitle = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'mTopTitle'", TextView.class);
      target.textDetail = finder.findRequiredViewAsType(source, R.id.text_detail_help, "field 'textDetail'", TextView.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.text_content, "field 'mContent'", RichEditor.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_text, "field 'scrollView'", ScrollView.class);
      // findRequiredView fails if the return button is missing from source. The description names
      // the onClick method in that error.
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      topTitleReturnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind call throws here instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTopTitle = null;
      target.textDetail = null;
      target.mContent = null;
      target.scrollView = null;

      // The listener is removed before the stored view is dropped, which releases its reference to
      // target.
      topTitleReturnView.setOnClickListener(null);
      topTitleReturnView = null;

      this.target = null;
    }
  }
}
