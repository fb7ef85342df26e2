/*
 * Connects a HouseRentalActivity to its layout. bind hands the target, a Finder and a view source
 * to InnerUnbinder, whose constructor looks up each required view by id and casts it into the
 * matching activity field. For seven views it also attaches a debouncing click listener that
 * forwards to the activity's single onClick, and keeps the view in its own field. unbind later
 * nulls every activity view field, detaches those listeners and drops the target, so it can
 * succeed only once per binding.
 */
package com.qualalia.android.xiaocheng.view.activity.house;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;

public class HouseRentalActivity$$ViewBinder<T extends HouseRentalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a fresh InnerUnbinder, so all view lookups and listener wiring happen
    // during bind, and the returned object is what later undoes them.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views from the bind call until the one unbind call.
   */
  protected static class InnerUnbinder<T extends HouseRentalActivity> implements Unbinder {
    protected T target;

    /**
     * Each View field here keeps one clicked view so unbind can remove its listener; they are
     * assigned only in the constructor.
     */
    private View view2131624405;

    private View view2131624390;

    private View view2131624404;

    private View view2131624388;

    private View view2131624097;

    private View view2131624520;

    private View view2131624905;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws when the id is missing, and the quoted string names the
      // field in that error, so a layout without any of these views cannot bind.
      target.editTitle = finder.findRequiredViewAsType(source, R.id.edit_publish_title, "field 'editTitle'", EditText.class);
      target.houseComment = finder.findRequiredViewAsType(source, R.id.edit_publish_content, "field 'houseComment'", EditText.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycle_publish, "field 'recyclerView'", RecyclerView.class);
      // A view that is both a field and a click target is found once as a plain View, then cast
      // for the field and reused for the listener.
      view = finder.findRequiredView(source, R.id.text_publish_location, "field 'location' and method 'onClick'");
      target.location = finder.castView(view, R.id.text_publish_location, "field 'location'");
      view2131624388 = view;
      // The debouncing listener drops rapid repeat clicks; every listener here calls the same
      // target.onClick, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.editAreaName = finder.findRequiredViewAsType(source, R.id.edit_area_name, "field 'editAreaName'", EditText.class);
      target.editAddr = finder.findRequiredViewAsType(source, R.id.edit_addr, "field 'editAddr'", EditText.class);
      target.editPrice = finder.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
      target.editName = finder.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editName'", EditText.class);
      target.editPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
      view = finder.findRequiredView(source, R.id.edit_area, "field 'textArea' and method 'onClick'");
      target.textArea = finder.castView(view, R.id.edit_area, "field 'textArea'");
      view2131624390 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.edit_huxing, "field 'textHuXing' and method 'onClick'");
      target.textHuXing = finder.castView(view, R.id.edit_huxing, "field 'textHuXing'");
      view2131624520 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_intermediary, "field 'btnIntermediary' and method 'onClick'");
      target.btnIntermediary = finder.castView(view, R.id.btn_intermediary, "field 'btnIntermediary'");
      view2131624405 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_personal, "field 'btnPersonal' and method 'onClick'");
      target.btnPersonal = finder.castView(view, R.id.btn_personal, "field 'btnPersonal'");
      view2131624404 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
      target.textTitle = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTitle'", TextView.class);
      // btn_release and top_title_return have no activity field; only the unbinder holds them, for
      // listener removal.
      view = finder.findRequiredView(source, R.id.btn_release, "method 'onClick'");
      view2131624097 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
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
      // A second unbind finds target already null and throws, because this.target is cleared at
      // the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editTitle = null;
      target.houseComment = null;
      target.recyclerView = null;
      target.location = null;
      target.editAreaName = null;
      target.editAddr = null;
      target.editPrice = null;
      target.editName = null;
      target.editPhone = null;
      target.textArea = null;
      target.textHuXing = null;
      target.btnIntermediary = null;
      target.btnPersonal = null;
      target.scrollView = null;
      target.textTitle = null;

      // Each anonymous listener captures target, so clearing it from the view stops the view from
      // keeping the activity reachable.
      view2131624388.setOnClickListener(null);
      view2131624388 = null;
      view2131624390.setOnClickListener(null);
      view2131624390 = null;
      view2131624520.setOnClickListener(null);
      view2131624520 = null;
      view2131624405.setOnClickListener(null);
      view2131624405 = null;
      view2131624404.setOnClickListener(null);
      view2131624404 = null;
      view2131624097.setOnClickListener(null);
      view2131624097 = null;
      view2131624905.setOnClickListener(null);
      view2131624905 = null;

      // Clearing target last is what arms the guard above against a repeated unbind.
      this.target = null;
    }
  }
}
