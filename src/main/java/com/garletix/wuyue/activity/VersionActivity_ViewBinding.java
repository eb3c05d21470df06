/*
 * Binds VersionActivity's version-name label and its check label, and forwards debounced clicks on
 * the check label to the activity's no-argument onViewClicked. unbind clears both fields, detaches
 * the listener and may run only once.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class VersionActivity_ViewBinding<T extends VersionActivity> implements Unbinder {
  protected T target;

  private View view2131231630;

  @UiThread
  public VersionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_version_check, "field 'tvVersionCheck' and method 'onViewClicked'");
    target.tvVersionCheck = Utils.castView(view, R.id.tv_version_check, "field 'tvVersionCheck'", TextView.class);
    // Kept so unbind can detach the listener later.
    view2131231630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, as this binding wires a listener to only one view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersionName = null;
    target.tvVersionCheck = null;

    // Removing the listener drops its captured reference to the target activity.
    view2131231630.setOnClickListener(null);
    view2131231630 = null;

    this.target = null;
  }
}
