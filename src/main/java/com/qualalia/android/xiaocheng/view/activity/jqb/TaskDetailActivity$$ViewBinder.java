/*
 * Connects the views of a TaskDetailActivity to its fields and sends clicks on six of them to its
 * onClick, then undoes that wiring. bind creates an InnerUnbinder, and its constructor does all
 * the work. It looks up each required view in source by id through the Finder and stores the typed
 * view in the matching field of target. For each clickable view it installs a
 * DebouncingOnClickListener that forwards to target.onClick. The clickable views are also kept in
 * private fields so unbind can remove their listeners. unbind may run once: it nulls all fourteen
 * bound fields, clears the six listeners and drops target, and a second call throws.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.CustomListView;

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens entirely in the InnerUnbinder constructor, and the returned object is the
    // only handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TaskDetailActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null target is how it detects that the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * These six views are kept because their listeners must be removed in unbind. Two of them, the
     * event rule and event rows, have no field on target, so this is the only reference to them.
     */
    private View topTitleView;
    private View shareView;
    private View receiveTaskView;
    private View joinView;
    private View eventRuleView;
    private View eventView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is missing from source. The description string names
      // the field and method in the error ButterKnife raises in that case.
      view = finder.findRequiredView(source, R.id.text_top_title, "field 'topTitle' and method 'onClick'");
      // castView converts the found view to the field's type, and the same view object then
      // receives the click listener.
      target.topTitle = finder.castView(view, R.id.text_top_title, "field 'topTitle'");
      topTitleView = view;
      // DebouncingOnClickListener suppresses repeated taps in quick succession. Each of the six
      // listeners calls the same target.onClick, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a listener use findRequiredViewAsType, which finds and casts in one step.
      target.image = finder.findRequiredViewAsType(source, R.id.image_task_detail, "field 'image'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title_task_detail, "field 'title'", TextView.class);
      target.recycle = finder.findRequiredViewAsType(source, R.id.recycle_task_detail, "field 'recycle'", RecyclerView.class);
      target.surplusNumber = finder.findRequiredViewAsType(source, R.id.text_task_detail_surplus_number, "field 'surplusNumber'", TextView.class);
      target.redPaper = finder.findRequiredViewAsType(source, R.id.text_task_detail_red_paper, "field 'redPaper'", TextView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.text_task_detail_time, "field 'time'", TextView.class);
      target.lvTaskDetail = finder.findRequiredViewAsType(source, R.id.lv_task_detail, "field 'lvTaskDetail'", CustomListView.class);
      target.state = finder.findRequiredViewAsType(source, R.id.ll_task_detail_state, "field 'state'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.text_task_detail_share_task, "field 'share' and method 'onClick'");
      target.share = finder.castView(view, R.id.text_task_detail_share_task, "field 'share'");
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.handleTask = finder.findRequiredViewAsType(source, R.id.rl_task_detail_handle, "field 'handleTask'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.text_task_detail_join_task, "field 'receiveTask' and method 'onClick'");
      target.receiveTask = finder.castView(view, R.id.text_task_detail_join_task, "field 'receiveTask'");
      receiveTaskView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.hasRecord = finder.findRequiredViewAsType(source, R.id.text_task_detail_has_record, "field 'hasRecord'", TextView.class);
      view = finder.findRequiredView(source, R.id.text_task_detail_participating_task, "field 'join' and method 'onClick'");
      target.join = finder.castView(view, R.id.text_task_detail_participating_task, "field 'join'");
      joinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This view and the next are bound only for clicks, and no field on target receives them.
      view = finder.findRequiredView(source, R.id.rl_task_detail_event_rule, "method 'onClick'");
      eventRuleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_task_detail_event_, "method 'onClick'");
      eventView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind call throws here rather than touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling these fields releases the activity's references to the view hierarchy.
      target.topTitle = null;
      target.image = null;
      target.title = null;
      target.recycle = null;
      target.surplusNumber = null;
      target.redPaper = null;
      target.time = null;
      target.lvTaskDetail = null;
      target.state = null;
      target.share = null;
      target.handleTask = null;
      target.receiveTask = null;
      target.hasRecord = null;
      target.join = null;

      // Each listener is removed before its stored view is nulled, because the view is needed for
      // the removal. After this the anonymous listeners no longer hold target.
      topTitleView.setOnClickListener(null);
      topTitleView = null;
      shareView.setOnClickListener(null);
      shareView = null;
      receiveTaskView.setOnClickListener(null);
      receiveTaskView = null;
      joinView.setOnClickListener(null);
      joinView = null;
      eventRuleView.setOnClickListener(null);
      eventRuleView = null;
      eventView.setOnClickListener(null);
      eventView = null;

      // Clearing target last makes any later unbind call fail at the guard above.
      this.target = null;
    }
  }
}
