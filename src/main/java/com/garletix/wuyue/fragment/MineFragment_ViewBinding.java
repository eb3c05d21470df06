/*
 * Binds seventeen views of MineFragment's profile page to its fields and routes clicks from
 * fourteen of them to one handler, onViewClicked(View). The level image, the plus picture and the
 * content text are bound without listeners. Every clickable view is also kept in a private field
 * here, because unbind nulls the fragment's fields first and then needs its own references to
 * remove the listeners. The constructor needs a root view whose layout contains every id, and
 * unbind may run only once.
 */
package com.garletix.wuyue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletix.wuyue.view.RingView;
import com.garletix.wuyue.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * One field for each clickable view, fourteen in all, each holding the same object as the
   * matching target field until unbind. Their order differs from the binding order in the
   * constructor, which has no effect because each is set and cleared on its own.
   */
  private View ivHeadImgView;
  private View tvUsernameMineView;
  private View ivPlusAdView;
  private View tvAssetsMineView;
  private View tvPlusMineView;
  private View tvFollowMineView;
  private View tvTeamMineView;
  private View tvServiceMineView;
  private View tvBankMineView;
  private View tvAddressMineView;
  private View tvSafeMineView;
  private View tvVersionMineView;
  private View tvTicketOrderView;
  private View tvMXTKOrderView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable entry: found by id, cast into the target field, saved in
    // its private field, then given its listener. A failed lookup stops binding before that entry
    // gets a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg' and method 'onViewClicked'");
    // The head image is cast to RingView rather than ImageView, so the layout must declare that
    // custom view at iv_head_img or castView fails with the quoted description.
    target.ivHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'ivHeadImg'", RingView.class);
    ivHeadImgView = view;
    // Each listener forwards the clicked view p0, so onViewClicked has to switch on its id. The
    // debouncing is shared across listeners, so rapid taps on any of these views collapse into one
    // call until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The username text is clickable as well and goes to the same handler as the head image.
    view = Utils.findRequiredView(source, R.id.tv_username_mine, "field 'tvUsernameMine' and method 'onViewClicked'");
    target.tvUsernameMine = Utils.castView(view, R.id.tv_username_mine, "field 'tvUsernameMine'", TextView.class);
    tvUsernameMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLevel gets no listener, so a tap on it triggers nothing through this class.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus_ad, "field 'ivPlusAd' and method 'onViewClicked'");
    target.ivPlusAd = Utils.castView(view, R.id.iv_plus_ad, "field 'ivPlusAd'", ImageView.class);
    ivPlusAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assets_mine, "field 'tvAssetsMine' and method 'onViewClicked'");
    target.tvAssetsMine = Utils.castView(view, R.id.tv_assets_mine, "field 'tvAssetsMine'", TextView.class);
    tvAssetsMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_mine, "field 'tvFollowMine' and method 'onViewClicked'");
    target.tvFollowMine = Utils.castView(view, R.id.tv_follow_mine, "field 'tvFollowMine'", TextView.class);
    tvFollowMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_mine, "field 'tvTeamMine' and method 'onViewClicked'");
    target.tvTeamMine = Utils.castView(view, R.id.tv_team_mine, "field 'tvTeamMine'", TextView.class);
    tvTeamMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivPlusPic is display-only, like ivLevel.
    target.ivPlusPic = Utils.findRequiredViewAsType(source, R.id.iv_plus_pic, "field 'ivPlusPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_mine, "field 'tvServiceMine' and method 'onViewClicked'");
    target.tvServiceMine = Utils.castView(view, R.id.tv_service_mine, "field 'tvServiceMine'", TextView.class);
    tvServiceMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_mine, "field 'tvBankMine' and method 'onViewClicked'");
    target.tvBankMine = Utils.castView(view, R.id.tv_bank_mine, "field 'tvBankMine'", TextView.class);
    tvBankMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_mine, "field 'tvAddressMine' and method 'onViewClicked'");
    target.tvAddressMine = Utils.castView(view, R.id.tv_address_mine, "field 'tvAddressMine'", TextView.class);
    tvAddressMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe_mine, "field 'tvSafeMine' and method 'onViewClicked'");
    target.tvSafeMine = Utils.castView(view, R.id.tv_safe_mine, "field 'tvSafeMine'", TextView.class);
    tvSafeMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_mine, "field 'tvVersionMine' and method 'onViewClicked'");
    target.tvVersionMine = Utils.castView(view, R.id.tv_version_mine, "field 'tvVersionMine'", TextView.class);
    tvVersionMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvContentMine is display-only too, even though it is bound between two clickable rows.
    target.tvContentMine = Utils.findRequiredViewAsType(source, R.id.tv_content_mine, "field 'tvContentMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_plus_mine, "field 'tvPlusMine' and method 'onViewClicked'");
    target.tvPlusMine = Utils.castView(view, R.id.tv_plus_mine, "field 'tvPlusMine'", TextView.class);
    tvPlusMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tvTicketOrder maps to the id tv_ticketorder_mine, and tvMXTKOrder below maps to
    // tv_mxtkorder_mine; field and id names differ, so edits must keep both references in step.
    view = Utils.findRequiredView(source, R.id.tv_ticketorder_mine, "field 'tvTicketOrder' and method 'onViewClicked'");
    target.tvTicketOrder = Utils.castView(view, R.id.tv_ticketorder_mine, "field 'tvTicketOrder'", TextView.class);
    tvTicketOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mxtkorder_mine, "field 'tvMXTKOrder' and method 'onViewClicked'");
    target.tvMXTKOrder = Utils.castView(view, R.id.tv_mxtkorder_mine, "field 'tvMXTKOrder'", TextView.class);
    tvMXTKOrderView = view;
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
    // Guards against a second unbind: the first call ends by nulling this.target, so any later
    // call throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All seventeen target fields are nulled, the three display-only ones included, so the
    // fragment keeps no view references and any later use of them throws NullPointerException.
    target.ivHeadImg = null;
    target.tvUsernameMine = null;
    target.ivLevel = null;
    target.ivPlusAd = null;
    target.tvAssetsMine = null;
    target.tvFollowMine = null;
    target.tvTeamMine = null;
    target.ivPlusPic = null;
    target.tvServiceMine = null;
    target.tvBankMine = null;
    target.tvAddressMine = null;
    target.tvSafeMine = null;
    target.tvVersionMine = null;
    target.tvContentMine = null;
    target.tvPlusMine = null;
    target.tvTicketOrder = null;
    target.tvMXTKOrder = null;

    // Listeners are removed through the private copies, since the target fields are already null.
    // This drops the anonymous listeners that capture target, so the views no longer reference the
    // fragment.
    ivHeadImgView.setOnClickListener(null);
    ivHeadImgView = null;
    tvUsernameMineView.setOnClickListener(null);
    tvUsernameMineView = null;
    ivPlusAdView.setOnClickListener(null);
    ivPlusAdView = null;
    tvAssetsMineView.setOnClickListener(null);
    tvAssetsMineView = null;
    tvPlusMineView.setOnClickListener(null);
    tvPlusMineView = null;
    tvFollowMineView.setOnClickListener(null);
    tvFollowMineView = null;
    tvTeamMineView.setOnClickListener(null);
    tvTeamMineView = null;
    tvServiceMineView.setOnClickListener(null);
    tvServiceMineView = null;
    tvBankMineView.setOnClickListener(null);
    tvBankMineView = null;
    tvAddressMineView.setOnClickListener(null);
    tvAddressMineView = null;
    tvSafeMineView.setOnClickListener(null);
    tvSafeMineView = null;
    tvVersionMineView.setOnClickListener(null);
    tvVersionMineView = null;
    tvTicketOrderView.setOnClickListener(null);
    tvTicketOrderView = null;
    tvMXTKOrderView.setOnClickListener(null);
    tvMXTKOrderView = null;

    // Cleared last so the guard above trips only after a complete unbind.
    this.target = null;
  }
}
