/*
 * Hosts five trading tabs as fragments stacked in one container and switched by a radio group.
 * Each fragment is created and added the first time its tab is chosen, then kept and only hidden
 * or shown, so its state survives tab switches. Each tab change runs one transaction that first
 * hides every existing fragment and then shows or adds the chosen one. Moving to the cancel-order,
 * hold-position or detailed tab also calls clearEdittext on the purchase and transfer fragments if
 * they exist.
 */
package com.garletix.wuyue.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garletix.wuyue.Constant;
import com.garletix.wuyue.R;
import com.garletix.wuyue.fragment.CancelOrderFragment;
import com.garletix.wuyue.fragment.DetailedFragment;
import com.garletix.wuyue.fragment.HoldPositionFragment;
import com.garletix.wuyue.fragment.PurchaseFragment;
import com.garletix.wuyue.fragment.TransFerFragment;
import com.garletix.wuyue.utils.SharedpreUtils;

/**
 * 交易
 */
public class AuctionActivity extends BaseActivity {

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
     * Each fragment field below stays null until its tab is first selected. Both hideFragment and
     * the listener treat null as "not yet added".
     */
    private FragmentManager fragmentManager;
    private PurchaseFragment purchaseFragment;
    private TransFerFragment transFerFragment;
    private CancelOrderFragment cancelOrderFragment;
    private HoldPositionFragment holdPositionFragment;
    private DetailedFragment detailedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_auction);
        ButterKnife.bind(this);
        // Resets the JIAOYIFRESH flag in shared preferences to false every time this screen is
        // created.
        SharedpreUtils.putBoolean(this, Constant.JIAOYIFRESH, false);
        initView();
    }

    /**
     * Writes nothing and skips super, so the fragment manager's state is not saved. On recreation
     * no old fragments are restored into the container, which keeps the container in step with the
     * null fields. The annotation silences the lint warning about the missing super call.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // One transaction per change, hiding every fragment first, so only the selected
                // one is visible after commit.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideFragment(transaction);
                switch (checkedId) {
                    case R.id.rb_purchase:
                        if (purchaseFragment != null) {
                            transaction.show(purchaseFragment);
                        } else {
                            purchaseFragment = new PurchaseFragment();
                            transaction.add(R.id.fragment_my_deal, purchaseFragment);
                        }
                        break;
                    case R.id.rb_transfer:
                        if (transFerFragment != null) {
                            transaction.show(transFerFragment);
                        } else {
                            transFerFragment = new TransFerFragment();
                            transaction.add(R.id.fragment_my_deal, transFerFragment);
                        }
                        break;

                    case R.id.rb_cancel_order:
                        // The purchase and transfer inputs are cleared only when leaving for these
                        // three tabs. Switching between purchase and transfer keeps them.
                        if (purchaseFragment != null) {
                            purchaseFragment.clearEdittext();
                        }
                        if (transFerFragment != null) {
                            transFerFragment.clearEdittext();
                        }
                        if (cancelOrderFragment != null) {
                            transaction.show(cancelOrderFragment);
                        } else {
                            cancelOrderFragment = new CancelOrderFragment();
                            transaction.add(R.id.fragment_my_deal, cancelOrderFragment);
                        }
                        break;

                    case R.id.rb_hold_position:
                        if (purchaseFragment != null) {
                            purchaseFragment.clearEdittext();
                        }
                        if (transFerFragment != null) {
                            transFerFragment.clearEdittext();
                        }
                        if (holdPositionFragment != null) {
                            transaction.show(holdPositionFragment);
                        } else {
                            holdPositionFragment = new HoldPositionFragment();
                            transaction.add(R.id.fragment_my_deal, holdPositionFragment);
                        }
                        break;

                    case R.id.rb_detailed:
                        if (purchaseFragment != null) {
                            purchaseFragment.clearEdittext();
                        }
                        if (transFerFragment != null) {
                            transFerFragment.clearEdittext();
                        }
                        if (detailedFragment != null) {
                            transaction.show(detailedFragment);
                        } else {
                            detailedFragment = new DetailedFragment();
                            transaction.add(R.id.fragment_my_deal, detailedFragment);
                        }
                        break;
                    // An unknown id commits with every fragment hidden.
                    default:
                        break;
                }
                transaction.commit();
            }
        });
        // Runs after the listener is attached, so checking the purchase tab goes through the
        // listener and adds the first fragment. Called before the listener was set, the container
        // would start empty.
        rbPurchase.setChecked(true);

    }


    /**
     * The null checks let this run before any fragment exists, as happens on the first selection.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (purchaseFragment != null) {
            transaction.hide(purchaseFragment);
        }
        if (transFerFragment != null) {
            transaction.hide(transFerFragment);
        }
        if (cancelOrderFragment != null) {
            transaction.hide(cancelOrderFragment);
        }
        if (holdPositionFragment != null) {
            transaction.hide(holdPositionFragment);
        }
        if (detailedFragment != null) {
            transaction.hide(detailedFragment);
        }
    }


}
