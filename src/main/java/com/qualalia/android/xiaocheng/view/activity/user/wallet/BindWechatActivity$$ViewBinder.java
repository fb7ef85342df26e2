/*
 * Binds the wallet's WeChat-binding screen to its layout and undoes that binding later. bind
 * creates an InnerUnbinder, and its constructor does all the work: it looks up the title, QR image
 * and three step TextViews in source and stores them on the activity. It also wires the top return
 * view so clicks reach the activity's onClick. A later unbind call clears those fields and the
 * listener, so a destroyed activity keeps no views.
 */
package com.qualalia.android.xiaocheng.view.activity.user.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;

public class BindWechatActivity$$ViewBinder<T extends BindWechatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the return view from construction until unbind, because both are needed
   * to detach everything.
   */
  protected static class InnerUnbinder<T extends BindWechatActivity> implements Unbinder {
    protected T target;

    private View topTitleReturnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The quoted descriptions only label a lookup in the error that findRequiredViewAsType
      // raises when the id is absent or the view has the wrong type.
      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      target.image = finder.findRequiredViewAsType(source, R.id.image_wechat_bind, "field 'image'", ImageView.class);
      target.step1 = finder.findRequiredViewAsType(source, R.id.text_wechat_bind_step1, "field 'step1'", TextView.class);
      target.step2 = finder.findRequiredViewAsType(source, R.id.text_wechat_bind_step2, "field 'step2'", TextView.class);
      target.step3 = finder.findRequiredViewAsType(source, R.id.text_wechat_bind_step3, "field 'step3'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      // Kept in a field because the activity has no field for this view, and unbind needs it to
      // remove the listener.
      topTitleReturnView = view;
      // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double
      // tap calls finish once.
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
      // A null target means unbind already ran, so a second call fails loudly instead of clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.image = null;
      target.step1 = null;
      target.step2 = null;
      target.step3 = null;

      topTitleReturnView.setOnClickListener(null);
      topTitleReturnView = null;

      this.target = null;
    }
  }
}
