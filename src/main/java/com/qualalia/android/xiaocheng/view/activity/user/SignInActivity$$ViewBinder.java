/*
 * Binds SignInActivity's views and its two click targets through a Butterknife Finder, and
 * releases them in unbind. InnerUnbinder's constructor looks up each required view by id and
 * stores it on the activity. The sign-in button is both cast into the signIn field and given a
 * listener, while the return view gets only a listener. Both debounced listeners forward the
 * clicked view to the same onClick(View), which branches on its id. unbind nulls the fields,
 * detaches both listeners and drops the target, and it throws if called twice.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.MyCalendarView;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SignInActivity> implements Unbinder {
    protected T target;

    /**
     * These hold the clicked views so that unbind can remove exactly the listeners set here.
     */
    private View btnSignInView;
    private View topTitleReturnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      target.count = finder.findRequiredViewAsType(source, R.id.text_sign_count, "field 'count'", TextView.class);
      target.income = finder.findRequiredViewAsType(source, R.id.text_sign_income, "field 'income'", TextView.class);
      target.calendarCenter = finder.findRequiredViewAsType(source, R.id.calendarCenter, "field 'calendarCenter'", TextView.class);
      target.calendarView = finder.findRequiredViewAsType(source, R.id.calendar_view_sign, "field 'calendarView'", MyCalendarView.class);
      View view;
      // The description names both uses, so that if the view is missing, the error reports both
      // the field and the method.
      view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'signIn' and method 'onClick'");
      target.signIn = finder.castView(view, R.id.btn_sign_in, "field 'signIn'");
      btnSignInView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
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
      T target = this.target;
      // Guards against a second unbind after target was cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.count = null;
      target.income = null;
      target.calendarCenter = null;
      target.calendarView = null;
      target.signIn = null;

      btnSignInView.setOnClickListener(null);
      btnSignInView = null;
      topTitleReturnView.setOnClickListener(null);
      topTitleReturnView = null;

      this.target = null;
    }
  }
}
