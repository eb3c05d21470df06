/*
 * Wires a PurchaseFragment to its layout. Nineteen views are found by id and stored in the
 * fragment's fields, and six of them also get click handlers that forward to the fragment's
 * onViewClicked. The constructor runs on the UI thread with the fragment's root view as its
 * source, and any missing id makes it throw before the later fields are set. unbind clears every
 * field, then detaches the six listeners, and can run only once.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class PurchaseFragment_ViewBinding<T extends PurchaseFragment> implements Unbinder {
  protected T target;

  /**
   * The six clickable views are kept here, separate from the fragment's fields, so that unbind can
   * remove their listeners after it has nulled those fields.
   */
  private View tvJianQianView;
  private View tvJiaQianView;
  private View tvJiaTimeView;
  private View tvJianTimeView;
  private View btBuyView;
  private View llClearView;

  @UiThread
  public PurchaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local is reused for each clickable view: the view is found, cast into the fragment
    // field, stored for unbind and then given its listener.
    View view;
    target.etNameBuy = Utils.findRequiredViewAsType(source, R.id.et_name_buy, "field 'etNameBuy'", EditText.class);
    target.mainRlRight = Utils.findRequiredViewAsType(source, R.id.main_rl_right, "field 'mainRlRight'", LinearLayout.class);
    target.tvUpQian = Utils.findRequiredViewAsType(source, R.id.tv_up_qian, "field 'tvUpQian'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.etQian = Utils.findRequiredViewAsType(source, R.id.et_qian, "field 'etQian'", EditText.class);
    // The view is needed both as a typed field and as a plain View for the listener. If the widget
    // in the layout has the wrong type, castView throws.
    view = Utils.findRequiredView(source, R.id.tv_jia_qian, "field 'tvJiaQian' and method 'onViewClicked'");
    target.tvJiaQian = Utils.castView(view, R.id.tv_jia_qian, "field 'tvJiaQian'", TextView.class);
    tvJiaQianView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one press cannot fire
    // the handler several times. The tapped view is passed on to the shared onViewClicked(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jian_qian, "field 'tvJianQian' and method 'onViewClicked'");
    target.tvJianQian = Utils.castView(view, R.id.tv_jian_qian, "field 'tvJianQian'", TextView.class);
    tvJianQianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jia_time, "field 'tvJiaTime' and method 'onViewClicked'");
    target.tvJiaTime = Utils.castView(view, R.id.tv_jia_time, "field 'tvJiaTime'", TextView.class);
    tvJiaTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jian_time, "field 'tvJianTime' and method 'onViewClicked'");
    target.tvJianTime = Utils.castView(view, R.id.tv_jian_time, "field 'tvJianTime'", TextView.class);
    tvJianTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The buy button is bound the same way and shares the handler used by the four labels above.
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onViewClicked'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    btBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain bindings with no listener, so they have no matching stored view and unbind
    // only nulls their fields.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tvQianBuy = Utils.findRequiredViewAsType(source, R.id.tv_qian_buy, "field 'tvQianBuy'", TextView.class);
    target.tlTabTime = Utils.findRequiredViewAsType(source, R.id.tl_tab_time, "field 'tlTabTime'", TabLayout.class);
    target.vpPagerTime = Utils.findRequiredViewAsType(source, R.id.vp_pager_time, "field 'vpPagerTime'", ViewPager.class);
    target.searshRecyclerview = Utils.findRequiredViewAsType(source, R.id.searsh_recyclerview, "field 'searshRecyclerview'", RecyclerView.class);
    target.llSearshSale = Utils.findRequiredViewAsType(source, R.id.ll_searsh_sale, "field 'llSearshSale'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = Utils.castView(view, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    llClearView = view;
    // Unlike the other five handlers, this one calls the no-argument onViewClicked, so the clear
    // row's handler does not receive the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before listeners are removed; this order is harmless because the stored
    // views are separate references.
    target.etNameBuy = null;
    target.mainRlRight = null;
    target.tvUpQian = null;
    target.tvDown = null;
    target.etQian = null;
    target.tvJiaQian = null;
    target.tvJianQian = null;
    target.etTime = null;
    target.tvJiaTime = null;
    target.tvJianTime = null;
    target.btBuy = null;
    target.recyclerview = null;
    target.swipe = null;
    target.tvQianBuy = null;
    target.tlTabTime = null;
    target.vpPagerTime = null;
    target.searshRecyclerview = null;
    target.llSearshSale = null;
    target.llClear = null;

    // Each stored view loses its listener, so a later tap can no longer call into a fragment whose
    // bindings are gone.
    tvJianQianView.setOnClickListener(null);
    tvJianQianView = null;
    tvJiaQianView.setOnClickListener(null);
    tvJiaQianView = null;
    tvJiaTimeView.setOnClickListener(null);
    tvJiaTimeView = null;
    tvJianTimeView.setOnClickListener(null);
    tvJianTimeView = null;
    btBuyView.setOnClickListener(null);
    btBuyView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;

    // Clearing target makes a second unbind throw instead of working on fields that are already
    // null.
    this.target = null;
  }
}
