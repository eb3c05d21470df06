/*
 * Binds ShopSearchActivity's search icon, search input, back button and results list without
 * attaching any listeners. unbind nulls the four fields and throws on a second call.
 */
package com.garletix.wuyue.activity.shopviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class ShopSearchActivity_ViewBinding<T extends ShopSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The back button is looked up under an id ending in 1 that the field name does not carry, so
    // a layout edit must keep that exact id or binding throws.
    target.ibBackBase = Utils.findRequiredViewAsType(source, R.id.ib_back_base1, "field 'ibBackBase'", ImageButton.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_search = null;
    target.etSearch = null;
    target.ibBackBase = null;
    target.recyclerview = null;

    this.target = null;
  }
}
