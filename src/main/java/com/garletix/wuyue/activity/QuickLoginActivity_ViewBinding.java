/*
 * Wires QuickLoginActivity to its layout: two edit texts for phone and password, a countdown
 * button, two image buttons, a confirm button and a register text. All five clickable views send
 * their clicks to the one onViewClicked method, which must tell them apart by view id. The
 * constructor binds in layout order. unbind clears the fields, detaches every listener and then
 * clears the target; calling it twice throws.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.view.CountDownTimerButton;
import com.garletix.wuyue.R;

public class QuickLoginActivity_ViewBinding<T extends QuickLoginActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, used only by unbind to remove the listener it set.
   */
  private View btContrimLoginView;
  private View btTimeLoginView;
  private View ivQqView;
  private View ivWxView;
  private View tvRegiterView;

  @UiThread
  public QuickLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two edit texts have no click handler, so they are typed directly and no raw reference is
    // kept for them.
    target.etPhoneLogin = Utils.findRequiredViewAsType(source, R.id.et_phone_login, "field 'etPhoneLogin'", EditText.class);
    target.etPasswordLogin = Utils.findRequiredViewAsType(source, R.id.et_password_login, "field 'etPasswordLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_time_login, "field 'btTimeLogin' and method 'onViewClicked'");
    target.btTimeLogin = Utils.castView(view, R.id.bt_time_login, "field 'btTimeLogin'", CountDownTimerButton.class);
    btTimeLoginView = view;
    // Each listener captures the final target. The shared handler receives the clicked view p0 so
    // it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onViewClicked'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_contrim_login, "field 'btContrimLogin' and method 'onViewClicked'");
    target.btContrimLogin = Utils.castView(view, R.id.bt_contrim_login, "field 'btContrimLogin'", Button.class);
    btContrimLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register text is bound for its click only. It has no field on the activity, so unbind
    // has nothing to null for it and just removes its listener.
    view = Utils.findRequiredView(source, R.id.tv_regiter, "method 'onViewClicked'");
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

    target.etPhoneLogin = null;
    target.etPasswordLogin = null;
    target.btTimeLogin = null;
    target.ivWx = null;
    target.ivQq = null;
    target.btContrimLogin = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    btContrimLoginView.setOnClickListener(null);
    btContrimLoginView = null;
    btTimeLoginView.setOnClickListener(null);
    btTimeLoginView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    tvRegiterView.setOnClickListener(null);
    tvRegiterView = null;

    this.target = null;
  }
}
