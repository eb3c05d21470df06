/*
 * Stores six views, found by id inside source, into fields of the activity. No click handling is
 * set up here, so any listeners must be attached by the activity itself. unbind nulls all six
 * fields once and throws if it is called again.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.view.CountDownTimerButton;
import com.garletix.wuyue.R;

public class EditPersonInfoActivity_ViewBinding<T extends EditPersonInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditPersonInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Typed only as View, so any view type with this id satisfies the lookup.
    target.viewYamLine = Utils.findRequiredViewAsType(source, R.id.view_yam_line, "field 'viewYamLine'", View.class);
    // findRequiredViewAsType throws if the view with this id is not a CountDownTimerButton, so the
    // layout must declare that type.
    target.btYam = Utils.findRequiredViewAsType(source, R.id.bt_yam, "field 'btYam'", CountDownTimerButton.class);
    target.rlYam = Utils.findRequiredViewAsType(source, R.id.rl_yam, "field 'rlYam'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.etInfo = null;
    target.etCode = null;
    target.viewYamLine = null;
    target.btYam = null;
    target.rlYam = null;

    // Clearing target is what makes a repeated unbind fail its null check.
    this.target = null;
  }
}
