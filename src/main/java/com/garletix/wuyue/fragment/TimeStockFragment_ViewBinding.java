/*
 * Binds a fragment's price chart, volume chart, right-side layout, tab strip and pager fields to
 * views looked up in an inflated layout, and releases them on unbind. The constructor must run
 * first with the layout's root view; unbind then nulls every bound field and drops the target, so
 * a second unbind throws.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.garletix.wuyue.R;
import com.garletix.wuyue.klinechart.MyLineChart;

public class TimeStockFragment_ViewBinding<T extends TimeStockFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TimeStockFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is by layout id and required type; the quoted field name only labels the error
    // raised when the view is absent or of another type.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.m_chart_price, "field 'lineChart'", MyLineChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.m_chart_volume, "field 'barChart'", BarChart.class);
    target.mainLlRight = Utils.findRequiredViewAsType(source, R.id.main_rl_right, "field 'mainLlRight'", LinearLayout.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab_time, "field 'tlTab'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager_time, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineChart = null;
    target.barChart = null;
    target.mainLlRight = null;
    target.tlTab = null;
    target.vpPager = null;

    // Dropping the target makes any later unbind hit the check above.
    this.target = null;
  }
}
