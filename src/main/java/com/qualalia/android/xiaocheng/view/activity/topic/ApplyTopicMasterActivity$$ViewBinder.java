/*
 * Connects the apply-topic-master screen's views to its activity. bind() returns an unbinder whose
 * constructor looks up each required view by id and assigns it to the matching activity field. For
 * the three action texts, the apply button and the back control, it also attaches a debounced
 * click listener that forwards to the activity's onClick(View). unbind() detaches those listeners,
 * nulls the activity fields and then clears its own target, so it can succeed only once.
 */
package com.qualalia.android.xiaocheng.view.activity.topic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;

/**
 * All lookups go through InnerUnbinder; the finder and source decide where the views are searched.
 */
public class ApplyTopicMasterActivity$$ViewBinder<T extends ApplyTopicMasterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApplyTopicMasterActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can remove the click listener on the upload-avatar text; the other
     * four view fields below follow the same pattern for their own clickable views.
     */
    private View view2131624161;

    private View view2131624163;

    private View view2131624165;

    private View view2131624166;

    private View view2131624905;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
      // the given type, so a bad layout fails at bind time instead of leaving a null field.
      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      target.topicHint = finder.findRequiredViewAsType(source, R.id.text_apply_topic_hint, "field 'topicHint'", TextView.class);
      target.imgUploadIcon = finder.findRequiredViewAsType(source, R.id.image_apply_topic_upload_icon, "field 'imgUploadIcon'", ImageView.class);
      // This view is both a field and a click source, so it is fetched once untyped, cast into the
      // field, remembered for unbinding and given a listener.
      view = finder.findRequiredView(source, R.id.text_apply_topic_upload_icon, "field 'uploadIcon' and method 'onClick'");
      target.uploadIcon = finder.castView(view, R.id.text_apply_topic_upload_icon, "field 'uploadIcon'");
      view2131624161 = view;
      // The debouncing listener suppresses repeat clicks in quick succession; every listener here
      // routes to the same onClick, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.imgBindMobile = finder.findRequiredViewAsType(source, R.id.image_apply_topic_bind_mobile, "field 'imgBindMobile'", ImageView.class);
      view = finder.findRequiredView(source, R.id.text_apply_topic_bind_mobile, "field 'bindMobile' and method 'onClick'");
      target.bindMobile = finder.castView(view, R.id.text_apply_topic_bind_mobile, "field 'bindMobile'");
      view2131624163 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.imgUpgrade = finder.findRequiredViewAsType(source, R.id.image_apply_topic_upgrade, "field 'imgUpgrade'", ImageView.class);
      view = finder.findRequiredView(source, R.id.text_apply_topic_upgrade, "field 'upgrade' and method 'onClick'");
      target.upgrade = finder.castView(view, R.id.text_apply_topic_upgrade, "field 'upgrade'");
      view2131624165 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_apply_topic, "field 'apply' and method 'onClick'");
      target.apply = finder.castView(view, R.id.btn_apply_topic, "field 'apply'");
      view2131624166 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The back control has no field on the activity; it is looked up only to attach the
      // listener.
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      view2131624905 = view;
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
      // A second unbind() finds target already null and throws, so it must be called exactly once
      // per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.topicHint = null;
      target.imgUploadIcon = null;
      target.uploadIcon = null;
      target.imgBindMobile = null;
      target.bindMobile = null;
      target.imgUpgrade = null;
      target.upgrade = null;
      target.apply = null;

      // Listeners are detached before the references are dropped, so the views stop holding
      // anonymous listeners that capture the activity.
      view2131624161.setOnClickListener(null);
      view2131624161 = null;
      view2131624163.setOnClickListener(null);
      view2131624163 = null;
      view2131624165.setOnClickListener(null);
      view2131624165 = null;
      view2131624166.setOnClickListener(null);
      view2131624166 = null;
      view2131624905.setOnClickListener(null);
      view2131624905 = null;

      this.target = null;
    }
  }
}
