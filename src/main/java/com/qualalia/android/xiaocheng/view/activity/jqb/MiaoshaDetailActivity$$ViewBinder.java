/*
 * Connects MiaoshaDetailActivity's annotated view fields and its onClick handler to the views
 * found in source, and can undo that link later. bind creates an InnerUnbinder. Its constructor
 * looks up each view by id and stores it in the target's field. It wires three clickable views,
 * the invite row, the claim button and the return button, to target.onClick through debouncing
 * listeners. unbind nulls every field and detaches those three listeners. All lookups use
 * ButterKnife's required variants, so a missing view makes binding throw.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;

/**
 * Binder entry point for MiaoshaDetailActivity; each bind call returns a new InnerUnbinder with
 * its own references.
 */
public class MiaoshaDetailActivity$$ViewBinder<T extends MiaoshaDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MiaoshaDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the invite row view so that unbind can clear its click listener.
     */
    private View view2131624902;

    /**
     * Holds the claim button view so that unbind can clear its click listener.
     */
    private View view2131624903;

    /**
     * Holds the return button view, which has no activity field, so that unbind can clear its
     * listener.
     */
    private View view2131624905;

    /**
     * All three listeners forward to the same target.onClick, which tells the views apart by id.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivMiaosha = finder.findRequiredViewAsType(source, R.id.iv_miaosha, "field 'ivMiaosha'", ImageView.class);
      target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.remainderNum = finder.findRequiredViewAsType(source, R.id.remainder_num, "field 'remainderNum'", TextView.class);
      target.inviteNum = finder.findRequiredViewAsType(source, R.id.invite_num, "field 'inviteNum'", TextView.class);
      target.validTime = finder.findRequiredViewAsType(source, R.id.valid_time, "field 'validTime'", TextView.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView1, "field 'mScrollView'", ScrollView.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.rule_content, "field 'mContent'", TextView.class);
      target.alreadyInvite = finder.findRequiredViewAsType(source, R.id.already_invite, "field 'alreadyInvite'", TextView.class);
      // The invite row is both a field and a click source, so it is found untyped, cast into
      // toInvite, and then given a listener.
      view = finder.findRequiredView(source, R.id.ll_to_invite, "field 'toInvite' and method 'onClick'");
      target.toInvite = finder.castView(view, R.id.ll_to_invite, "field 'toInvite'");
      view2131624902 = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier one is pending, so a
      // double tap does not start two claim requests or two invite screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      // The claim button follows the same find, cast, then listen order as the invite row.
      view = finder.findRequiredView(source, R.id.btn_miaosha, "field 'btnMiaosha' and method 'onClick'");
      target.btnMiaosha = finder.castView(view, R.id.btn_miaosha, "field 'btnMiaosha'");
      view2131624903 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'topTitle'", TextView.class);
      target.llInviteNum = finder.findRequiredViewAsType(source, R.id.ll_invite_num, "field 'llInviteNum'", LinearLayout.class);
      // Only the listener is wired for the return button; the view is kept just so unbind can
      // reach it.
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      view2131624905 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    /**
     * Call at most once: the first call clears target, so a second call fails the check below and
     * throws IllegalStateException.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivMiaosha = null;
      target.tvPrice = null;
      target.remainderNum = null;
      target.inviteNum = null;
      target.validTime = null;
      target.mScrollView = null;
      target.mContent = null;
      target.alreadyInvite = null;
      target.toInvite = null;
      target.btnMiaosha = null;
      target.topTitle = null;
      target.llInviteNum = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // anonymous listeners, which capture target.
      view2131624902.setOnClickListener(null);
      view2131624902 = null;
      view2131624903.setOnClickListener(null);
      view2131624903 = null;
      view2131624905.setOnClickListener(null);
      view2131624905 = null;

      this.target = null;
    }
  }
}
