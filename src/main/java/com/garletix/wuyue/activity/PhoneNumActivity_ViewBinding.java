/*
 * Connects PhoneNumActivity's annotated fields to views found in a source view, and sends clicks
 * on the two mobile text views to onViewClicked. The constructor does every lookup in one pass and
 * fails if a required id is missing or has the wrong type. unbind reverses that work: it clears
 * the fields and the two stored listeners, and it may run only once.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class PhoneNumActivity_ViewBinding<T extends PhoneNumActivity> implements Unbinder {
    protected T target;

    /**
     * Both click views are kept here because unbind must detach their listeners after the target's
     * fields have been nulled.
     */
    private View view2131231458;
    private View view2131231452;

    @UiThread
    public PhoneNumActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_change_mobile, "field 'tvChangeMobile' and method 'onViewClicked'");
        target.tvChangeMobile = Utils.castView(view, R.id.tv_change_mobile, "field 'tvChangeMobile'", TextView.class);
        view2131231458 = view;
        // The debouncing listener drops rapid repeat taps before passing on the view, whose id
        // onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPhoneNumBing = Utils.findRequiredViewAsType(source, R.id.ll_phoneNum_bing, "field 'llPhoneNumBing'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_bing_mobile, "field 'tvBingMobile' and method 'onViewClicked'");
        target.tvBingMobile = Utils.castView(view, R.id.tv_bing_mobile, "field 'tvBingMobile'", TextView.class);
        view2131231452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPhoneNumNobing = Utils.findRequiredViewAsType(source, R.id.ll_phoneNum_nobing, "field 'llPhoneNumNobing'", LinearLayout.class);
        target.tvPhoneMobile = Utils.findRequiredViewAsType(source, R.id.tv_phone_mobile, "field 'tvPhoneMobile'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so unbind is not idempotent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvChangeMobile = null;
        target.llPhoneNumBing = null;
        target.tvBingMobile = null;
        target.llPhoneNumNobing = null;
        target.tvPhoneMobile = null;

        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the target.
        view2131231458.setOnClickListener(null);
        view2131231458 = null;
        view2131231452.setOnClickListener(null);
        view2131231452 = null;

        this.target = null;
    }
}
