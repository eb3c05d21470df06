/*
 * Binds SystemMsgListActivity's swipe refresh layout and recycler view from the layout under
 * source, with no click handlers, and nulls both in unbind.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class SystemMsgListActivity_ViewBinding<T extends SystemMsgListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SystemMsgListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view is of another class, so a layout
    // mismatch shows up when the activity binds.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipe = null;
    target.recyclerview = null;

    this.target = null;
  }
}
