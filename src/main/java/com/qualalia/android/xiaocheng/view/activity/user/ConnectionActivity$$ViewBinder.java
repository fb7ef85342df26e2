/*
 * Connects ConnectionActivity's views. The unbinder's constructor assigns the radio group, the
 * pull-to-refresh list and the two radio buttons to the activity's fields. It also puts a
 * debounced listener on the back control that calls the activity's no-argument onClick(). unbind()
 * clears those fields, detaches the back listener and then its own target, after which a further
 * call throws.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.AutoRadioGroup;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

public class ConnectionActivity$$ViewBinder<T extends ConnectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ConnectionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can remove the back control's listener; the activity has no field for
     * this view.
     */
    private View view2131624905;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws if the id is missing from the layout or the view is not of the given
      // type.
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.rg_title_return, "field 'radioGroup'", AutoRadioGroup.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.lv_my_connection, "field 'listView'", PullToRefreshListView.class);
      target.button1 = finder.findRequiredViewAsType(source, R.id.rb_title_1, "field 'button1'", RadioButton.class);
      target.button2 = finder.findRequiredViewAsType(source, R.id.rb_title_2, "field 'button2'", RadioButton.class);
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      view2131624905 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Calls the parameterless onClick, so the clicked view is not passed on.
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.radioGroup = null;
      target.listView = null;
      target.button1 = null;
      target.button2 = null;

      view2131624905.setOnClickListener(null);
      view2131624905 = null;

      this.target = null;
    }
  }
}
