/*
 * Connects MainActivity's view fields and click handling to its layout. bind creates an
 * InnerUnbinder, whose constructor finds each view by id, stores twenty of them on the activity
 * and wires sixteen clickable views to the activity's onClick. The unbinder keeps its own
 * references to those sixteen views so unbind can remove their listeners later. unbind then clears
 * every activity field it set. The layout must already exist when bind runs, and unbind works only
 * once per binding.
 */
package com.qualalia.android.xiaocheng.view.activity.base;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.view.widget.AutoRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only way to undo this binding, so the caller must keep it until
    // unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null afterwards marks the binding as already
     * undone.
     */
    protected T target;

    /**
     * One field for each view that gets a click listener, including the two also stored on the
     * activity. unbind can still reach all of them after the activity fields are nulled.
     */
    private View llUserView;
    private View llUserMainTitleView;
    private View llNavigationSettingView;
    private View textUserScoreView;
    private View textUserWalletView;
    private View textUserConnectionView;
    private View llNavigationSignInView;
    private View llNavigationInviteFriendView;
    private View llNavigationPostsView;
    private View llNavigationLifeShowView;
    private View llNavigationMessageView;
    private View llNavigationNearView;
    private View llNavigationBusinessView;
    private View llNavigationQrCodeView;
    private View llSettingFeedbackView;
    private View imageTopTitleRightView;

    /**
     * target is final so every listener below can call it, which means each listener keeps the
     * activity reachable until unbind removes it. Every lookup is required: if an id is missing
     * from source, the Finder throws and the activity is left partly bound. The quoted
     * descriptions appear only in that error message.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local reused for each view that is looked up before a listener is attached.
      View view;
      // findRequiredViewAsType casts to the given class, so a layout view of another type fails
      // here at bind time rather than at first use.
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.rg_main, "field 'radioGroup'", AutoRadioGroup.class);
      // image_top_title_right is both an activity field and a click target. It is found without a
      // type, cast to the field's type and remembered for unbind.
      view = finder.findRequiredView(source, R.id.image_top_title_right, "field 'imageTitleRight' and method 'onClick'");
      target.imageTitleRight = finder.castView(view, R.id.image_top_title_right, "field 'imageTitleRight'");
      imageTopTitleRightView = view;
      // Butterknife's debouncing listener filters rapid repeated clicks before calling doClick, so
      // a double tap does not reach onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passing the clicked view on is how the single onClick tells the sixteen sources apart.
          target.onClick(p0);
        }
      });
      // The plain lookups from here to ll_user get no listener, so nothing about them is kept for
      // unbind.
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rgMainTitle = finder.findRequiredViewAsType(source, R.id.rg_main_title, "field 'rgMainTitle'", AutoRadioGroup.class);
      target.topTitle = finder.findRequiredViewAsType(source, R.id.main_top_title, "field 'topTitle'", View.class);
      target.drawerLeft = finder.findRequiredViewAsType(source, R.id.drawer_left, "field 'drawerLeft'", View.class);
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
      target.fragment = finder.findRequiredViewAsType(source, R.id.fragment_main, "field 'fragment'", LinearLayout.class);
      // ll_user is the second view that is both an activity field and a click target.
      view = finder.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onClick'");
      // castView takes its target type from the llUser field, so a mismatch throws here.
      target.llUser = finder.castView(view, R.id.ll_user, "field 'llUser'");
      llUserView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Routes to the same onClick as the title-bar button.
          target.onClick(p0);
        }
      });
      // Both avatar views are CircleImageView and receive no listener.
      target.userIcon = finder.findRequiredViewAsType(source, R.id.image_user_icon, "field 'userIcon'", CircleImageView.class);
      target.userTitleIcon = finder.findRequiredViewAsType(source, R.id.image_top_title_icon, "field 'userTitleIcon'", CircleImageView.class);
      target.nickname = finder.findRequiredViewAsType(source, R.id.text_user_nickname, "field 'nickname'", TextView.class);
      target.sign = finder.findRequiredViewAsType(source, R.id.text_user_sign, "field 'sign'", TextView.class);
      target.postsNumber = finder.findRequiredViewAsType(source, R.id.text_user_posts_number, "field 'postsNumber'", TextView.class);
      target.showNumber = finder.findRequiredViewAsType(source, R.id.text_user_show_number, "field 'showNumber'", TextView.class);
      target.leftScroll = finder.findRequiredViewAsType(source, R.id.scroll_navigation, "field 'leftScroll'", ScrollView.class);
      target.hasMessage = finder.findRequiredViewAsType(source, R.id.relative_top_title_has_message, "field 'hasMessage'", RelativeLayout.class);
      target.leftHasMessage = finder.findRequiredViewAsType(source, R.id.image_user_message_number, "field 'leftHasMessage'", ImageView.class);
      target.textNum = finder.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
      target.textDengJi = finder.findRequiredViewAsType(source, R.id.text_user_dengji, "field 'textDengJi'", TextView.class);
      // From here on, views get only a listener and the activity has no field for them. The
      // reference stored in this class is the only one unbind can use.
      view = finder.findRequiredView(source, R.id.ll_user_main_title, "method 'onClick'");
      // Stored before the listener is set; unbind relies on this field being non-null.
      llUserMainTitleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Every navigation row below follows the same pattern: find, remember, attach.
      view = finder.findRequiredView(source, R.id.ll_navigation_setting, "method 'onClick'");
      llNavigationSettingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Score, wallet and connection are text views, but they are handled only as plain Views,
      // since nothing here needs their text.
      view = finder.findRequiredView(source, R.id.text_user_score, "method 'onClick'");
      textUserScoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_user_wallet, "method 'onClick'");
      textUserWalletView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_user_connection, "method 'onClick'");
      textUserConnectionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This and the following navigation rows all send their clicks to target.onClick as well.
      view = finder.findRequiredView(source, R.id.ll_navigation_sign_in, "method 'onClick'");
      llNavigationSignInView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_navigation_invite_friend, "method 'onClick'");
      llNavigationInviteFriendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_navigation_posts, "method 'onClick'");
      llNavigationPostsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_navigation_life_show, "method 'onClick'");
      llNavigationLifeShowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_navigation_message, "method 'onClick'");
      llNavigationMessageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_navigation_near, "method 'onClick'");
      llNavigationNearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_navigation_business, "method 'onClick'");
      llNavigationBusinessView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_navigation_qr_code, "method 'onClick'");
      llNavigationQrCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The last listener. Adding another clickable view means a field above, a block like this
      // and a matching clear in unbind.
      view = finder.findRequiredView(source, R.id.ll_setting_feedback, "method 'onClick'");
      llSettingFeedbackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Read once into a local so the null check and the clearing below use the same value.
      T target = this.target;
      // A second unbind call fails here instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls each of the twenty fields the constructor set, so the activity no longer holds the
      // views after unbinding.
      target.radioGroup = null;
      target.imageTitleRight = null;
      target.title = null;
      target.rgMainTitle = null;
      target.topTitle = null;
      target.drawerLeft = null;
      target.drawerLayout = null;
      target.fragment = null;
      target.llUser = null;
      target.userIcon = null;
      target.userTitleIcon = null;
      target.nickname = null;
      target.sign = null;
      target.postsNumber = null;
      target.showNumber = null;
      target.leftScroll = null;
      target.hasMessage = null;
      target.leftHasMessage = null;
      target.textNum = null;
      target.textDengJi = null;

      // Listeners are removed through the stored references, because the activity fields were just
      // cleared and fourteen of these views never had one. Each view is then dropped so this
      // unbinder holds no views either.
      llUserView.setOnClickListener(null);
      llUserView = null;
      llUserMainTitleView.setOnClickListener(null);
      llUserMainTitleView = null;
      llNavigationSettingView.setOnClickListener(null);
      llNavigationSettingView = null;
      textUserScoreView.setOnClickListener(null);
      textUserScoreView = null;
      textUserWalletView.setOnClickListener(null);
      textUserWalletView = null;
      textUserConnectionView.setOnClickListener(null);
      textUserConnectionView = null;
      llNavigationSignInView.setOnClickListener(null);
      llNavigationSignInView = null;
      llNavigationInviteFriendView.setOnClickListener(null);
      llNavigationInviteFriendView = null;
      llNavigationPostsView.setOnClickListener(null);
      llNavigationPostsView = null;
      llNavigationLifeShowView.setOnClickListener(null);
      llNavigationLifeShowView = null;
      llNavigationMessageView.setOnClickListener(null);
      llNavigationMessageView = null;
      llNavigationNearView.setOnClickListener(null);
      llNavigationNearView = null;
      llNavigationBusinessView.setOnClickListener(null);
      llNavigationBusinessView = null;
      llNavigationQrCodeView.setOnClickListener(null);
      llNavigationQrCodeView = null;
      llSettingFeedbackView.setOnClickListener(null);
      llSettingFeedbackView = null;
      // The title-bar button is cleared last, even though it was bound first; the order of these
      // clears does not matter.
      imageTopTitleRightView.setOnClickListener(null);
      imageTopTitleRightView = null;

      // Cleared last; any later unbind now hits the IllegalStateException above.
      this.target = null;
    }
  }
}
