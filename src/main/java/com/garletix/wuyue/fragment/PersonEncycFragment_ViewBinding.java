/*
 * Connects the six TextView fields of a PersonEncycFragment to views in its layout. The
 * constructor looks up each id in the source view and assigns it to the matching field. unbind
 * nulls those fields and drops the target, so each binding can be released only once.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class PersonEncycFragment_ViewBinding<T extends PersonEncycFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonEncycFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView. The quoted field name appears in
    // that error message.
    target.tvNameEncy = Utils.findRequiredViewAsType(source, R.id.tv_name_ency, "field 'tvNameEncy'", TextView.class);
    target.tvSexEncy = Utils.findRequiredViewAsType(source, R.id.tv_sex_ency, "field 'tvSexEncy'", TextView.class);
    target.tvNationalityEncy = Utils.findRequiredViewAsType(source, R.id.tv_nationality_ency, "field 'tvNationalityEncy'", TextView.class);
    target.tvNationEncy = Utils.findRequiredViewAsType(source, R.id.tv_nation_ency, "field 'tvNationEncy'", TextView.class);
    target.tvDateOfBirthEncy = Utils.findRequiredViewAsType(source, R.id.tv_date_of_birth_ency, "field 'tvDateOfBirthEncy'", TextView.class);
    target.tvContentEncy = Utils.findRequiredViewAsType(source, R.id.tv_content_ency, "field 'tvContentEncy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNameEncy = null;
    target.tvSexEncy = null;
    target.tvNationalityEncy = null;
    target.tvNationEncy = null;
    target.tvDateOfBirthEncy = null;
    target.tvContentEncy = null;

    // Clearing the target is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
