/*
 * Binds SetPswActivity's two password EditTexts and its confirm button to views found by id in
 * source. Clicks on the button are forwarded to the activity's no-argument onViewClicked. unbind
 * nulls those fields, detaches the listener and clears target, so calling it a second time throws
 * IllegalStateException.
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

import com.garletix.wuyue.R;

public class SetPswActivity_ViewBinding<T extends SetPswActivity> implements Unbinder {
  protected T target;

  private View btSetConfirmView;

  @UiThread
  public SetPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSetPassword = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'etSetPassword'", EditText.class);
    target.etSetPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_set_password_confirm, "field 'etSetPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_set_confirm, "field 'btSetConfirm' and method 'onViewClicked'");
    target.btSetConfirm = Utils.castView(view, R.id.bt_set_confirm, "field 'btSetConfirm'", Button.class);
    btSetConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only one view is clickable here, so the handler needs no view argument to pick a branch.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSetPassword = null;
    target.etSetPasswordConfirm = null;
    target.btSetConfirm = null;

    // The listener holds a reference to target, so it is removed before the view reference is
    // dropped.
    btSetConfirmView.setOnClickListener(null);
    btSetConfirmView = null;

    this.target = null;
  }
}
