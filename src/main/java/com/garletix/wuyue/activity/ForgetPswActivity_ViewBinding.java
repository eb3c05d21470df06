/*
 * Binds the phone, code and password inputs and two clickable controls from source into the
 * activity. The confirm button and the countdown button both call onViewClicked(View) with the
 * tapped view, so the activity has to branch on its id. unbind clears the five fields and both
 * listeners exactly once.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.view.CountDownTimerButton;
import com.garletix.wuyue.R;

public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views let unbind remove listeners after it has nulled the
   * target's fields.
   */
  private View btContrimRegisterView;
  private View btTimeRegisterView;

  @UiThread
  public ForgetPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // The layout must contain this id, or binding throws before any later view is looked up.
    view = Utils.findRequiredView(source, R.id.bt_contrim_register, "field 'btContrimRegister' and method 'onViewClicked'");
    target.btContrimRegister = Utils.castView(view, R.id.bt_contrim_register, "field 'btContrimRegister'", Button.class);
    btContrimRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password input is found after the first listener is attached; lookup order only affects
    // which missing view is reported first.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_time_register, "field 'btTimeRegister' and method 'onViewClicked'");
    // castView throws unless the view is a CountDownTimerButton, so the layout's declared type has
    // to match.
    target.btTimeRegister = Utils.castView(view, R.id.bt_time_register, "field 'btTimeRegister'", CountDownTimerButton.class);
    btTimeRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this single handler, and p0 is what tells them apart.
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
    target.btContrimRegister = null;
    target.etPassword = null;
    target.btTimeRegister = null;

    // Both listeners are removed so neither anonymous class keeps the activity reachable after
    // unbind.
    btContrimRegisterView.setOnClickListener(null);
    btContrimRegisterView = null;
    btTimeRegisterView.setOnClickListener(null);
    btTimeRegisterView = null;

    this.target = null;
  }
}
