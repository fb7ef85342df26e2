/*
 * Binds the fragment's view fields and click handlers from a layout source, and releases them
 * again. bind only creates an InnerUnbinder, whose constructor does all the work: it looks up
 * eleven required views by id and assigns them to the target's fields, then attaches a click
 * listener to five row views that forwards every tap to target.onClick. Those five row views are
 * kept in this class's own fields, because the target has no field for them and unbind must detach
 * their listeners. unbind clears every field and listener and finally the target, so a second call
 * throws IllegalStateException.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicHomeFragment$$ViewBinder<T extends TopicHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // All lookups happen inside the constructor, so a missing required id fails here at bind time
    // rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TopicHomeFragment> implements Unbinder {
    protected T target;

    /**
     * Holds a row view only so unbind can remove its listener; none of these five views is a field
     * of the target.
     */
    private View view2131625314;

    private View view2131625302;

    private View view2131625305;

    private View view2131625308;

    private View view2131625311;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for each of the five clickable rows in turn.
      View view;
      target.textOne = finder.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
      target.textTwo = finder.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
      target.textThree = finder.findRequiredViewAsType(source, R.id.text_three, "field 'textThree'", TextView.class);
      target.textFour = finder.findRequiredViewAsType(source, R.id.text_four, "field 'textFour'", TextView.class);
      target.textAll = finder.findRequiredViewAsType(source, R.id.text_all, "field 'textAll'", TextView.class);
      target.imageOne = finder.findRequiredViewAsType(source, R.id.image_one, "field 'imageOne'", CircleImageView.class);
      target.imageTwo = finder.findRequiredViewAsType(source, R.id.image_two, "field 'imageTwo'", CircleImageView.class);
      target.imageThree = finder.findRequiredViewAsType(source, R.id.image_three, "field 'imageThree'", CircleImageView.class);
      target.imageFour = finder.findRequiredViewAsType(source, R.id.image_four, "field 'imageFour'", CircleImageView.class);
      target.imageAll = finder.findRequiredViewAsType(source, R.id.image_all, "field 'imageAll'", CircleImageView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.lv_topic_home, "field 'listView'", PullToRefreshListView.class);
      view = finder.findRequiredView(source, R.id.relative_all, "method 'onClick'");
      view2131625314 = view;
      // The debouncing listener drops rapid repeat clicks; all five rows call the same
      // target.onClick, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relative_one, "method 'onClick'");
      view2131625302 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relative_two, "method 'onClick'");
      view2131625305 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relative_three, "method 'onClick'");
      view2131625308 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relative_four, "method 'onClick'");
      view2131625311 = view;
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
      // Guard that makes the unbinder single-use, since the last step of unbind nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textOne = null;
      target.textTwo = null;
      target.textThree = null;
      target.textFour = null;
      target.textAll = null;
      target.imageOne = null;
      target.imageTwo = null;
      target.imageThree = null;
      target.imageFour = null;
      target.imageAll = null;
      target.listView = null;

      // Listeners are detached because each anonymous listener captures the target, so a row view
      // would otherwise keep the fragment reachable.
      view2131625314.setOnClickListener(null);
      view2131625314 = null;
      view2131625302.setOnClickListener(null);
      view2131625302 = null;
      view2131625305.setOnClickListener(null);
      view2131625305 = null;
      view2131625308.setOnClickListener(null);
      view2131625308 = null;
      view2131625311.setOnClickListener(null);
      view2131625311 = null;

      // Cleared last so the guard above trips on any later call.
      this.target = null;
    }
  }
}
