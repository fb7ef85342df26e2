/*
 * Binds the four view fields of LifeShowFragment from its inflated layout, then clears them again.
 * bind creates an InnerUnbinder, whose constructor looks up each view by id and type. Its unbind
 * sets the same fields back to null.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.qualalia.android.xiaocheng.R;

public class LifeShowFragment$$ViewBinder<T extends com.qualalia.android.xiaocheng.view.fragment.LifeShowFragment> implements ViewBinder<T> {
  /**
   * ButterKnife passes the fragment as target and its root view as source. The returned unbinder
   * must be kept so the fields can be cleared later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.qualalia.android.xiaocheng.view.fragment.LifeShowFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type. The
      // quoted field name goes into that error message.
      target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_life_show, "field 'recycleView'", RecyclerView.class);
      target.frameLayout = finder.findRequiredViewAsType(source, R.id.ptr_life_show, "field 'frameLayout'", PtrClassicFrameLayout.class);
      target.nothing = finder.findRequiredViewAsType(source, R.id.rl_nothing, "field 'nothing'", RelativeLayout.class);
      target.nothingHint = finder.findRequiredViewAsType(source, R.id.text_no_hint, "field 'nothingHint'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // unbind may run only once; a second call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recycleView = null;
      target.frameLayout = null;
      target.nothing = null;
      target.nothingHint = null;

      // Dropping the reference lets the fragment be collected and marks this unbinder as spent.
      this.target = null;
    }
  }
}
