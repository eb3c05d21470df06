/*
 * Binds the icon ImageView and the title and news TextViews found in a source view onto the fields
 * of an ItemSettingView, and clears them again on unbind.
 */
package com.garletix.wuyue.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class ItemSettingView_ViewBinding<T extends ItemSettingView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemSettingView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the quoted string names the field
    // in that error.
    target.ivIconItem = Utils.findRequiredViewAsType(source, R.id.iv_icon_item, "field 'ivIconItem'", ImageView.class);
    target.tvTitleItem = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tvTitleItem'", TextView.class);
    target.tvNewsItem = Utils.findRequiredViewAsType(source, R.id.tv_news_item, "field 'tvNewsItem'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind, after target was set to null below, fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIconItem = null;
    target.tvTitleItem = null;
    target.tvNewsItem = null;

    this.target = null;
  }
}
