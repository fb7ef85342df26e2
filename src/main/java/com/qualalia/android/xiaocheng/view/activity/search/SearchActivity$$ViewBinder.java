/*
 * Binds the views of a SearchActivity layout to the activity's fields, wires its click targets,
 * and can later undo both. bind creates an InnerUnbinder, and its constructor does all the work at
 * once. Each required view is looked up by id through the Finder, cast to the field's type and
 * stored on the target. Five click targets get debounced listeners that all forward to the single
 * target.onClick. The returned Unbinder keeps the target and those five views, so unbind can clear
 * the fields and detach the listeners, and it may be called only once.
 */
package com.qualalia.android.xiaocheng.view.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.ListViewForScrollView;

/**
 * Works for SearchActivity or any subclass of it, since T is bounded by SearchActivity and only
 * that class's fields and onClick are touched.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens inside the constructor, so by the time this returns every field is set, or
    // the Finder has thrown for a missing or mistyped view.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    /**
     * Held until unbind and nulled at its end, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Each of these five fields keeps a clicked view so unbind can remove its listener; they are
     * assigned only in the constructor.
     */
    private View view2131625198;

    private View view2131625202;

    private View view2131625205;

    private View view2131625208;

    private View view2131625190;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.input = finder.findRequiredViewAsType(source, R.id.edit_search_input, "field 'input'", EditText.class);
      target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_search, "field 'recycleView'", RecyclerView.class);
      target.listViewHistory = finder.findRequiredViewAsType(source, R.id.lv_search_history, "field 'listViewHistory'", ListView.class);
      target.noHistory = finder.findRequiredViewAsType(source, R.id.text_search_no_history, "field 'noHistory'", TextView.class);
      // A view that is both a field and a click target is fetched untyped first and then cast, so
      // the same reference can be kept for unbinding.
      view = finder.findRequiredView(source, R.id.rl_search_clear_history, "field 'clear' and method 'onClick'");
      target.clear = (RelativeLayout) finder.castView(view, R.id.rl_search_clear_history, "field 'clear'");
      view2131625198 = view;
      // The debouncing listener suppresses repeated clicks that arrive in quick succession, so
      // rapid taps reach onClick once; all five listeners share target.onClick, which tells them
      // apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.nothing = finder.findRequiredViewAsType(source, R.id.ll_search_nothing, "field 'nothing'", LinearLayout.class);
      target.lvPosts = finder.findRequiredViewAsType(source, R.id.lv_search_posts, "field 'lvPosts'", ListViewForScrollView.class);
      target.postsItem = finder.findRequiredViewAsType(source, R.id.ll_search_posts, "field 'postsItem'", LinearLayout.class);
      target.lvLifeShow = finder.findRequiredViewAsType(source, R.id.lv_search_life_show, "field 'lvLifeShow'", ListViewForScrollView.class);
      target.lifeShowItem = finder.findRequiredViewAsType(source, R.id.ll_search_life_show, "field 'lifeShowItem'", LinearLayout.class);
      target.lvFriend = finder.findRequiredViewAsType(source, R.id.lv_search_friend, "field 'lvFriend'", ListViewForScrollView.class);
      target.friendItem = finder.findRequiredViewAsType(source, R.id.ll_search_friend, "field 'friendItem'", LinearLayout.class);
      target.resultItem = finder.findRequiredViewAsType(source, R.id.scroll_search_result, "field 'resultItem'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.text_search_more_posts, "field 'morePosts' and method 'onClick'");
      target.morePosts = (TextView) finder.castView(view, R.id.text_search_more_posts, "field 'morePosts'");
      view2131625202 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_search_more_life_show, "field 'moreLifeShow' and method 'onClick'");
      target.moreLifeShow = (TextView) finder.castView(view, R.id.text_search_more_life_show, "field 'moreLifeShow'");
      view2131625205 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_search_more_friend, "field 'moreFriend' and method 'onClick'");
      target.moreFriend = (TextView) finder.castView(view, R.id.text_search_more_friend, "field 'moreFriend'");
      view2131625208 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.noResult = finder.findRequiredViewAsType(source, R.id.rl_search_no_result, "field 'noResult'", RelativeLayout.class);
      target.noResultHint = finder.findRequiredViewAsType(source, R.id.text_search_no_result_hint, "field 'noResultHint'", TextView.class);
      // The return image has no field, only a click handler, so it is fetched without a cast and
      // kept solely so unbind can detach its listener.
      view = finder.findRequiredView(source, R.id.image_search_return, "method 'onClick'");
      view2131625190 = view;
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
      // A second unbind fails here, because this.target is set to null as the last step below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // All 18 bound fields are nulled, so the activity no longer holds its views after unbinding.
      target.input = null;
      target.recycleView = null;
      target.listViewHistory = null;
      target.noHistory = null;
      target.clear = null;
      target.nothing = null;
      target.lvPosts = null;
      target.postsItem = null;
      target.lvLifeShow = null;
      target.lifeShowItem = null;
      target.lvFriend = null;
      target.friendItem = null;
      target.resultItem = null;
      target.morePosts = null;
      target.moreLifeShow = null;
      target.moreFriend = null;
      target.noResult = null;
      target.noResultHint = null;

      // Listeners are removed before the references are dropped; each anonymous listener captures
      // target, so leaving it set would keep the activity reachable through the view.
      view2131625198.setOnClickListener(null);
      view2131625198 = null;
      view2131625202.setOnClickListener(null);
      view2131625202 = null;
      view2131625205.setOnClickListener(null);
      view2131625205 = null;
      view2131625208.setOnClickListener(null);
      view2131625208 = null;
      view2131625190.setOnClickListener(null);
      view2131625190 = null;

      this.target = null;
    }
  }
}
