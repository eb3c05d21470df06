/*
 * Binds the views of a SpaceTimeFragment's inflated layout to its fields and routes clicks on the
 * buy text view to target.onViewClicked(), then undoes all of it in unbind(). The constructor runs
 * on the UI thread with the layout's root view, and every lookup is required, so a missing id
 * fails at bind time. unbind() clears each field, detaches the listener and drops target, so a
 * second call throws IllegalStateException.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class SpaceTimeFragment_ViewBinding<T extends SpaceTimeFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the buy view, the same one stored in target.tvBuySpace, so unbind() can detach its
     * click listener.
     */
    private View view2131231454;

    @UiThread
    public SpaceTimeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivHeadViewSpace = Utils.findRequiredViewAsType(source, R.id.iv_head_view_space, "field 'ivHeadViewSpace'", ImageView.class);
        target.tvTimeSpace = Utils.findRequiredViewAsType(source, R.id.tv_time_space, "field 'tvTimeSpace'", TextView.class);
        // The view is looked up once and reused for both the field and the listener; the
        // description string ends up in the exception message if the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_buy_space, "field 'tvBuySpace' and method 'onViewClicked'");
        target.tvBuySpace = Utils.castView(view, R.id.tv_buy_space, "field 'tvBuySpace'", TextView.class);
        view2131231454 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so
        // onViewClicked() is not fired twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rbInformationSpace = Utils.findRequiredViewAsType(source, R.id.rb_information_space, "field 'rbInformationSpace'", RadioButton.class);
        target.rbEncyclopediasSpace = Utils.findRequiredViewAsType(source, R.id.rb_encyclopedias_space, "field 'rbEncyclopediasSpace'", RadioButton.class);
        target.rbSameParagraphSpace = Utils.findRequiredViewAsType(source, R.id.rb_same_paragraph_space, "field 'rbSameParagraphSpace'", RadioButton.class);
        target.rbPropSpace = Utils.findRequiredViewAsType(source, R.id.rb_prop_space, "field 'rbPropSpace'", RadioButton.class);
        target.rgStockSpace = Utils.findRequiredViewAsType(source, R.id.rg_stock_space, "field 'rgStockSpace'", RadioGroup.class);
        target.fragmentSpace = Utils.findRequiredViewAsType(source, R.id.fragment_space, "field 'fragmentSpace'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran; the check stops a second call from clearing an
        // already-cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHeadViewSpace = null;
        target.tvTimeSpace = null;
        target.tvBuySpace = null;
        target.rbInformationSpace = null;
        target.rbEncyclopediasSpace = null;
        target.rbSameParagraphSpace = null;
        target.rbPropSpace = null;
        target.rgStockSpace = null;
        target.fragmentSpace = null;

        // Removing the listener means the view no longer references the anonymous class, which
        // holds target.
        view2131231454.setOnClickListener(null);
        view2131231454 = null;

        // Nulling target marks the binding as released, which the check at the top relies on.
        this.target = null;
    }
}
