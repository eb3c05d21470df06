/*
 * Finds a back button, a search input and a list by id inside source and assigns them to the
 * activity's fields, with no click wiring. unbind nulls the three fields once and throws on a
 * repeat call.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class FindActivity_ViewBinding<T extends FindActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id carries a suffix the field name lacks, and the lookup goes by the id, so the layout
    // must use ib_back_base1.
    target.ibBackBase = Utils.findRequiredViewAsType(source, R.id.ib_back_base1, "field 'ibBackBase'", ImageButton.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibBackBase = null;
    target.etSearch = null;
    target.recyclerview = null;

    // After this, target is null, and a further unbind throws.
    this.target = null;
  }
}
