/*
 * Binds the single recycler view of ProjectDetailActivity from the layout under source and nulls
 * it in unbind. No click handlers are attached, so there are no raw views to keep.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class ProjectDetailActivity_ViewBinding<T extends ProjectDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvProject = null;

    this.target = null;
  }
}
