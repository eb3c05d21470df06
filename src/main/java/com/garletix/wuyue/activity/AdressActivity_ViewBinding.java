/*
 * Connects an address screen's views to fields of the activity passed in, and routes clicks on the
 * add button to the activity's no-argument onViewClicked. The constructor finds each view by id
 * inside source and assigns it. unbind must then run exactly once: it clears those fields and the
 * button listener so the views no longer refer back to the activity.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class AdressActivity_ViewBinding<T extends AdressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View btAddAdressView;

  @UiThread
  public AdressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_add_adress, "field 'btAddAdress' and method 'onViewClicked'");
    target.btAddAdress = Utils.castView(view, R.id.bt_add_adress, "field 'btAddAdress'", Button.class);
    btAddAdressView = view;
    // The debounced listener makes a quick double tap reach onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btAddAdress = null;
    target.recyclerview = null;
    target.swipe = null;

    btAddAdressView.setOnClickListener(null);
    btAddAdressView = null;

    this.target = null;
  }
}
