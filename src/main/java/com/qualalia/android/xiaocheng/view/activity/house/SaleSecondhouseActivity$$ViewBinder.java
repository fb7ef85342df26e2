/*
 * Connects the activity's layout views to its fields and sends their taps to the activity's single
 * onClick handler. bind only creates an InnerUnbinder, whose constructor looks up each view in
 * source by resource id and stores it in the target's field. For clickable views it also attaches
 * a debouncing listener that forwards the tap to target.onClick. The unbinder keeps its own
 * reference to every view that got a listener, so unbind can detach those listeners later. unbind
 * clears the target's fields, removes the listeners and then nulls target, so a second call
 * throws.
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

public class SaleSecondhouseActivity$$ViewBinder<T extends SaleSecondhouseActivity> implements ViewBinder<T> {
  /**
   * All lookups happen in the InnerUnbinder constructor. A required view that cannot be found
   * therefore makes this call fail, instead of leaving a null field for later.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SaleSecondhouseActivity> implements Unbinder {
    protected T target;

    /**
     * Views that received a click listener are kept here, apart from the target's fields, so
     * unbind can remove the listeners. The release and return views have no target field, so these
     * fields are their only references.
     */
    private View locationView;

    private View areaView;

    private View huXingView;

    private View intermediaryView;

    private View personalView;

    private View releaseView;

    private View returnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.editTitle = finder.findRequiredViewAsType(source, R.id.edit_publish_title, "field 'editTitle'", EditText.class);
      target.houseComment = finder.findRequiredViewAsType(source, R.id.edit_publish_content, "field 'houseComment'", EditText.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycle_publish, "field 'recyclerView'", RecyclerView.class);
      // The view is fetched once without a type so that the same instance can be cast into the
      // field and also given the listener. The description names both uses for the failure
      // message.
      view = finder.findRequiredView(source, R.id.text_publish_location, "field 'location' and method 'onClick'");
      target.location = finder.castView(view, R.id.text_publish_location, "field 'location'");
      locationView = view;
      // The debouncing listener filters rapid repeated taps before calling doClick. Each doClick
      // passes the tapped view on, so onClick can switch on its id.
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
      areaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.edit_huxing, "field 'textHuXing' and method 'onClick'");
      target.textHuXing = finder.castView(view, R.id.edit_huxing, "field 'textHuXing'");
      huXingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_intermediary, "field 'btnIntermediary' and method 'onClick'");
      target.btnIntermediary = finder.castView(view, R.id.btn_intermediary, "field 'btnIntermediary'");
      intermediaryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_personal, "field 'btnPersonal' and method 'onClick'");
      target.btnPersonal = finder.castView(view, R.id.btn_personal, "field 'btnPersonal'");
      personalView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
      target.textTitle = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTitle'", TextView.class);
      // The release and back views are bound only for their clicks, so nothing is written to the
      // target here.
      view = finder.findRequiredView(source, R.id.btn_release, "method 'onClick'");
      releaseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      returnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reading target into a local first lets the null check reject a second unbind, because the
      // last step of a completed unbind nulls this.target.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields leaves the activity holding no references to the bound views after
      // unbinding.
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

      // Each stored view is detached from its listener, which captures target, before the unbinder
      // drops its reference.
      locationView.setOnClickListener(null);
      locationView = null;
      areaView.setOnClickListener(null);
      areaView = null;
      huXingView.setOnClickListener(null);
      huXingView = null;
      intermediaryView.setOnClickListener(null);
      intermediaryView = null;
      personalView.setOnClickListener(null);
      personalView = null;
      releaseView.setOnClickListener(null);
      releaseView = null;
      returnView.setOnClickListener(null);
      returnView = null;

      // Nulling target last is what marks the bindings as cleared for the check at the top.
      this.target = null;
    }
  }
}
