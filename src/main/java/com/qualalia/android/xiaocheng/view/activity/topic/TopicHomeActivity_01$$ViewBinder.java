/*
 * Binds TopicHomeActivity_01's fields and click handler to views found in the given source, and
 * undoes that on unbind. bind only creates an InnerUnbinder, whose constructor does every lookup.
 * It assigns four fields and routes clicks on three views through debouncing listeners to the
 * target's onClick. The unbinder keeps the target and each clicked view so unbind can clear the
 * fields and remove the listeners. unbind may run only once.
 */
package com.qualalia.android.xiaocheng.view.activity.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

public class TopicHomeActivity_01$$ViewBinder<T extends TopicHomeActivity_01> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TopicHomeActivity_01> implements Unbinder {
    /**
     * Non-null until unbind, and also serves as the already-unbound check.
     */
    protected T target;

    /**
     * These three fields keep the clickable views so unbind can remove their listeners.
     */
    private View view2131625286;

    private View view2131624905;

    private View view2131625300;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails when the view is missing from the source; the quoted text names
      // the field or method in that failure message.
      target.listViewPosts = finder.findRequiredViewAsType(source, R.id.lv_topic_home, "field 'listViewPosts'", PullToRefreshListView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      // This view is both a field and a click target, so it is found once and then cast.
      view = finder.findRequiredView(source, R.id.image_top_title_right, "field 'titleRight' and method 'onClick'");
      target.titleRight = finder.castView(view, R.id.image_top_title_right, "field 'titleRight'");
      view2131625286 = view;
      // The debouncing listener ignores repeat clicks until the first has been handled, so a
      // double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.recycleCategory = finder.findRequiredViewAsType(source, R.id.recycle_topic_home_category, "field 'recycleCategory'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      view2131624905 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_top_title_right, "method 'onClick'");
      view2131625300 = view;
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
      // A second unbind throws, because the target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listViewPosts = null;
      target.title = null;
      target.titleRight = null;
      target.recycleCategory = null;

      view2131625286.setOnClickListener(null);
      view2131625286 = null;
      view2131624905.setOnClickListener(null);
      view2131624905 = null;
      view2131625300.setOnClickListener(null);
      view2131625300 = null;

      this.target = null;
    }
  }
}
