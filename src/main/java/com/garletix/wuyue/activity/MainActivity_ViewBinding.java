/*
 * Binds the main screen's fragment container and five tab labels from source into the activity.
 * Each tab gets a debounced listener that calls onViewClicked(View) with the tapped tab, so tab
 * switching is decided in the activity by view id. unbind nulls the six fields, detaches the five
 * listeners, and must be called only once.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * One reference for each tab, kept apart from target's fields so the listeners can be removed
   * after those fields are cleared.
   */
  private View tabMenuHomeView;
  private View tabMenuQuotationView;
  private View tabMenuShopsView;
  private View tabMenuAuctionView;
  private View tabMenuMineView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The container has no listener, so it needs only a typed lookup.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_menu_home, "field 'tabMenuHome' and method 'onViewClicked'");
    target.tabMenuHome = Utils.castView(view, R.id.tab_menu_home, "field 'tabMenuHome'", TextView.class);
    tabMenuHomeView = view;
    // With debouncing, a quick double tap on a tab produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same method runs for every tab, and p0 decides which tab was chosen.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_menu_quotation, "field 'tabMenuQuotation' and method 'onViewClicked'");
    target.tabMenuQuotation = Utils.castView(view, R.id.tab_menu_quotation, "field 'tabMenuQuotation'", TextView.class);
    tabMenuQuotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_menu_shops, "field 'tabMenuShops' and method 'onViewClicked'");
    target.tabMenuShops = Utils.castView(view, R.id.tab_menu_shops, "field 'tabMenuShops'", TextView.class);
    tabMenuShopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_menu_auction, "field 'tabMenuAuction' and method 'onViewClicked'");
    target.tabMenuAuction = Utils.castView(view, R.id.tab_menu_auction, "field 'tabMenuAuction'", TextView.class);
    tabMenuAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last tab follows the same lookup, cast and listener pattern as the other four.
    view = Utils.findRequiredView(source, R.id.tab_menu_mine, "field 'tabMenuMine' and method 'onViewClicked'");
    target.tabMenuMine = Utils.castView(view, R.id.tab_menu_mine, "field 'tabMenuMine'", TextView.class);
    tabMenuMineView = view;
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
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first, while the private view references are kept for the listener cleanup
    // below.
    target.fragmentContainer = null;
    target.tabMenuHome = null;
    target.tabMenuQuotation = null;
    target.tabMenuShops = null;
    target.tabMenuAuction = null;
    target.tabMenuMine = null;

    // Each tab's listener is set to null so the captured target is released.
    tabMenuHomeView.setOnClickListener(null);
    tabMenuHomeView = null;
    tabMenuQuotationView.setOnClickListener(null);
    tabMenuQuotationView = null;
    tabMenuShopsView.setOnClickListener(null);
    tabMenuShopsView = null;
    tabMenuAuctionView.setOnClickListener(null);
    tabMenuAuctionView = null;
    tabMenuMineView.setOnClickListener(null);
    tabMenuMineView = null;

    // Clearing target last ensures a later unbind fails the guard.
    this.target = null;
  }
}
