/*
 * Connects views in a fragment's layout to that fragment's fields and later releases them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id under the
 * given source view and assigns it to the target. unbind() nulls those fields and the stored
 * target, so it can run only once per binding.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class UseTimeFragment_ViewBinding<T extends UseTimeFragment> implements Unbinder {
  /**
   * Kept so unbind() can reach the fields; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public UseTimeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.ivHeadUse = Utils.findRequiredViewAsType(source, R.id.iv_head_use, "field 'ivHeadUse'", ImageView.class);
    target.tvNameUse = Utils.findRequiredViewAsType(source, R.id.tv_name_use, "field 'tvNameUse'", TextView.class);
    target.tvSexUse = Utils.findRequiredViewAsType(source, R.id.tv_sex_use, "field 'tvSexUse'", TextView.class);
    target.tvNationalUse = Utils.findRequiredViewAsType(source, R.id.tv_national_use, "field 'tvNationalUse'", TextView.class);
    target.tvNationUse = Utils.findRequiredViewAsType(source, R.id.tv_nation_use, "field 'tvNationUse'", TextView.class);
    target.tvBirthdayUse = Utils.findRequiredViewAsType(source, R.id.tv_birthday_use, "field 'tvBirthdayUse'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() reaches this check because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadUse = null;
    target.tvNameUse = null;
    target.tvSexUse = null;
    target.tvNationalUse = null;
    target.tvNationUse = null;
    target.tvBirthdayUse = null;
    target.recyclerview = null;

    this.target = null;
  }
}
