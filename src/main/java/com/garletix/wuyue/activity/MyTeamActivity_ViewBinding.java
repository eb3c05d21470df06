/*
 * Fills MyTeamActivity's member-count text and recycler view from the layout rooted at source, and
 * clears both again in unbind, which may run only once.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class MyTeamActivity_ViewBinding<T extends MyTeamActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeamActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is of
    // another type, so a layout change fails at bind time rather than later.
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPersonNum = null;
    target.recyclerview = null;

    this.target = null;
  }
}
