/*
 * Binds the address-entry screen's views into fields of a target activity and sends clicks on the
 * location text and the confirm button to the target's one onViewClicked handler. The constructor
 * finds each view by id inside the source view and casts it to its expected type. It keeps the two
 * clickable views so that unbind can later detach their listeners. unbind clears every bound
 * field, removes both listeners and drops the target, so a second call throws.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;
import com.garletix.wuyue.view.ItemEditView;

public class AddAdressActivity_ViewBinding<T extends AddAdressActivity> implements Unbinder {
  protected T target;

  private View tvSelectLocationView;

  private View btConfirmView;

  @UiThread
  public AddAdressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", ItemEditView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ItemEditView.class);
    View view;
    // A missing id makes the lookup fail, with this text naming the field. The untyped view is
    // kept for the listener and for cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.tv_select_location, "field 'tvSelectLocation' and method 'onViewClicked'");
    target.tvSelectLocation = Utils.castView(view, R.id.tv_select_location, "field 'tvSelectLocation'", TextView.class);
    tvSelectLocationView = view;
    // Repeated fast clicks are debounced. Both listeners call the same handler, which tells the
    // views apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", ItemEditView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editName = null;
    target.editPhone = null;
    target.tvSelectLocation = null;
    target.editLocation = null;
    target.cbCheck = null;
    target.btConfirm = null;

    // Removing the listeners stops these views from holding references to the target after
    // unbinding.
    tvSelectLocationView.setOnClickListener(null);
    tvSelectLocationView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;

    this.target = null;
  }
}
