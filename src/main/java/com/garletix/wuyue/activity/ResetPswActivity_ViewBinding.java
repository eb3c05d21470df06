/*
 * Connects a ResetPswActivity to views in its inflated layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. Clicks on the countdown button and
 * on the confirm button both go to the activity's onViewClicked(View). The two clickable views are
 * also kept here, so unbind can later detach their listeners. unbind works once per binding: after
 * it clears target, a second call throws IllegalStateException.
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

import com.garletix.wuyue.R;
import com.garletix.wuyue.view.CountDownTimerButton;

public class ResetPswActivity_ViewBinding<T extends ResetPswActivity> implements Unbinder {
  protected T target;

  private View btTimeRegisterView;

  private View btResetOkView;

  @UiThread
  public ResetPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etResetPhone = Utils.findRequiredViewAsType(source, R.id.et_reset_phone, "field 'etResetPhone'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // The raw View is fetched first so the same instance both fills the typed field and gets the
    // listener; castView then checks that it really is a CountDownTimerButton.
    view = Utils.findRequiredView(source, R.id.bt_time_register, "field 'btTimeRegister' and method 'onViewClicked'");
    target.btTimeRegister = Utils.castView(view, R.id.bt_time_register, "field 'btTimeRegister'", CountDownTimerButton.class);
    btTimeRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's single handler can tell the two buttons
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    target.etResetOldPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_old_password, "field 'etResetOldPassword'", EditText.class);
    target.etResetNewPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_new_password, "field 'etResetNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_reset_ok, "field 'btResetOk' and method 'onViewClicked'");
    target.btResetOk = Utils.castView(view, R.id.bt_reset_ok, "field 'btResetOk'", Button.class);
    btResetOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the countdown button; the id of p0 decides which branch runs.
        target.onViewClicked(p0);
      }
    });
    target.tvResetPswPhone = Utils.findRequiredViewAsType(source, R.id.tv_reset_psw_phone, "field 'tvResetPswPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etResetPhone = null;
    target.etYzm = null;
    target.btTimeRegister = null;
    target.etResetOldPassword = null;
    target.etResetNewPassword = null;
    target.btResetOk = null;
    target.tvResetPswPhone = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    btTimeRegisterView.setOnClickListener(null);
    btTimeRegisterView = null;
    btResetOkView.setOnClickListener(null);
    btResetOkView = null;

    this.target = null;
  }
}
