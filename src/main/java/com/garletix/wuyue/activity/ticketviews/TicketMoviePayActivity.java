/*
 * Shows the payment screen for a movie ticket, where a tap on the pay label moves on to the shop's
 * order pay-success screen. onCreate sets the layout, then finds the label, then attaches the
 * listener, because the listener goes on the view found first.
 */
package com.garletix.wuyue.activity.ticketviews;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.activity.shopviews.ShopOrderPaySuccesssActivity;

public class TicketMoviePayActivity extends BaseActivity implements View.OnClickListener {
    private TextView moviepay_pay_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_ticketmoviepay);
        initView();
        setLisener();
    }

    public void initView() {
        setTitleName("支付");
        moviepay_pay_tv = (TextView) findViewById(R.id.moviepay_pay_tv);
    }

    public void setLisener() {
        moviepay_pay_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moviepay_pay_tv:
                // Hands the success screen's class to BaseActivity's startActivity helper; no
                // payment call is made here.
                startActivity(ShopOrderPaySuccesssActivity.class);
                break;
        }
    }
}
