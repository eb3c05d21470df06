/*
 * Binds CancelOrderFragment's RecyclerView and SwipeRefreshLayout by id when constructed and nulls
 * them in unbind. findRequiredViewAsType fails with the quoted field description when an id is
 * missing or holds a view of another type.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class CancelOrderFragment_ViewBinding<T extends CancelOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CancelOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: this.target is cleared last, so a second call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.swipe = null;

    this.target = null;
  }
}
