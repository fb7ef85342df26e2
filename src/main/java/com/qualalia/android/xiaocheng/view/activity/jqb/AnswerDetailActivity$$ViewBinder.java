/*
 * Connects AnswerDetailActivity's annotated view fields and its onClick handler to the views found
 * in source, and can undo that link later. bind hands the work to InnerUnbinder. Its constructor
 * looks up each view by id, stores it in the matching field of the target and gives the clickable
 * views debouncing listeners that forward to target.onClick. unbind later nulls those fields and
 * detaches the listeners. All lookups use ButterKnife's required variants, so a view missing from
 * the layout makes binding throw instead of leaving a null field.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.RichEditor;

/**
 * Binder entry point for AnswerDetailActivity; each bind call creates a new InnerUnbinder that
 * holds its own view references.
 */
public class AnswerDetailActivity$$ViewBinder<T extends AnswerDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AnswerDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the confirm button view so that unbind can remove its click listener.
     */
    private View view2131624155;

    /**
     * Holds the top return button view, which has no field on the activity, so that unbind can
     * remove its listener.
     */
    private View view2131624905;

    /**
     * Every listener set here forwards to the same target.onClick, which tells the buttons apart
     * by view id.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.ad_content, "field 'mContent'", RichEditor.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView1, "field 'mScrollView'", ScrollView.class);
      // The confirm button is both a field and a click source, so it is found untyped first, then
      // cast into btn_confirm, then given a listener.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
      target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
      view2131624155 = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier one is still
      // pending, so a quick double tap does not call onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.rl_answer = finder.findRequiredViewAsType(source, R.id.rl_answer, "field 'rl_answer'", RelativeLayout.class);
      target.tv_answer = finder.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
      target.tv_earn = finder.findRequiredViewAsType(source, R.id.tv_earn, "field 'tv_earn'", TextView.class);
      target.tv_question = finder.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
      target.et_answer = finder.findRequiredViewAsType(source, R.id.et_answer, "field 'et_answer'", EditText.class);
      target.topTitle = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'topTitle'", TextView.class);
      target.bottom = finder.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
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

      target.content = null;
      target.mContent = null;
      target.mScrollView = null;
      target.btn_confirm = null;
      target.rl_answer = null;
      target.tv_answer = null;
      target.tv_earn = null;
      target.tv_question = null;
      target.et_answer = null;
      target.topTitle = null;
      target.bottom = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // anonymous listeners, which capture target.
      view2131624155.setOnClickListener(null);
      view2131624155 = null;
      view2131624905.setOnClickListener(null);
      view2131624905 = null;

      this.target = null;
    }
  }
}
