/*
 * Binds a ProjectMoreActivity's list and text views to its fields and sends clicks on the text
 * view to onViewClicked; unbind reverses this. The binding holds the target and the clicked view
 * until unbind clears both, so the constructor must run first.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class ProjectMoreActivity_ViewBinding<T extends ProjectMoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener, since the target's field is nulled first.
   */
  private View view2131231569;

  @UiThread
  public ProjectMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_project_more_gotopick, "field 'tvProjectMoreGotopick' and method 'onViewClicked'");
    target.tvProjectMoreGotopick = Utils.castView(view, R.id.tv_project_more_gotopick, "field 'tvProjectMoreGotopick'", TextView.class);
    view2131231569 = view;
    // Debouncing listener suppresses rapid repeated taps.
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
    // A second unbind finds target null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvDetail = null;
    target.tvProjectMoreGotopick = null;

    view2131231569.setOnClickListener(null);
    view2131231569 = null;

    this.target = null;
  }
}
