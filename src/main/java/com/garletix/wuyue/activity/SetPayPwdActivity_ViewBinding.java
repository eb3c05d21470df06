/*
 * Binds SetPayPwdActivity's grid password input and its confirm and cancel buttons, and sends both
 * button clicks to onViewClicked, which tells them apart by the view passed in. unbind nulls the
 * three fields, detaches both listeners and clears target, and it throws if called again.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.garletix.wuyue.R;

public class SetPayPwdActivity_ViewBinding<T extends SetPayPwdActivity> implements Unbinder {
  protected T target;

  private View btConfirmView;
  private View btnCancelView;

  @UiThread
  public SetPayPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The password grid gets no listener here, so it needs no raw view reference.
    target.gpvPassword = Utils.findRequiredViewAsType(source, R.id.gpv_password, "field 'gpvPassword'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    // Debouncing stops a fast double tap on confirm from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gpvPassword = null;
    target.btConfirm = null;
    target.btnCancel = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
