/*
 * Binds JiaChengActivity's views and its back-button click through a Butterknife Finder, and
 * undoes that binding later. bind hands the work to InnerUnbinder. Its constructor looks up each
 * required view by id, stores it into the activity's fields, and installs a debounced click
 * listener on the return view that calls the activity's onClick. unbind nulls those same fields,
 * removes the listener and clears the held target, so it can succeed only once per bind.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;

public class JiaChengActivity$$ViewBinder<T extends JiaChengActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JiaChengActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View topTitleReturnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      target.weekIncome = finder.findRequiredViewAsType(source, R.id.text_jiacheng_week_income, "field 'weekIncome'", TextView.class);
      target.monthIncome = finder.findRequiredViewAsType(source, R.id.text_jiacheng_month_income, "field 'monthIncome'", TextView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.lv_jiacheng, "field 'listView'", ListView.class);
      target.nothing = finder.findRequiredViewAsType(source, R.id.relative_image_task_record, "field 'nothing'", RelativeLayout.class);
      View view;
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      topTitleReturnView = view;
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
      // A second unbind finds target already null and throws, rather than touching views that were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.weekIncome = null;
      target.monthIncome = null;
      target.listView = null;
      target.nothing = null;

      topTitleReturnView.setOnClickListener(null);
      topTitleReturnView = null;

      this.target = null;
    }
  }
}
