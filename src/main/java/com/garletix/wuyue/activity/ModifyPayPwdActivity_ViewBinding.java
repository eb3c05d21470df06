/*
 * Binds the pay-password change form: a phone label, a code input, a countdown button, three
 * password inputs, and confirm and cancel buttons. The countdown, confirm and cancel controls all
 * call onViewClicked(View) with the tapped view, so the activity branches on its id. unbind nulls
 * the eight fields and removes the three listeners, and it throws if called twice.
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

public class ModifyPayPwdActivity_ViewBinding<T extends ModifyPayPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to the three clickable views, used only by unbind to detach their
   * listeners.
   */
  private View btConfirmView;
  private View btTimeRegisterView;
  private View btnCancelView;

  @UiThread
  public ModifyPayPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvResetPayPhone = Utils.findRequiredViewAsType(source, R.id.tv_reset_pay_phone, "field 'tvResetPayPhone'", TextView.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // A missing id or a non-CountDownTimerButton view at this id makes the constructor throw
    // before the remaining views are bound.
    view = Utils.findRequiredView(source, R.id.bt_time_register, "field 'btTimeRegister' and method 'onViewClicked'");
    target.btTimeRegister = Utils.castView(view, R.id.bt_time_register, "field 'btTimeRegister'", CountDownTimerButton.class);
    btTimeRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the countdown button itself. The confirm and cancel listeners pass their own
        // buttons to the same method.
        target.onViewClicked(p0);
      }
    });
    // The three password inputs are bound by type only, with no listener; reading and comparing
    // them happens in the activity.
    target.editYuan = Utils.findRequiredViewAsType(source, R.id.edit_yuan, "field 'editYuan'", EditText.class);
    target.editXin = Utils.findRequiredViewAsType(source, R.id.edit_xin, "field 'editXin'", EditText.class);
    target.editConfirm = Utils.findRequiredViewAsType(source, R.id.edit_confirm, "field 'editConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel is routed to the same handler as confirm, so the activity must check the id to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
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
    // A repeated unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eight fields are cleared before the listeners, which are reached through the private
    // references rather than through target.
    target.tvResetPayPhone = null;
    target.etYzm = null;
    target.btTimeRegister = null;
    target.editYuan = null;
    target.editXin = null;
    target.editConfirm = null;
    target.btConfirm = null;
    target.btnCancel = null;

    // Each of the three listeners is removed so no anonymous class keeps the activity reachable.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btTimeRegisterView.setOnClickListener(null);
    btTimeRegisterView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
