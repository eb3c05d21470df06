/*
 * Wires four ItemSettingView rows of DetailedFragment (today's and yesterday's entrust and deal
 * rows) to the fragment's fields and to its onViewClicked(View). Each found view is stored twice,
 * in the fragment field and in a private field here, so unbind can still detach listeners after
 * the fragment's fields are nulled. All four rows pass the clicked view to the same handler, which
 * therefore has to tell them apart by id.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.view.ItemSettingView;
import com.garletix.wuyue.R;

public class DetailedFragment_ViewBinding<T extends DetailedFragment> implements Unbinder {
  protected T target;

  /**
   * Private copies of the four clickable rows; unbind needs them because it nulls the target's own
   * fields before removing the listeners.
   */
  private View isvTodayEntrustView;
  private View isvYesterdayEntrustView;
  private View isvTodayDealView;
  private View isvYesterdayDealView;

  @UiThread
  public DetailedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each row follows the same order: find the view by id, cast it into the target field, keep it
    // locally, then attach the listener. A missing id or a view that isn't an ItemSettingView
    // fails with the quoted description.
    View view;
    view = Utils.findRequiredView(source, R.id.isv_today_entrust, "field 'isvTodayEntrust' and method 'onViewClicked'");
    target.isvTodayEntrust = Utils.castView(view, R.id.isv_today_entrust, "field 'isvTodayEntrust'", ItemSettingView.class);
    isvTodayEntrustView = view;
    // The debouncing listener ignores further clicks until clicks are re-enabled on the next
    // frame, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isv_yesterday_entrust, "field 'isvYesterdayEntrust' and method 'onViewClicked'");
    target.isvYesterdayEntrust = Utils.castView(view, R.id.isv_yesterday_entrust, "field 'isvYesterdayEntrust'", ItemSettingView.class);
    isvYesterdayEntrustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isv_today_deal, "field 'isvTodayDeal' and method 'onViewClicked'");
    target.isvTodayDeal = Utils.castView(view, R.id.isv_today_deal, "field 'isvTodayDeal'", ItemSettingView.class);
    isvTodayDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isv_yesterday_deal, "field 'isvYesterdayDeal' and method 'onViewClicked'");
    target.isvYesterdayDeal = Utils.castView(view, R.id.isv_yesterday_deal, "field 'isvYesterdayDeal'", ItemSettingView.class);
    isvYesterdayDealView = view;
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
    // A second unbind throws here, because the first one sets target to null only at its very end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isvTodayEntrust = null;
    target.isvYesterdayEntrust = null;
    target.isvTodayDeal = null;
    target.isvYesterdayDeal = null;

    isvTodayEntrustView.setOnClickListener(null);
    isvTodayEntrustView = null;
    isvYesterdayEntrustView.setOnClickListener(null);
    isvYesterdayEntrustView = null;
    isvTodayDealView.setOnClickListener(null);
    isvTodayDealView = null;
    isvYesterdayDealView.setOnClickListener(null);
    isvYesterdayDealView = null;

    this.target = null;
  }
}
