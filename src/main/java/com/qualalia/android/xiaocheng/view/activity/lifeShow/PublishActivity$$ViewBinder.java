/*
 * Binds PublishActivity's views and click handling for Butter Knife. bind creates an
 * InnerUnbinder. Its constructor finds each required view in the source, casts it into the
 * matching field of the target activity, and attaches debouncing click listeners that all forward
 * to target.onClick. The unbinder keeps its own references to the five clickable views so that
 * unbind can detach their listeners after clearing the target's fields. unbind works once; a
 * second call throws because target has been cleared.
 */
package com.qualalia.android.xiaocheng.view.activity.lifeShow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.NoScrollGridView;

public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All view lookups happen in the unbinder's constructor, so a missing required view fails here
    // during binding rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PublishActivity> implements Unbinder {
    /**
     * Stays set until unbind. Being null is how unbind detects that bindings were already cleared.
     */
    protected T target;

    /**
     * Kept so unbind can remove the listener. The target's titleRight field is nulled separately.
     */
    private View titleRightView;

    private View locationView;

    private View imageVideoView;

    private View videoDelView;

    private View topTitleReturnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      // Uses findRequiredView and then castView, not findRequiredViewAsType, because the uncast
      // view is also needed to register the listener and to keep in titleRightView.
      View view = finder.findRequiredView(source, R.id.text_top_title_right, "field 'titleRight' and method 'onClick'");
      target.titleRight = (TextView) finder.castView(view, R.id.text_top_title_right, "field 'titleRight'");
      titleRightView = view;
      // The debouncing listener drops rapid repeat clicks. Every listener here calls the same
      // target.onClick, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.publishTitle = finder.findRequiredViewAsType(source, R.id.edit_publish_title, "field 'publishTitle'", EditText.class);
      target.publishContent = finder.findRequiredViewAsType(source, R.id.edit_publish_content, "field 'publishContent'", EditText.class);
      target.photoRecycler = finder.findRequiredViewAsType(source, R.id.recycle_publish, "field 'photoRecycler'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.text_publish_location, "field 'location' and method 'onClick'");
      target.location = (TextView) finder.castView(view, R.id.text_publish_location, "field 'location'");
      locationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.gridView = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", NoScrollGridView.class);
      target.checkTopic = finder.findRequiredViewAsType(source, R.id.text_check_topic, "field 'checkTopic'", TextView.class);
      target.relativeVideo = finder.findRequiredViewAsType(source, R.id.relative_video, "field 'relativeVideo'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.image_video, "field 'imageView' and method 'onClick'");
      target.imageView = (ImageView) finder.castView(view, R.id.image_video, "field 'imageView'");
      imageVideoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.video_del, "field 'delVideo' and method 'onClick'");
      target.delVideo = (ImageView) finder.castView(view, R.id.video_del, "field 'delVideo'");
      videoDelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
      // The return button gets no field on the target; it is looked up only to route its clicks to
      // onClick.
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      topTitleReturnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise call setOnClickListener on views
      // already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.titleRight = null;
      target.publishTitle = null;
      target.publishContent = null;
      target.photoRecycler = null;
      target.location = null;
      target.gridView = null;
      target.checkTopic = null;
      target.relativeVideo = null;
      target.imageView = null;
      target.delVideo = null;
      target.scrollview = null;

      // Each listener is removed before the reference is dropped, so the views no longer hold
      // callbacks into the target.
      titleRightView.setOnClickListener(null);
      titleRightView = null;
      locationView.setOnClickListener(null);
      locationView = null;
      imageVideoView.setOnClickListener(null);
      imageVideoView = null;
      videoDelView.setOnClickListener(null);
      videoDelView = null;
      topTitleReturnView.setOnClickListener(null);
      topTitleReturnView = null;

      // Cleared last so that any later unbind call hits the IllegalStateException above.
      this.target = null;
    }
  }
}
