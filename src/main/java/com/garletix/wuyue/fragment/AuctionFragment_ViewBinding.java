/*
 * Binds the views of an AuctionFragment layout into the fragment's fields through ButterKnife, and
 * clears them again on unbind. The constructor looks up each required view by id under the given
 * source view and casts it to the field's type. unbind nulls every field and the stored target, so
 * it can run only once per binding.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class AuctionFragment_ViewBinding<T extends AuctionFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AuctionFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class; the quoted string names the field in that error.
        target.rbPurchase = Utils.findRequiredViewAsType(source, R.id.rb_purchase, "field 'rbPurchase'", RadioButton.class);
        target.rbTransfer = Utils.findRequiredViewAsType(source, R.id.rb_transfer, "field 'rbTransfer'", RadioButton.class);
        target.rbCancelOrder = Utils.findRequiredViewAsType(source, R.id.rb_cancel_order, "field 'rbCancelOrder'", RadioButton.class);
        target.rbHoldPosition = Utils.findRequiredViewAsType(source, R.id.rb_hold_position, "field 'rbHoldPosition'", RadioButton.class);
        target.rbDetailed = Utils.findRequiredViewAsType(source, R.id.rb_detailed, "field 'rbDetailed'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.fragmentMyDeal = Utils.findRequiredViewAsType(source, R.id.fragment_my_deal, "field 'fragmentMyDeal'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind lands here because the first call set the target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rbPurchase = null;
        target.rbTransfer = null;
        target.rbCancelOrder = null;
        target.rbHoldPosition = null;
        target.rbDetailed = null;
        target.radioGroup = null;
        target.fragmentMyDeal = null;

        this.target = null;
    }
}
