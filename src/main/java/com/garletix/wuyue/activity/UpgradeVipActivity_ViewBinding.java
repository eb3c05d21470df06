/*
 * Connects UpgradeVipActivity's layout to its fields: the constructor looks up four text views and
 * two buttons in source, and sends clicks on both buttons to the one onViewClicked(View) handler.
 * It keeps the button views for later. unbind may run only once; it nulls every field set here and
 * detaches both listeners.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class UpgradeVipActivity_ViewBinding<T extends UpgradeVipActivity> implements Unbinder {
  protected T target;

  private View view2131230793;

  private View view2131230795;

  @UiThread
  public UpgradeVipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a TextView, so layout and fields must
    // stay in step.
    target.tvVipText = Utils.findRequiredViewAsType(source, R.id.tv_vip_text, "field 'tvVipText'", TextView.class);
    // Fetched untyped and then cast, so one reference serves the field, the stored view and the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_vip_pay, "field 'btVipPay' and method 'onViewClicked'");
    target.btVipPay = Utils.castView(view, R.id.bt_vip_pay, "field 'btVipPay'", Button.class);
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the shared handler receives which button was pressed.
        target.onViewClicked(p0);
      }
    });
    target.tvZsText = Utils.findRequiredViewAsType(source, R.id.tv_zs_text, "field 'tvZsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_zs_pay, "field 'btZsPay' and method 'onViewClicked'");
    target.btZsPay = Utils.castView(view, R.id.bt_zs_pay, "field 'btZsPay'", Button.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvZsPrice = Utils.findRequiredViewAsType(source, R.id.tv_zs_price, "field 'tvZsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here rather than with a null pointer on the already cleared button
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVipText = null;
    target.btVipPay = null;
    target.tvZsText = null;
    target.btZsPay = null;
    target.tvVipPrice = null;
    target.tvZsPrice = null;

    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;

    // Nulling the target last is what marks the binding as cleared for the check above.
    this.target = null;
  }
}
