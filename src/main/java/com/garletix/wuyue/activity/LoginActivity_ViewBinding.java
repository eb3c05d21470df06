/*
 * Binds the login screen: two inputs, a forgot-password link, a login button, a register view and
 * two image buttons become fields of the activity. Seven views in total get a click listener. All
 * seven call the same onViewClicked(View) with the tapped view, so the activity must branch on its
 * id. Two of them, quick login and tv_regiter, get a listener but no field. unbind clears the
 * fields and all seven listeners exactly once.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * One private reference for each clicked view, including the two with no field on target, so
   * that unbind can detach every listener.
   */
  private View btContrimLoginView;
  private View btRegisterLoginView;
  private View ivQqView;
  private View ivWxView;
  private View tvLoginForgetPswView;
  private View btQuickLoginView;
  private View tvRegiterView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhoneLogin = Utils.findRequiredViewAsType(source, R.id.et_phone_login, "field 'etPhoneLogin'", EditText.class);
    // Each clickable lookup runs findRequiredView first and castView second, so a missing id and a
    // wrong view type fail with separate errors.
    view = Utils.findRequiredView(source, R.id.tv_login_forget_psw, "field 'tvLoginForgetPsw' and method 'onViewClicked'");
    target.tvLoginForgetPsw = Utils.castView(view, R.id.tv_login_forget_psw, "field 'tvLoginForgetPsw'", TextView.class);
    tvLoginForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why unbind must remove it.
        target.onViewClicked(p0);
      }
    });
    target.etPasswordLogin = Utils.findRequiredViewAsType(source, R.id.et_password_login, "field 'etPasswordLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_contrim_login, "field 'btContrimLogin' and method 'onViewClicked'");
    target.btContrimLogin = Utils.castView(view, R.id.bt_contrim_login, "field 'btContrimLogin'", Button.class);
    btContrimLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_login, "field 'btRegisterLogin' and method 'onViewClicked'");
    // Cast to TextView, not Button, so any TextView subclass at this id passes.
    target.btRegisterLogin = Utils.castView(view, R.id.bt_register_login, "field 'btRegisterLogin'", TextView.class);
    btRegisterLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onViewClicked'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names only the method, because this view is looked up just to receive the click
    // and is never stored on target.
    view = Utils.findRequiredView(source, R.id.bt_quick_login, "method 'onViewClicked'");
    btQuickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Handled like quick login: a listener with no field. The id spelling must match the layout
    // exactly.
    view = Utils.findRequiredView(source, R.id.tv_regiter, "method 'onViewClicked'");
    tvRegiterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners end up in this one method.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind throw instead of touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneLogin = null;
    target.tvLoginForgetPsw = null;
    target.etPasswordLogin = null;
    target.btContrimLogin = null;
    target.btRegisterLogin = null;
    target.ivWx = null;
    target.ivQq = null;

    // These are removed in a different order from the binding, which is harmless because each
    // listener is independent. The two method-only views at the end are detached too.
    btContrimLoginView.setOnClickListener(null);
    btContrimLoginView = null;
    btRegisterLoginView.setOnClickListener(null);
    btRegisterLoginView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    tvLoginForgetPswView.setOnClickListener(null);
    tvLoginForgetPswView = null;
    btQuickLoginView.setOnClickListener(null);
    btQuickLoginView = null;
    tvRegiterView.setOnClickListener(null);
    tvRegiterView = null;

    // Nulling target last means the guard above catches any later call.
    this.target = null;
  }
}
