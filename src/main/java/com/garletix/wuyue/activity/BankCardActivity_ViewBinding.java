/*
 * Looks up a list, a layout and a button by id inside source and stores them in the activity's
 * fields. Clicks on the button go to the activity's no-argument onViewClicked. unbind reverses all
 * of this exactly once, nulling the fields and detaching the listener, and throws if it is called
 * again.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
  protected T target;

  private View btBindCardView;

  @UiThread
  public BankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llNoCard = Utils.findRequiredViewAsType(source, R.id.ll_no_card, "field 'llNoCard'", LinearLayout.class);
    // findRequiredView throws if the id is missing from source, so the layout must contain this
    // button.
    view = Utils.findRequiredView(source, R.id.bt_bind_card, "field 'btBindCard' and method 'onViewClicked'");
    target.btBindCard = Utils.castView(view, R.id.bt_bind_card, "field 'btBindCard'", Button.class);
    btBindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.llNoCard = null;
    target.btBindCard = null;

    // Removing the listener drops the anonymous class's reference to target, so the view can no
    // longer keep the activity alive.
    btBindCardView.setOnClickListener(null);
    btBindCardView = null;

    this.target = null;
  }
}
