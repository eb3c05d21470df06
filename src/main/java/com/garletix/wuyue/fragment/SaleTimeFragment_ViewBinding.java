/*
 * Binds the views of a SaleTimeFragment layout to that fragment's fields and routes clicks on five
 * of them to its onViewClicked method. The constructor finds each required view by id in the
 * source hierarchy and assigns it to the target. For each clickable view it also keeps a private
 * reference, so that unbind can later remove the listener. unbind reverses the work: it nulls
 * every bound field, clears the five listeners and drops the target, so a second call fails.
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

public class SaleTimeFragment_ViewBinding<T extends SaleTimeFragment> implements Unbinder {
  /**
   * The fragment being filled in. It is set to null at the end of unbind, and unbind checks for
   * that null to detect a repeated call.
   */
  protected T target;

  /**
   * This field and the four view fields below exist only so unbind can reach the clickable views
   * and remove their listeners.
   */
  private View tvJianQianView;

  private View tvJiaQianView;

  private View tvJianTimeView;

  private View tvJiaTimeView;

  private View btBuyView;

  @UiThread
  public SaleTimeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a temporary for each view that is both a field and a click source.
    View view;
    // Throws if the id is absent from the layout or the view is not a TextView; the quoted text
    // names the field in that error.
    target.tvNameBuy = Utils.findRequiredViewAsType(source, R.id.tv_name_buy, "field 'tvNameBuy'", TextView.class);
    // Lookup and cast are done separately here because the same view also gets a listener, and the
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_jian_qian, "field 'tvJianQian' and method 'onViewClicked'");
    target.tvJianQian = Utils.castView(view, R.id.tv_jian_qian, "field 'tvJianQian'", TextView.class);
    tvJianQianView = view;
    // Clicks on all five controls go to the same onViewClicked; the fragment tells them apart by
    // the view passed in. The debouncing listener drops a click that follows another before the
    // main thread's next loop, so a quick double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQian = Utils.findRequiredViewAsType(source, R.id.et_qian, "field 'etQian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jia_qian, "field 'tvJiaQian' and method 'onViewClicked'");
    target.tvJiaQian = Utils.castView(view, R.id.tv_jia_qian, "field 'tvJiaQian'", TextView.class);
    tvJiaQianView = view;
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
    tvJianTimeView = view;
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
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onViewClicked'");
    // Unlike the other four click sources, this one must be a Button.
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    btBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searshRecyclerview = Utils.findRequiredViewAsType(source, R.id.searsh_recyclerview, "field 'searshRecyclerview'", RecyclerView.class);
    target.tlTabTime = Utils.findRequiredViewAsType(source, R.id.tl_tab_time, "field 'tlTabTime'", TabLayout.class);
    target.vpPagerTime = Utils.findRequiredViewAsType(source, R.id.vp_pager_time, "field 'vpPagerTime'", ViewPager.class);
    target.mainRlRight = Utils.findRequiredViewAsType(source, R.id.main_rl_right, "field 'mainRlRight'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llSearshSale = Utils.findRequiredViewAsType(source, R.id.ll_searsh_sale, "field 'llSearshSale'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes a second unbind an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.searshRecyclerview = null;
    target.tlTabTime = null;
    target.vpPagerTime = null;
    target.mainRlRight = null;
    target.recyclerview = null;
    target.llSearshSale = null;

    // Removing each listener also releases the anonymous listener's hold on the fragment, which
    // would otherwise stay reachable from the view.
    tvJianQianView.setOnClickListener(null);
    tvJianQianView = null;
    tvJiaQianView.setOnClickListener(null);
    tvJiaQianView = null;
    tvJianTimeView.setOnClickListener(null);
    tvJianTimeView = null;
    tvJiaTimeView.setOnClickListener(null);
    tvJiaTimeView = null;
    btBuyView.setOnClickListener(null);
    btBuyView = null;
    // Cleared last, so a failure above leaves the target set.
    this.target = null;
  }
}
