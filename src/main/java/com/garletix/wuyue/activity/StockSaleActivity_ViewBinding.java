/*
 * Binds StockSaleActivity's row of five clickable text tabs, a frame that hosts the stock sale
 * content, and a bottom bar. The five tabs all report to onViewClicked, which must branch on the
 * clicked view's id. The frame and bar are bound without listeners. unbind clears the seven
 * fields, detaches the five listeners and finally clears the target, throwing if it has already
 * run.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class StockSaleActivity_ViewBinding<T extends StockSaleActivity> implements Unbinder {
  protected T target;

  /**
   * One raw reference per tab, read only by unbind to remove that tab's listener.
   */
  private View tvBuyStockView;
  private View tvSaleStockView;
  private View tvUseStockView;
  private View tvSpaceStockView;
  private View tvShareStockView;

  @UiThread
  public StockSaleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Tabs are bound in layout order. Each lookup throws during construction if its id is absent,
    // so a partly bound activity is never returned.
    view = Utils.findRequiredView(source, R.id.tv_buy_stock, "field 'tvBuyStock' and method 'onViewClicked'");
    target.tvBuyStock = Utils.castView(view, R.id.tv_buy_stock, "field 'tvBuyStock'", TextView.class);
    tvBuyStockView = view;
    // Debouncing drops a second tap on any tab that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_stock, "field 'tvSaleStock' and method 'onViewClicked'");
    target.tvSaleStock = Utils.castView(view, R.id.tv_sale_stock, "field 'tvSaleStock'", TextView.class);
    tvSaleStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_stock, "field 'tvUseStock' and method 'onViewClicked'");
    target.tvUseStock = Utils.castView(view, R.id.tv_use_stock, "field 'tvUseStock'", TextView.class);
    tvUseStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_space_stock, "field 'tvSpaceStock' and method 'onViewClicked'");
    target.tvSpaceStock = Utils.castView(view, R.id.tv_space_stock, "field 'tvSpaceStock'", TextView.class);
    tvSpaceStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_stock, "field 'tvShareStock' and method 'onViewClicked'");
    target.tvShareStock = Utils.castView(view, R.id.tv_share_stock, "field 'tvShareStock'", TextView.class);
    tvShareStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content frame and the bottom bar are typed lookups only, so unbind nulls their fields
    // but has no listener to remove.
    target.fragmentStockSale = Utils.findRequiredViewAsType(source, R.id.fragment_stock_sale, "field 'fragmentStockSale'", FrameLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBuyStock = null;
    target.tvSaleStock = null;
    target.tvUseStock = null;
    target.tvSpaceStock = null;
    target.tvShareStock = null;
    target.fragmentStockSale = null;
    target.llBottom = null;

    // Each tab is detached before its reference is dropped. Doing these two steps the other way
    // round would throw a NullPointerException.
    tvBuyStockView.setOnClickListener(null);
    tvBuyStockView = null;
    tvSaleStockView.setOnClickListener(null);
    tvSaleStockView = null;
    tvUseStockView.setOnClickListener(null);
    tvUseStockView = null;
    tvSpaceStockView.setOnClickListener(null);
    tvSpaceStockView = null;
    tvShareStockView.setOnClickListener(null);
    tvShareStockView = null;

    // Clearing target last makes any further unbind call fail on the null check.
    this.target = null;
  }
}
