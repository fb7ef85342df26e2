/*
 * Connects NearPeopleActivity's view fields to views in its layout and makes the back button call
 * the activity's onClick. bind only creates an InnerUnbinder, whose constructor does every lookup
 * and sets the listener. unbind later reverses this, and the same unbinder can be cleared only
 * once.
 */
package com.qualalia.android.xiaocheng.view.activity.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

public class NearPeopleActivity$$ViewBinder<T extends NearPeopleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NearPeopleActivity> implements Unbinder {
    protected T target;

    private View topTitleReturnView;

    /**
     * Each findRequired call names its field or method in the error raised when the view is
     * absent, so a missing id fails here rather than as a later null access.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.lv_near_people, "field 'listView'", PullToRefreshListView.class);
      target.noDataHint = finder.findRequiredViewAsType(source, R.id.text_no_data_hint, "field 'noDataHint'", TextView.class);
      target.noData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'noData'", RelativeLayout.class);
      topTitleReturnView = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      topTitleReturnView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of this method, so a second unbind throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.listView = null;
      target.noDataHint = null;
      target.noData = null;

      // Removing the listener drops the anonymous class's reference to the target.
      topTitleReturnView.setOnClickListener(null);
      topTitleReturnView = null;

      this.target = null;
    }
  }
}
