/*
 * Hosts a radio-button tab bar whose selection swaps one of five child fragments in and out of a
 * single container. The views are bound, and a shared preference flag under Constant.JIAOYIFRESH
 * is set to false. The check listener is attached before the purchase tab is checked, so the first
 * page goes through the same path as a tap. Each selection opens one child transaction that first
 * hides every child already created, then shows the chosen one or creates and adds it on first
 * use.
 */
package com.garletix.wuyue.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garletix.wuyue.Constant;
import com.garletix.wuyue.R;
import com.garletix.wuyue.utils.SharedpreUtils;

public class AuctionFragment extends BaseFragment {
    @BindView(R.id.rb_purchase)
    RadioButton rbPurchase;
    @BindView(R.id.rb_transfer)
    RadioButton rbTransfer;
    @BindView(R.id.rb_cancel_order)
    RadioButton rbCancelOrder;
    @BindView(R.id.rb_hold_position)
    RadioButton rbHoldPosition;
    @BindView(R.id.rb_detailed)
    RadioButton rbDetailed;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.fragment_my_deal)
    FrameLayout fragmentMyDeal;

    /**
     * The child fragment manager of this fragment, set in the private initView, so the tab pages
     * are nested inside this fragment rather than attached to the activity.
     */
    private FragmentManager fragmentManager;
    /**
     * These five fields cache the tab pages. Each stays null until its tab is first selected, and
     * both hideFragment and the switch rely on that null to choose between hide, show and add.
     */
    private PurchaseFragment purchaseFragment;
    private TransFerFragment transFerFragment;
    private CancelOrderFragment cancelOrderFragment;
    private HoldPositionFragment holdPositionFragment;
    private DetailedFragment detailedFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // The flag is written on every call to this view hook, before the tabs are set up.
        SharedpreUtils.putBoolean(getContext(), Constant.JIAOYIFRESH,false);
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initView() {
        fragmentManager = getChildFragmentManager();
        // The listener is registered before the default check at the end of this method, so
        // checking the purchase button runs through this listener and adds the first page.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //  在fragment中管理事务 要使用到getFragmentManager
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Hiding everything first keeps only one page visible. Without it, a page shown
                // earlier would stay on screen in the same container as the newly shown one.
                hideFragment(fragmentTransaction);
                switch (checkedId) {
                    case R.id.rb_purchase://购买
                        // Reusing the existing instance with show keeps its loaded state. Adding
                        // it again would put a second purchase page into fragment_my_deal.
                        if (purchaseFragment != null) {
                            fragmentTransaction.show(purchaseFragment);
                        } else {
                            purchaseFragment = new PurchaseFragment();
                            fragmentTransaction.add(R.id.fragment_my_deal, purchaseFragment);
                        }
                        break;
                    case R.id.rb_transfer://转让
                        if (transFerFragment != null) {
                            fragmentTransaction.show(transFerFragment);
                        } else {
                            transFerFragment = new TransFerFragment();
                            fragmentTransaction.add(R.id.fragment_my_deal, transFerFragment);
                        }
                        break;
                    case R.id.rb_cancel_order://撤单
                        if (cancelOrderFragment != null) {
                            fragmentTransaction.show(cancelOrderFragment);
                        } else {
                            cancelOrderFragment = new CancelOrderFragment();
                            fragmentTransaction.add(R.id.fragment_my_deal, cancelOrderFragment);
                        }
                        break;
                    case R.id.rb_hold_position://持仓
                        if (holdPositionFragment != null) {
                            fragmentTransaction.show(holdPositionFragment);
                        } else {
                            holdPositionFragment = new HoldPositionFragment();
                            fragmentTransaction.add(R.id.fragment_my_deal, holdPositionFragment);
                        }
                        break;
                    case R.id.rb_detailed://明细
                        if (detailedFragment != null) {
                            fragmentTransaction.show(detailedFragment);
                        } else {
                            detailedFragment = new DetailedFragment();
                            fragmentTransaction.add(R.id.fragment_my_deal, detailedFragment);
                        }
                        break;
                    // An id outside the five cases leaves the transaction with only the hides, so
                    // every created page ends up hidden.
                    default:
                        break;
                }
                //提交事务
                fragmentTransaction.commit();
            }
        });

        // 默认选中的是
        rbPurchase.setChecked(true);
    }

    //隐藏方法
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // The null checks are needed because pages are created only when their tab is first
        // selected. For example, after opening purchase and then transfer, only those two are
        // hidden here.
        if (purchaseFragment != null) {
            fragmentTransaction.hide(purchaseFragment);
        }
        if (transFerFragment != null) {
            fragmentTransaction.hide(transFerFragment);
        }
        if (cancelOrderFragment != null) {
            fragmentTransaction.hide(cancelOrderFragment);
        }
        if (holdPositionFragment != null) {
            fragmentTransaction.hide(holdPositionFragment);
        }
        if (detailedFragment != null) {
            fragmentTransaction.hide(detailedFragment);
        }
    }
}
