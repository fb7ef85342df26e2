/*
 * Binds a VisitorRecordActivity's annotated fields to views found by ID in the source, and routes
 * clicks on top_title_return to the activity's onClick through a debouncing listener. The returned
 * unbinder keeps the target and the clicked view, so that unbind can clear the bound fields and
 * detach the listener. Unbinding is allowed once; a second call throws IllegalStateException.
 */
package com.qualalia.android.xiaocheng.view.activity.user.message;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

public class VisitorRecordActivity$$ViewBinder<T extends com.qualalia.android.xiaocheng.view.activity.user.message.VisitorRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.qualalia.android.xiaocheng.view.activity.user.message.VisitorRecordActivity> implements Unbinder {
    protected T target;

    private View view2131624905;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails if the view is missing or of another type, and the
      // description string names the field in that error.
      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.lv_visitor_record, "field 'listView'", PullToRefreshListView.class);
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.rg_visitor_record, "field 'radioGroup'", RadioGroup.class);
      target.nothing = finder.findRequiredViewAsType(source, R.id.relative_image_task_record, "field 'nothing'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      // The view is kept so that unbind can remove its listener later.
      view2131624905 = view;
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
      // target is nulled at the end of the first unbind, so this check makes a repeated call fail
      // fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.listView = null;
      target.radioGroup = null;
      target.nothing = null;

      // Removing the listener drops the view's reference, through the anonymous class, to the
      // target activity.
      view2131624905.setOnClickListener(null);
      view2131624905 = null;

      this.target = null;
    }
  }
}
