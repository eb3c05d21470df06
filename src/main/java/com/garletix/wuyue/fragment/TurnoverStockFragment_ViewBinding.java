/*
 * Fills the two chart fields of a TurnoverStockFragment from its inflated layout and clears them
 * again on unbind. The constructor must run first; unbind nulls both fields and the stored target,
 * so calling it twice throws.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;
import com.garletix.wuyue.klinechart.MyCombinedChart;

public class TurnoverStockFragment_ViewBinding<T extends TurnoverStockFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TurnoverStockFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a MyCombinedChart; the quoted text names the
    // field in that error.
    target.mChartKline = Utils.findRequiredViewAsType(source, R.id.kline_chart_k, "field 'mChartKline'", MyCombinedChart.class);
    target.mChartVolume = Utils.findRequiredViewAsType(source, R.id.kline_chart_volume, "field 'mChartVolume'", MyCombinedChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChartKline = null;
    target.mChartVolume = null;

    this.target = null;
  }
}
