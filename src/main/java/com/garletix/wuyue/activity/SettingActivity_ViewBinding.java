/*
 * Binds the four setting rows of SettingActivity, each an ItemSettingView, and gives every row a
 * debouncing listener that forwards to the shared onViewClicked. Each row is stored twice: typed
 * on the activity and as a raw view here. That lets unbind clear the activity's fields first and
 * then detach the listeners from the views it still holds. unbind may run only once; a second call
 * throws.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.view.ItemSettingView;
import com.garletix.wuyue.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Raw views for the four rows. These fields are declared in a different order from the binding
   * order, but each is set in the constructor and cleared in unbind.
   */
  private View isvIsvSettingResetpswView;
  private View isvSettingPaypswView;
  private View isvSettingPswView;
  private View isvSettingResetpaypswView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.isv_setting_psw, "field 'isvSettingPsw' and method 'onViewClicked'");
    target.isvSettingPsw = Utils.castView(view, R.id.isv_setting_psw, "field 'isvSettingPsw'", ItemSettingView.class);
    isvSettingPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView throws if the found view is not an ItemSettingView, which catches a layout that
    // uses another row type.
    view = Utils.findRequiredView(source, R.id.isv_isv_setting_resetpsw, "field 'isvIsvSettingResetpsw' and method 'onViewClicked'");
    target.isvIsvSettingResetpsw = Utils.castView(view, R.id.isv_isv_setting_resetpsw, "field 'isvIsvSettingResetpsw'", ItemSettingView.class);
    isvIsvSettingResetpswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isv_setting_paypsw, "field 'isvSettingPaypsw' and method 'onViewClicked'");
    target.isvSettingPaypsw = Utils.castView(view, R.id.isv_setting_paypsw, "field 'isvSettingPaypsw'", ItemSettingView.class);
    isvSettingPaypswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isv_setting_resetpaypsw, "field 'isvSettingResetpaypsw' and method 'onViewClicked'");
    target.isvSettingResetpaypsw = Utils.castView(view, R.id.isv_setting_resetpaypsw, "field 'isvSettingResetpaypsw'", ItemSettingView.class);
    isvSettingResetpaypswView = view;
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

    target.isvSettingPsw = null;
    target.isvIsvSettingResetpsw = null;
    target.isvSettingPaypsw = null;
    target.isvSettingResetpaypsw = null;

    // Every raw view is non-null here because the constructor either set all four or threw, so
    // these detach calls cannot hit a null.
    isvIsvSettingResetpswView.setOnClickListener(null);
    isvIsvSettingResetpswView = null;
    isvSettingPaypswView.setOnClickListener(null);
    isvSettingPaypswView = null;
    isvSettingPswView.setOnClickListener(null);
    isvSettingPswView = null;
    isvSettingResetpaypswView.setOnClickListener(null);
    isvSettingResetpaypswView = null;

    this.target = null;
  }
}
