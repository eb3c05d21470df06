/*
 * Binds the bank-card screen's views into fields of the target activity by resource id, and sends
 * clicks on the get-code and confirm buttons to the activity's one onViewClicked handler, which
 * must tell them apart by the clicked view. The constructor needs the views to exist in source
 * already. unbind undoes every field assignment and detaches both listeners, and may run only
 * once.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;
import com.garletix.wuyue.view.CountDownTimerButton;
import com.garletix.wuyue.view.ItemEditView;
import com.garletix.wuyue.view.ItemSettingView;

public class BindBankCardActivity_ViewBinding<T extends BindBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Both click sources are kept only so unbind can detach their listeners later.
   */
  private View view2131230775;

  private View view2131230780;

  @UiThread
  public BindBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.isvBankName = Utils.findRequiredViewAsType(source, R.id.isv_bank_name, "field 'isvBankName'", ItemSettingView.class);
    target.isvBankCity = Utils.findRequiredViewAsType(source, R.id.isv_bank_city, "field 'isvBankCity'", ItemSettingView.class);
    target.ievBankNumber = Utils.findRequiredViewAsType(source, R.id.iev_bank_number, "field 'ievBankNumber'", ItemEditView.class);
    target.ievIdNumber = Utils.findRequiredViewAsType(source, R.id.iev_id_number, "field 'ievIdNumber'", ItemEditView.class);
    target.ievPhone = Utils.findRequiredViewAsType(source, R.id.iev_phone, "field 'ievPhone'", ItemEditView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Unlike the plain field lookups above, this view is also a click source, so it is fetched
    // first and cast separately before a listener is attached.
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onViewClicked'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", CountDownTimerButton.class);
    view2131230780 = view;
    // The debouncing listener filters out rapid repeated taps, so one burst of clicks reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_contrim_bind, "field 'btContrimBind' and method 'onViewClicked'");
    target.btContrimBind = Utils.castView(view, R.id.bt_contrim_bind, "field 'btContrimBind'", Button.class);
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the last step below nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isvBankName = null;
    target.isvBankCity = null;
    target.ievBankNumber = null;
    target.ievIdNumber = null;
    target.ievPhone = null;
    target.etCode = null;
    target.btGetCode = null;
    target.btContrimBind = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity, letting it
    // be garbage collected.
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;

    this.target = null;
  }
}
