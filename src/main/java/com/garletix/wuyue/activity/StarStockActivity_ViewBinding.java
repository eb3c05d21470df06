/*
 * Binds a StarStockActivity to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id under the source view, casts it to the field's
 * type and stores it in the activity. Five text views also get click listeners that all forward to
 * the activity's onViewClicked. unbind nulls every stored field, detaches those listeners and
 * clears the target, so the binder works once: construct on the UI thread before the activity
 * reads the fields, then unbind at most once.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

/**
 * The type parameter lets a subclass of StarStockActivity be bound by this same code, since every
 * assignment goes through T.
 */
public class StarStockActivity_ViewBinding<T extends StarStockActivity> implements Unbinder {
  /**
   * These five references are kept apart from the target's fields because unbind nulls the
   * target's fields first and still needs these to remove their listeners.
   */
  private View tvBuyStockView;
  private View tvSaleStockView;
  private View tvUseStockView;
  private View tvSpaceStockView;
  private View tvShareStockView;

  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it has already
   * run.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType call throws if the id is absent from source or the view has
   * another type, and the quoted string names the field in that error. A layout missing any of
   * these ids therefore fails here rather than later with a NullPointerException in the activity.
   */
  @UiThread
  public StarStockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rbTime = Utils
        .findRequiredViewAsType(source, R.id.rb_time, "field 'rbTime'", RadioButton.class);
    target.rbCbe = Utils.findRequiredViewAsType(source, R.id.rb_cbe, "field 'rbCbe'", RadioButton.class);
    target.rbCbliang = Utils
        .findRequiredViewAsType(source, R.id.rb_cbliang, "field 'rbCbliang'", RadioButton.class);
    target.rgStock = Utils.findRequiredViewAsType(source, R.id.rg_stock, "field 'rgStock'", RadioGroup.class);
    target.fragmentStock = Utils
        .findRequiredViewAsType(source, R.id.fragment_stock, "field 'fragmentStock'", FrameLayout.class);
    target.fragmentInfo = Utils
        .findRequiredViewAsType(source, R.id.fragment_info, "field 'fragmentInfo'", FrameLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvSheng = Utils.findRequiredViewAsType(source, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    target.rgStockInfo = Utils
        .findRequiredViewAsType(source, R.id.rg_stock_info, "field 'rgStockInfo'", RadioGroup.class);
    target.rbForum = Utils.findRequiredViewAsType(source, R.id.rb_forum, "field 'rbForum'", RadioButton.class);
    target.rbConsultation = Utils
        .findRequiredViewAsType(source, R.id.rb_consultation, "field 'rbConsultation'", RadioButton.class);
    target.rbEncyclopedias = Utils
        .findRequiredViewAsType(source, R.id.rb_encyclopedias, "field 'rbEncyclopedias'", RadioButton.class);
    target.rbNotice = Utils.findRequiredViewAsType(source, R.id.rb_notice, "field 'rbNotice'", RadioButton.class);
    target.tvZuigao = Utils.findRequiredViewAsType(source, R.id.tv_zuigao, "field 'tvZuigao'", TextView.class);
    target.tvZuidi = Utils.findRequiredViewAsType(source, R.id.tv_zuidi, "field 'tvZuidi'", TextView.class);
    target.tvJinkai = Utils.findRequiredViewAsType(source, R.id.tv_jinkai, "field 'tvJinkai'", TextView.class);
    target.tvHuanshao = Utils.findRequiredViewAsType(source, R.id.tv_huanshao, "field 'tvHuanshao'", TextView.class);
    target.junjia = Utils.findRequiredViewAsType(source, R.id.junjia, "field 'junjia'", TextView.class);
    target.shenjia = Utils.findRequiredViewAsType(source, R.id.shenjia, "field 'shenjia'", TextView.class);
    target.zuixin = Utils.findRequiredViewAsType(source, R.id.zuixin, "field 'zuixin'", TextView.class);
    target.liutong = Utils.findRequiredViewAsType(source, R.id.liutong, "field 'liutong'", TextView.class);
    target.e = Utils.findRequiredViewAsType(source, R.id.e, "field 'e'", TextView.class);
    target.liang = Utils.findRequiredViewAsType(source, R.id.liang, "field 'liang'", TextView.class);
    // For a clickable view, lookup and cast are separate steps so the uncast view can be stored in
    // tvBuyStockView and given a listener. The description names both the field and the method
    // because a missing view breaks both.
    View view = Utils.findRequiredView(source, R.id.tv_buy_stock, "field 'tvBuyStock' and method 'onViewClicked'");
    target.tvBuyStock = Utils.castView(view, R.id.tv_buy_stock, "field 'tvBuyStock'", TextView.class);
    tvBuyStockView = view;
    // The debouncing base class ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so the activity must tell the buttons apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for each clickable view, so each one is stored in its own
    // field before the next lookup overwrites it.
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
    // This layout view is bound without a listener, so unbind only has to null it.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call reaches this point with target already null and throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbTime = null;
    target.rbCbe = null;
    target.rbCbliang = null;
    target.rgStock = null;
    target.fragmentStock = null;
    target.fragmentInfo = null;
    target.tvPrice = null;
    target.tvYuan = null;
    target.tvSheng = null;
    target.rgStockInfo = null;
    target.rbForum = null;
    target.rbConsultation = null;
    target.rbEncyclopedias = null;
    target.rbNotice = null;
    target.tvZuigao = null;
    target.tvZuidi = null;
    target.tvJinkai = null;
    target.tvHuanshao = null;
    target.junjia = null;
    target.shenjia = null;
    target.zuixin = null;
    target.liutong = null;
    target.e = null;
    target.liang = null;
    target.tvBuyStock = null;
    target.tvSaleStock = null;
    target.tvUseStock = null;
    target.tvSpaceStock = null;
    target.tvShareStock = null;
    target.llBottom = null;

    // The anonymous listeners capture target, so clearing them stops any view that outlives the
    // activity from keeping the activity reachable.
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

    // Cleared last, after every field and listener is released, so that any later unbind call
    // fails the null check above.
    this.target = null;
  }
}
