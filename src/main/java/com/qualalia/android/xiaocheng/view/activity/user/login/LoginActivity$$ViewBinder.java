/*
 * Wires LoginActivity's login and register panels to its layout. The InnerUnbinder constructor
 * fills eleven target fields and gives ten views a debounced click listener, each forwarding to
 * target.onClick. The view with id text_register_send is both a field and a click target. unbind
 * clears every field, detaches all ten listeners and throws if called a second time.
 */
package com.qualalia.android.xiaocheng.view.activity.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qualalia.android.xiaocheng.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Null after unbind, and checked there to reject a repeat call.
     */
    protected T target;

    /**
     * Held only so unbind can detach the listeners, apart from the send view, which the target
     * also holds.
     */
    private View textRegisterSendView;
    private View imageLoginReturnView;
    private View textLoginForgetPasswordView;
    private View btnLoginView;
    private View imageLoginQqView;
    private View imageLoginWechatView;
    private View textGoLoginView;
    private View textGoRegisterView;
    private View textRegisterServeView;
    private View btnRegisterView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.topImage = finder.findRequiredViewAsType(source, R.id.image_login, "field 'topImage'", ImageView.class);
      // loginLayout and registerLayout are found as plain View with no type check, so any view
      // type in the layout satisfies them.
      target.loginLayout = finder.findRequiredView(source, R.id.login, "field 'loginLayout'");
      target.registerLayout = finder.findRequiredView(source, R.id.register, "field 'registerLayout'");
      target.loginMobile = finder.findRequiredViewAsType(source, R.id.text_login_mobile, "field 'loginMobile'", EditText.class);
      // loginPassword is bound to id text_password, which does not carry the text_login_ prefix
      // its sibling field uses.
      target.loginPassword = finder.findRequiredViewAsType(source, R.id.text_password, "field 'loginPassword'", EditText.class);
      target.registerMobile = finder.findRequiredViewAsType(source, R.id.text_register_mobile, "field 'registerMobile'", EditText.class);
      target.registerAuthCode = finder.findRequiredViewAsType(source, R.id.text_register_auth_code, "field 'registerAuthCode'", EditText.class);
      target.registerPassword = finder.findRequiredViewAsType(source, R.id.text_register_password, "field 'registerPassword'", EditText.class);
      target.registerNickname = finder.findRequiredViewAsType(source, R.id.text_register_nickname, "field 'registerNickname'", EditText.class);
      target.registerInvitationCode = finder.findRequiredViewAsType(source, R.id.text_register_invitation_code, "field 'registerInvitationCode'", EditText.class);
      // The send-code view is looked up once and used twice, so the registerSend field and the
      // clicked view are the same object.
      view = finder.findRequiredView(source, R.id.text_register_send, "field 'registerSend' and method 'onClick'");
      // castView casts the found view to the field's declared type. A wrong type is reported with
      // the quoted description.
      target.registerSend = finder.castView(view, R.id.text_register_send, "field 'registerSend'");
      textRegisterSendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Each of these views forwards to the one target.onClick, which must tell login, register
      // and the QQ and WeChat entries apart by id.
      view = finder.findRequiredView(source, R.id.image_login_return, "method 'onClick'");
      imageLoginReturnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_login_forget_password, "method 'onClick'");
      textLoginForgetPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
      btnLoginView = view;
      // The debounce ignores a second tap that arrives before its posted reset, so a quick double
      // tap on login sends one request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.image_login_qq, "method 'onClick'");
      imageLoginQqView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.image_login_wechat, "method 'onClick'");
      imageLoginWechatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_go_login, "method 'onClick'");
      textGoLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_go_register, "method 'onClick'");
      textGoRegisterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_register_serve, "method 'onClick'");
      textRegisterServeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
      btnRegisterView = view;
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
      // A repeat call throws before any field is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topImage = null;
      target.loginLayout = null;
      target.registerLayout = null;
      target.loginMobile = null;
      target.loginPassword = null;
      target.registerMobile = null;
      target.registerAuthCode = null;
      target.registerPassword = null;
      target.registerNickname = null;
      target.registerInvitationCode = null;
      // registerSend is cleared with the other fields, but its view still holds a listener until
      // the next step removes it.
      target.registerSend = null;

      // Listeners are detached before the references are dropped, so no view keeps the forwarding
      // listener that refers to the target.
      textRegisterSendView.setOnClickListener(null);
      textRegisterSendView = null;
      imageLoginReturnView.setOnClickListener(null);
      imageLoginReturnView = null;
      textLoginForgetPasswordView.setOnClickListener(null);
      textLoginForgetPasswordView = null;
      btnLoginView.setOnClickListener(null);
      btnLoginView = null;
      imageLoginQqView.setOnClickListener(null);
      imageLoginQqView = null;
      imageLoginWechatView.setOnClickListener(null);
      imageLoginWechatView = null;
      textGoLoginView.setOnClickListener(null);
      textGoLoginView = null;
      textGoRegisterView.setOnClickListener(null);
      textGoRegisterView = null;
      textRegisterServeView.setOnClickListener(null);
      textRegisterServeView = null;
      btnRegisterView.setOnClickListener(null);
      btnRegisterView = null;

      // Marks the bindings as cleared for the check at the top of unbind.
      this.target = null;
    }
  }
}
