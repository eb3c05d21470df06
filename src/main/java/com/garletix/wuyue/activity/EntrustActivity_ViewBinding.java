/*
 * Binds two time labels, two clickable text views, a list and a layout from source into the
 * activity's fields. Both clickable views call the same onViewClicked(View) and pass the tapped
 * view along, so the activity has to tell start from end by the view's id. unbind nulls the six
 * fields, detaches both listeners, and may run only once.
 */
package com.garletix.wuyue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.R;

public class EntrustActivity_ViewBinding<T extends EntrustActivity> implements Unbinder {
  protected T target;

  /**
   * These two hold the clickable views separately from the target's fields so unbind can still
   * reach them and remove their listeners.
   */
  private View tvEndView;
  private View tvStartView;

  @UiThread
  public EntrustActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // One lookup serves both the field and the listener: the message names both so a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; for this listener it is always the tv_start view.
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler as the start view; only p0 differs.
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llYesterdayTime = Utils.findRequiredViewAsType(source, R.id.ll_yesterday_time, "field 'llYesterdayTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStartTime = null;
    target.tvStart = null;
    target.tvEndTime = null;
    target.tvEnd = null;
    target.recyclerview = null;
    target.llYesterdayTime = null;

    // Detaching happens in reverse of the binding order, and either order would work since the two
    // are independent.
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;

    this.target = null;
  }
}
