/*
 * Connects RegisterActivity's layout to its fields: phone, code, invite code and two password
 * inputs, plus a countdown button, a confirm button and a register text. The last three report
 * their clicks to onViewClicked. Binding follows the layout order, mixing plain inputs with
 * clickable views. unbind undoes the field assignments and listeners and may be called just once.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.view.CountDownTimerButton;
import com.garletix.wuyue.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Raw views of the three clickable controls, kept only so that unbind can remove their
   * listeners.
   */
  private View btContrimRegisterView;
  private View btTimeRegisterView;
  private View tvRegiterView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // The description string names both the field and the method, so an error for a missing id
    // reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.bt_time_register, "field 'btTimeRegister' and method 'onViewClicked'");
    target.btTimeRegister = Utils.castView(view, R.id.bt_time_register, "field 'btTimeRegister'", CountDownTimerButton.class);
    btTimeRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invite code and both password inputs receive no listener, so they are looked up already
    // typed.
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_contrim_register, "field 'btContrimRegister' and method 'onViewClicked'");
    target.btContrimRegister = Utils.castView(view, R.id.bt_contrim_register, "field 'btContrimRegister'", Button.class);
    btContrimRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the same id in the quick login binding, the register text here is also stored in a
    // field, so unbind nulls it as well.
    view = Utils.findRequiredView(source, R.id.tv_regiter, "field 'tvRegiter' and method 'onViewClicked'");
    target.tvRegiter = Utils.castView(view, R.id.tv_regiter, "field 'tvRegiter'", TextView.class);
    tvRegiterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etYzm = null;
    target.btTimeRegister = null;
    target.etInviteCode = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.btContrimRegister = null;
    target.tvRegiter = null;

    // Each clickable view is first detached from its listener and only then dropped, after all the
    // activity's fields have been nulled and before target is cleared.
    btContrimRegisterView.setOnClickListener(null);
    btContrimRegisterView = null;
    btTimeRegisterView.setOnClickListener(null);
    btTimeRegisterView = null;
    tvRegiterView.setOnClickListener(null);
    tvRegiterView = null;

    this.target = null;
  }
}
