/*
 * Wires UserInformationActivity to its layout. bind creates an InnerUnbinder, whose constructor
 * looks up seventeen views into the target's fields. It also attaches a debounced click listener
 * to fifteen item views, each forwarding the clicked view to target.onClick. The unbinder keeps
 * its own references to those fifteen views so unbind can detach their listeners before it clears
 * the target's fields. Unbinding works once; a second call throws.
 */
package com.qualalia.android.xiaocheng.view.activity.user.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInformationActivity$$ViewBinder<T extends UserInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the constructor, so the returned Unbinder belongs to a target that is
    // already bound.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserInformationActivity> implements Unbinder {
    /**
     * Set to null by unbind, and used there as the marker that bindings are already cleared.
     */
    protected T target;

    /**
     * These fields exist only so unbind can remove the click listeners. The target has no fields
     * for these item views.
     */
    private View topTitleReturnView;
    private View itemUserIconView;
    private View itemUserNicknameView;
    private View itemUserSexView;
    private View itemUserAgeView;
    private View itemUserLocationView;
    private View itemUserSignView;
    private View itemUserIndustryView;
    private View itemUserIncomeView;
    private View itemUserEducationView;
    private View itemUserInterestView;
    private View itemUserSingleView;
    private View itemUserBindMobileView;
    private View itemUserChangePasswordView;
    private View itemUserDengjiView;

    /**
     * source is the object the Finder searches, and each required lookup is resolved through it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails when the id is missing from the layout or the view is not of the
      // given type. The quoted description names the field in that error.
      target.title = finder.findRequiredViewAsType(source, R.id.text_top_title, "field 'title'", TextView.class);
      target.icon = finder.findRequiredViewAsType(source, R.id.image_user_icon, "field 'icon'", CircleImageView.class);
      target.nickName = finder.findRequiredViewAsType(source, R.id.text_user_nickname, "field 'nickName'", TextView.class);
      target.sex = finder.findRequiredViewAsType(source, R.id.text_user_sex, "field 'sex'", TextView.class);
      target.age = finder.findRequiredViewAsType(source, R.id.text_user_age, "field 'age'", TextView.class);
      target.location = finder.findRequiredViewAsType(source, R.id.text_user_location, "field 'location'", TextView.class);
      target.sign = finder.findRequiredViewAsType(source, R.id.text_user_sign, "field 'sign'", TextView.class);
      target.income = finder.findRequiredViewAsType(source, R.id.text_user_income, "field 'income'", TextView.class);
      target.education = finder.findRequiredViewAsType(source, R.id.text_user_education, "field 'education'", TextView.class);
      target.industry = finder.findRequiredViewAsType(source, R.id.text_user_industry, "field 'industry'", TextView.class);
      target.interest = finder.findRequiredViewAsType(source, R.id.text_user_interest, "field 'interest'", TextView.class);
      target.single = finder.findRequiredViewAsType(source, R.id.text_user_single, "field 'single'", TextView.class);
      // The scroll view and the location refresh image are bound as fields only, with no listener
      // here.
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_personal_info, "field 'scrollView'", ScrollView.class);
      target.refreshLocation = finder.findRequiredViewAsType(source, R.id.image_user_info_refresh_location, "field 'refreshLocation'", ImageView.class);
      // mobile and bind_phone are two separate text views, bound to two separate ids.
      target.mobile = finder.findRequiredViewAsType(source, R.id.text_user_bind_mobile, "field 'mobile'", TextView.class);
      target.bind_phone = finder.findRequiredViewAsType(source, R.id.bind_phone, "field 'bind_phone'", TextView.class);
      target.textDengJi = finder.findRequiredViewAsType(source, R.id.text_user_dengji, "field 'textDengJi'", TextView.class);
      // Every item's listener calls the one target.onClick, so the activity must tell items apart
      // by view id.
      view = finder.findRequiredView(source, R.id.top_title_return, "method 'onClick'");
      topTitleReturnView = view;
      // DebouncingOnClickListener ignores clicks that arrive before the reset it posts after an
      // accepted click. That reset state is shared by all its instances, so a quick double tap
      // across two items triggers one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The icon row is clickable, while the image inside it is bound separately as the icon
      // field.
      view = finder.findRequiredView(source, R.id.item_user_icon, "method 'onClick'");
      itemUserIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_user_nickname, "method 'onClick'");
      itemUserNicknameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_user_sex, "method 'onClick'");
      itemUserSexView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_user_age, "method 'onClick'");
      itemUserAgeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The location row and the refreshLocation image are different views. Only the row gets a
      // listener here.
      view = finder.findRequiredView(source, R.id.item_user_location, "method 'onClick'");
      itemUserLocationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_user_sign, "method 'onClick'");
      itemUserSignView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_user_industry, "method 'onClick'");
      itemUserIndustryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_user_income, "method 'onClick'");
      itemUserIncomeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_user_education, "method 'onClick'");
      itemUserEducationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_user_interest, "method 'onClick'");
      itemUserInterestView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_user_single, "method 'onClick'");
      itemUserSingleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The bind-mobile row's click also goes to onClick; the mobile text inside it is bound as a
      // field.
      view = finder.findRequiredView(source, R.id.item_user_bind_mobile, "method 'onClick'");
      itemUserBindMobileView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The resource id is spelled item__user_change_password with a double underscore; the field
      // name does not follow that spelling.
      view = finder.findRequiredView(source, R.id.item__user_change_password, "method 'onClick'");
      itemUserChangePasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The last click target. The same list of fifteen views is cleared in unbind, in the same
      // order.
      view = finder.findRequiredView(source, R.id.item_user_dengji, "method 'onClick'");
      itemUserDengjiView = view;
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
      // A second unbind throws here, before any view reference is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the target's fields lets the activity drop its view references after teardown.
      target.title = null;
      target.icon = null;
      target.nickName = null;
      target.sex = null;
      target.age = null;
      target.location = null;
      target.sign = null;
      target.income = null;
      target.education = null;
      target.industry = null;
      target.interest = null;
      target.single = null;
      target.scrollView = null;
      target.refreshLocation = null;
      target.mobile = null;
      target.bind_phone = null;
      target.textDengJi = null;

      // Each listener is removed before the reference is dropped, so the views no longer hold the
      // forwarding listener that refers to the target.
      topTitleReturnView.setOnClickListener(null);
      topTitleReturnView = null;
      itemUserIconView.setOnClickListener(null);
      itemUserIconView = null;
      itemUserNicknameView.setOnClickListener(null);
      itemUserNicknameView = null;
      itemUserSexView.setOnClickListener(null);
      itemUserSexView = null;
      itemUserAgeView.setOnClickListener(null);
      itemUserAgeView = null;
      itemUserLocationView.setOnClickListener(null);
      itemUserLocationView = null;
      itemUserSignView.setOnClickListener(null);
      itemUserSignView = null;
      itemUserIndustryView.setOnClickListener(null);
      itemUserIndustryView = null;
      itemUserIncomeView.setOnClickListener(null);
      itemUserIncomeView = null;
      itemUserEducationView.setOnClickListener(null);
      itemUserEducationView = null;
      itemUserInterestView.setOnClickListener(null);
      itemUserInterestView = null;
      itemUserSingleView.setOnClickListener(null);
      itemUserSingleView = null;
      itemUserBindMobileView.setOnClickListener(null);
      itemUserBindMobileView = null;
      itemUserChangePasswordView.setOnClickListener(null);
      itemUserChangePasswordView = null;
      itemUserDengjiView.setOnClickListener(null);
      itemUserDengjiView = null;

      // Marks the bindings as cleared, and later unbind calls check for this.
      this.target = null;
    }
  }
}
