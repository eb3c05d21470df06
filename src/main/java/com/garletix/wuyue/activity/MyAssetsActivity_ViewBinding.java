/*
 * Binds the views of a MyAssetsActivity screen by looking up each required view in a source view
 * by id and storing it in the target's fields. It also routes clicks on the recharge and withdraw
 * text views to the target's onViewClicked. The constructor does all the binding, and unbind
 * undoes it once; a second unbind throws.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class MyAssetsActivity_ViewBinding<T extends MyAssetsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_chongzhi view so unbind can detach its click listener; the field below does the
   * same for tv_tixian.
   */
  private View view2131231463;

  private View view2131231623;

  @UiThread
  public MyAssetsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // any of these views fails here.
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvChicang = Utils.findRequiredViewAsType(source, R.id.tv_chicang, "field 'tvChicang'", TextView.class);
    target.rbBuyTime = Utils.findRequiredViewAsType(source, R.id.rb_buy_time, "field 'rbBuyTime'", RadioButton.class);
    target.rbUseTime = Utils.findRequiredViewAsType(source, R.id.rb_use_time, "field 'rbUseTime'", RadioButton.class);
    target.rbShopping = Utils.findRequiredViewAsType(source, R.id.rb_shopping, "field 'rbShopping'", RadioButton.class);
    target.rbJiangMoney = Utils.findRequiredViewAsType(source, R.id.rb_jiang_money, "field 'rbJiangMoney'", RadioButton.class);
    target.rbChongMoney = Utils.findRequiredViewAsType(source, R.id.rb_chong_money, "field 'rbChongMoney'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // The view is looked up once and used both for the field and for the listener; its description
    // names the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onViewClicked'");
    target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    view2131231463 = view;
    // Both listeners call the same onViewClicked, which must tell the two views apart by the view
    // it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onViewClicked'");
    target.tvTixian = Utils.castView(view, R.id.tv_tixian, "field 'tvTixian'", TextView.class);
    view2131231623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentMyAssets = Utils.findRequiredViewAsType(source, R.id.fragment_my_assets, "field 'fragmentMyAssets'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccountBalance = null;
    target.tvChicang = null;
    target.rbBuyTime = null;
    target.rbUseTime = null;
    target.rbShopping = null;
    target.rbJiangMoney = null;
    target.rbChongMoney = null;
    target.radioGroup = null;
    target.tvChongzhi = null;
    target.tvTixian = null;
    target.fragmentMyAssets = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131231463.setOnClickListener(null);
    view2131231463 = null;
    view2131231623.setOnClickListener(null);
    view2131231623 = null;

    this.target = null;
  }
}
