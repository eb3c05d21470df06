/*
 * Binds the views of a BuyTimeFragment layout into the fragment's fields through ButterKnife and
 * wires five of them to the fragment's onViewClicked. The constructor looks up each required view
 * under source. The clickable ones also get a debouncing click listener and are kept in private
 * fields so that unbind can detach the listeners. unbind nulls the fragment's fields, removes the
 * listeners and clears the target, after which a second call throws.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class BuyTimeFragment_ViewBinding<T extends BuyTimeFragment> implements Unbinder {
    protected T target;
    /**
     * Each of these five fields holds one clickable view so that unbind can set its listener to
     * null; they are assigned only in the constructor.
     */
    private View view2131231506;
    private View view2131231504;
    private View view2131231507;
    private View view2131231505;
    private View view2131230772;

    @UiThread
    public BuyTimeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tlTabTime = Utils.findRequiredViewAsType(source, R.id.tl_tab_time, "field 'tlTabTime'", TabLayout.class);
        target.vpPagerTime = Utils.findRequiredViewAsType(source, R.id.vp_pager_time, "field 'vpPagerTime'", ViewPager.class);
        target.mainRlRight = Utils.findRequiredViewAsType(source, R.id.main_rl_right, "field 'mainRlRight'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvNameBuy = Utils.findRequiredViewAsType(source, R.id.tv_name_buy, "field 'tvNameBuy'", TextView.class);
        // For a view that is both a field and a click target, findRequiredView fetches it untyped,
        // castView checks its type for the field, and the same reference then gets the listener.
        View view = Utils.findRequiredView(source, R.id.tv_jian_qian, "field 'tvJianQian' and method 'onViewClicked'");
        target.tvJianQian = Utils.castView(view, R.id.tv_jian_qian, "field 'tvJianQian'", TextView.class);
        view2131231506 = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's posted
        // reset, so rapid taps reach onViewClicked once. The clicked view is passed on so the
        // fragment can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etQian = Utils.findRequiredViewAsType(source, R.id.et_qian, "field 'etQian'", EditText.class);
        // The local view is reassigned for each click target; the listeners capture only target,
        // so earlier ones are unaffected.
        view = Utils.findRequiredView(source, R.id.tv_jia_qian, "field 'tvJiaQian' and method 'onViewClicked'");
        target.tvJiaQian = Utils.castView(view, R.id.tv_jia_qian, "field 'tvJiaQian'", TextView.class);
        view2131231504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
        target.tvQianBuy = Utils.findRequiredViewAsType(source, R.id.tv_qian_buy, "field 'tvQianBuy'", TextView.class);
        target.tvUpQian = Utils.findRequiredViewAsType(source, R.id.tv_up_qian, "field 'tvUpQian'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_jian_time, "field 'tvJianTime' and method 'onViewClicked'");
        target.tvJianTime = Utils.castView(view, R.id.tv_jian_time, "field 'tvJianTime'", TextView.class);
        view2131231507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_jia_time, "field 'tvJiaTime' and method 'onViewClicked'");
        target.tvJiaTime = Utils.castView(view, R.id.tv_jia_time, "field 'tvJiaTime'", TextView.class);
        view2131231505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The buy button goes through the same onViewClicked as the four adjust controls, so the
        // fragment tells them apart by the passed view.
        view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onViewClicked'");
        target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
        view2131230772 = view;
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
        // This check runs before anything is cleared, so a repeated call fails without touching
        // any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tlTabTime = null;
        target.vpPagerTime = null;
        target.mainRlRight = null;
        target.recyclerview = null;
        target.tvNameBuy = null;
        target.tvJianQian = null;
        target.etQian = null;
        target.tvJiaQian = null;
        target.tvDown = null;
        target.tvQianBuy = null;
        target.tvUpQian = null;
        target.tvJianTime = null;
        target.etTime = null;
        target.tvJiaTime = null;
        target.btBuy = null;

        // Removing the listeners drops the references they hold to the fragment, so these views no
        // longer reach it after unbind.
        view2131231506.setOnClickListener(null);
        view2131231506 = null;
        view2131231504.setOnClickListener(null);
        view2131231504 = null;
        view2131231507.setOnClickListener(null);
        view2131231507 = null;
        view2131231505.setOnClickListener(null);
        view2131231505 = null;
        view2131230772.setOnClickListener(null);
        view2131230772 = null;

        // Cleared last; this is what makes a second unbind throw at the check above.
        this.target = null;
    }
}
