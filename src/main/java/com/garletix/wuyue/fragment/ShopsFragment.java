/*
 * Shows the shop page with two entries, one opening ShopMainActivity for star merchandise and one
 * opening TicketMainActivity for tickets, both handled by this fragment's onClick.
 */
package com.garletix.wuyue.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.shopviews.ShopMainActivity;
import com.garletix.wuyue.activity.ticketviews.TicketMainActivity;

/**
 * 商城：明星同款和票务专区的入口
 */
public class ShopsFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shops;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_shops_mall).setOnClickListener(this);
        view.findViewById(R.id.tv_shops_ticket).setOnClickListener(this);
    }

    /**
     * No data is loaded; the page is static layout plus the two click entries.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Only the two registered views reach here, and any other id would
        // fall through with no action.
        switch (v.getId()) {
            case R.id.tv_shops_mall:
                startActivity(ShopMainActivity.class);
                break;
            case R.id.tv_shops_ticket:
                startActivity(TicketMainActivity.class);
                break;
        }
    }

    /** 本页没有可后退的内容，交给 MainActivity */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
