/*
 * Connects PersonalInfoFragment's annotated views to its fields and its click handler. bind
 * creates an InnerUnbinder, whose constructor looks up each of the six fields by id in source and
 * wires the more-topic view to target.onClick; unbind reverses all of it and may run only once.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;

public class PersonalInfoFragment$$ViewBinder<T extends com.qualalia.android.xiaocheng.view.fragment.PersonalInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.qualalia.android.xiaocheng.view.fragment.PersonalInfoFragment> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the click listener it set.
     */
    private View view2131625025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an error naming the quoted field when the id is absent from source
      // or the view has another type.
      target.location = finder.findRequiredViewAsType(source, R.id.text_personal_info_location, "field 'location'", TextView.class);
      target.single = finder.findRequiredViewAsType(source, R.id.text_personal_info_single, "field 'single'", TextView.class);
      target.sign = finder.findRequiredViewAsType(source, R.id.text_personal_info_sign, "field 'sign'", TextView.class);
      target.noTopic = finder.findRequiredViewAsType(source, R.id.text_personal_info_no_topic, "field 'noTopic'", TextView.class);
      target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_personal_info, "field 'recycleView'", RecyclerView.class);
      target.hasTopic = finder.findRequiredViewAsType(source, R.id.ll_personal_info_topic, "field 'hasTopic'", RelativeLayout.class);
      view2131625025 = finder.findRequiredView(source, R.id.text_personal_info_more_topic, "method 'onClick'");
      // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so
      // onClick is not triggered twice by one quick double tap.
      view2131625025.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is cleared at the end, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.location = null;
      target.single = null;
      target.sign = null;
      target.noTopic = null;
      target.recycleView = null;
      target.hasTopic = null;

      view2131625025.setOnClickListener(null);
      view2131625025 = null;

      this.target = null;
    }
  }
}
