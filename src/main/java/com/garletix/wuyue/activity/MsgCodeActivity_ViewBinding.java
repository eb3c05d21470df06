/*
 * Binds the views of MsgCodeActivity's layout into the activity's fields and routes clicks on the
 * countdown button and the confirm text to its single onViewClicked handler. The constructor looks
 * up each view under the given source root, and unbind reverses that work. The two calls must be
 * paired, and unbind may run only once per binding.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.view.CountDownTimerButton;
import com.garletix.wuyue.R;

public class MsgCodeActivity_ViewBinding<T extends MsgCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Raw views kept so that unbind can detach the click listeners after the activity's typed fields
   * have been cleared.
   */
  private View btTimeLoginView;
  private View tvMsgOkView;

  @UiThread
  public MsgCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
    // findRequiredView throws if the id is absent. The view is fetched untyped so that the same
    // object can take both the cast into the field and the listener.
    view = Utils.findRequiredView(source, R.id.bt_time_login, "field 'btTimeLogin' and method 'onViewClicked'");
    target.btTimeLogin = Utils.castView(view, R.id.bt_time_login, "field 'btTimeLogin'", CountDownTimerButton.class);
    btTimeLoginView = view;
    // The debouncing listener drops repeat taps that arrive before the current click has been
    // handled, so a quick double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_ok, "field 'tvMsgOk' and method 'onViewClicked'");
    target.tvMsgOk = Utils.castView(view, R.id.tv_msg_ok, "field 'tvMsgOk'", TextView.class);
    tvMsgOkView = view;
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
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.etMsgCode = null;
    target.btTimeLogin = null;
    target.tvMsgOk = null;

    btTimeLoginView.setOnClickListener(null);
    btTimeLoginView = null;
    tvMsgOkView.setOnClickListener(null);
    tvMsgOkView = null;

    this.target = null;
  }
}
