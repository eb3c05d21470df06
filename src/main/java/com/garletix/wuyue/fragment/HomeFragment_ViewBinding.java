/*
 * Binds HomeFragment's single lvInformation RefreshListView at construction and nulls it in
 * unbind, which throws if called a second time because target is cleared last.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.view.RefreshListView;
import com.garletix.wuyue.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the quoted description if the layout lacks lv_information or the view there isn't
    // a RefreshListView.
    target.lvInformation = Utils.findRequiredViewAsType(source, R.id.lv_information, "field 'lvInformation'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvInformation = null;

    this.target = null;
  }
}
