/*
 * Binds TicketSearchActivity's search input, back button and results list, with no click handlers.
 * unbind clears the three fields and then the target, and it may run only once.
 */
package com.garletix.wuyue.activity.ticketviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class TicketSearchActivity_ViewBinding<T extends TicketSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TicketSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException if the view is missing or is not of the
    // expected class, and names the field in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ibBackBase = Utils.findRequiredViewAsType(source, R.id.ib_back_base1, "field 'ibBackBase'", ImageButton.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.ibBackBase = null;
    target.recyclerview = null;

    this.target = null;
  }
}
