/*
 * ButterKnife view binding for HomeFragment: bind looks up three views in the source by id and
 * stores them in the fragment's fields, and the returned Unbinder clears those fields again. Each
 * lookup is required, so a layout lacking one of the ids makes binding fail.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

public class HomeFragment$$ViewBinder<T extends com.qualalia.android.xiaocheng.view.fragment.HomeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.qualalia.android.xiaocheng.view.fragment.HomeFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error raised when the view is missing or of another
      // type.
      target.listView = finder.findRequiredViewAsType(source, R.id.lv_home_fragment, "field 'listView'", PullToRefreshListView.class);
      target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
      target.recycleCategory = finder.findRequiredViewAsType(source, R.id.recycle_topic_home_category, "field 'recycleCategory'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.loading = null;
      target.recycleCategory = null;

      this.target = null;
    }
  }
}
