/*
 * Connects BindMobileActivity's annotated fields to views in the inflated layout and routes clicks
 * on the next button and the notice to its onViewClicked. The constructor must run on the UI
 * thread once the layout exists. Every lookup is required, so it fails if an id is missing or a
 * view has the wrong type. unbind reverses all of it, exactly once.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class BindMobileActivity_ViewBinding<T extends BindMobileActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View tvBindNextView;

  private View tvNotifyView;

  @UiThread
  public BindMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etBindMobile = Utils.findRequiredViewAsType(source, R.id.et_bind_mobile, "field 'etBindMobile'", EditText.class);
    target.llBindMobile = Utils.findRequiredViewAsType(source, R.id.ll_bind_mobile, "field 'llBindMobile'", LinearLayout.class);
    target.etChangeMobile = Utils.findRequiredViewAsType(source, R.id.et_change_mobile, "field 'etChangeMobile'", EditText.class);
    target.llChangeMobile = Utils.findRequiredViewAsType(source, R.id.ll_change_mobile, "field 'llChangeMobile'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_bind_next, "field 'tvBindNext' and method 'onViewClicked'");
    target.tvBindNext = Utils.castView(view, R.id.tv_bind_next, "field 'tvBindNext'", TextView.class);
    tvBindNextView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_notify, "field 'tvNotify' and method 'onViewClicked'");
    target.tvNotify = Utils.castView(view, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    tvNotifyView = view;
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
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etBindMobile = null;
    target.llBindMobile = null;
    target.etChangeMobile = null;
    target.llChangeMobile = null;
    target.tvBindNext = null;
    target.checkbox = null;
    target.tvNotify = null;

    tvBindNextView.setOnClickListener(null);
    tvBindNextView = null;
    tvNotifyView.setOnClickListener(null);
    tvNotifyView = null;

    this.target = null;
  }
}
