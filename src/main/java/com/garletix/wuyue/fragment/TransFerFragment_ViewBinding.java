/*
 * Connects the views of a TransFerFragment layout to the fragment's fields and sends six of their
 * clicks to the fragment's onViewClicked. The constructor looks up each view by id in the given
 * source view, casts it to the declared widget class and stores it straight into the target's
 * field. Each clickable view is also kept in a field of this object so that unbind can later
 * remove its listener. unbind is the only teardown path and may run only once, because it uses the
 * target field to tell whether the bindings were already cleared.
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

/**
 * Holds the bound fragment and the six clickable views from construction until unbind.
 */
public class TransFerFragment_ViewBinding<T extends TransFerFragment> implements Unbinder {
  /**
   * Stays set until unbind nulls it; unbind treats null here as proof that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each field like this keeps one view that got a click listener, so unbind can detach that
   * listener without another lookup.
   */
  private View view2131756078;

  private View view2131756080;

  private View view2131756081;

  private View view2131756083;

  private View view2131756084;

  private View view2131756847;

  @UiThread
  public TransFerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // EditText; the quoted text names the field in that error message.
    target.etNameBuy = Utils.findRequiredViewAsType(source, R.id.et_name_buy, "field 'etNameBuy'", EditText.class);
    View view;
    // The view is looked up once and reused for both the field and the listener, so both refer to
    // the same instance.
    view = Utils.findRequiredView(source, R.id.tv_jian_qian, "field 'tvJianQian' and method 'onViewClicked'");
    target.tvJianQian = Utils.castView(view, R.id.tv_jian_qian, "field 'tvJianQian'", TextView.class);
    view2131756078 = view;
    // The debouncing listener drops a click that comes while an earlier click is still being
    // handled, then passes the clicked view on so onViewClicked can tell the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQian = Utils.findRequiredViewAsType(source, R.id.et_qian, "field 'etQian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jia_qian, "field 'tvJiaQian' and method 'onViewClicked'");
    target.tvJiaQian = Utils.castView(view, R.id.tv_jia_qian, "field 'tvJiaQian'", TextView.class);
    view2131756080 = view;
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
    view2131756081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jia_time, "field 'tvJiaTime' and method 'onViewClicked'");
    target.tvJiaTime = Utils.castView(view, R.id.tv_jia_time, "field 'tvJiaTime'", TextView.class);
    view2131756083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onViewClicked'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    view2131756084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only fill fields and get no listener, so unbind just nulls them.
    target.searshRecyclerview = Utils.findRequiredViewAsType(source, R.id.searsh_recyclerview, "field 'searshRecyclerview'", RecyclerView.class);
    target.tlTabTime = Utils.findRequiredViewAsType(source, R.id.tl_tab_time, "field 'tlTabTime'", TabLayout.class);
    target.vpPagerTime = Utils.findRequiredViewAsType(source, R.id.vp_pager_time, "field 'vpPagerTime'", ViewPager.class);
    target.mainRlRight = Utils.findRequiredViewAsType(source, R.id.main_rl_right, "field 'mainRlRight'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llSearshSale = Utils.findRequiredViewAsType(source, R.id.ll_searsh_sale, "field 'llSearshSale'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = Utils.castView(view, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    view2131756847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view calls the overload of onViewClicked that takes no argument, so the handler
        // gets no clicked view here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from keeping these views after the binding is
    // released.
    target.etNameBuy = null;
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
    target.swipe = null;
    target.llClear = null;

    // Removing the listeners matters because each anonymous listener captures target; a view that
    // still held one would keep the fragment reachable.
    view2131756078.setOnClickListener(null);
    view2131756078 = null;
    view2131756080.setOnClickListener(null);
    view2131756080 = null;
    view2131756081.setOnClickListener(null);
    view2131756081 = null;
    view2131756083.setOnClickListener(null);
    view2131756083 = null;
    view2131756084.setOnClickListener(null);
    view2131756084 = null;
    view2131756847.setOnClickListener(null);
    view2131756847 = null;

    // Cleared last, after every field and listener, so that any later call to unbind hits the
    // check above.
    this.target = null;
  }
}
