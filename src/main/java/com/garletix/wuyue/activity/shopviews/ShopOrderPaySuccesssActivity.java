/*
 * Shows a payment-success screen driven by three intent extras that initData reads: payType,
 * allmoney and comeLY. initView turns the payment-type code into a label and shows the amount.
 * setLisnters routes the title bar's right text and two text views to onClick. onClick uses comeLY
 * to choose between the ticket screens and the shop screens, and then finishes this activity.
 */
package com.garletix.wuyue.activity.shopviews;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.activity.ticketviews.TicketMainActivity;
import com.garletix.wuyue.activity.ticketviews.TicketOrderActivity;

public class ShopOrderPaySuccesssActivity  extends BaseActivity implements View.OnClickListener {
    private String payType ="";
    private String allmoney="";
    private String comeLY="";

    private TextView paysuccess_zffs_tv;
    private TextView paysuccess_zfmoney_tv;
    private TextView paysucess_loolkorder_tv;
    private TextView paysuccess_tomain_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_shoporderpaysuccess);
        initData();
        initView();
        setLisnters();
    }
    public void initData(){
        // getStringExtra returns null for a missing extra, which replaces the "" defaults. The
        // later checks put the constant first ("1".equals(payType)), so a null value does not
        // throw.
        payType   = getIntent().getStringExtra("payType");
        allmoney  = getIntent().getStringExtra("allmoney");
        comeLY    = getIntent().getStringExtra("comeLY");
    }
    public void initView(){

        setTitleName("支付成功");
        getRightTv().setVisibility(View.VISIBLE);
        getRightTv().setText("完成");

        paysuccess_zffs_tv  = (TextView)findViewById(R.id.paysuccess_zffs_tv);
        paysuccess_zfmoney_tv  = (TextView)findViewById(R.id.paysuccess_zfmoney_tv);
        paysucess_loolkorder_tv  = (TextView)findViewById(R.id.paysucess_loolkorder_tv);
        paysuccess_tomain_tv  = (TextView)findViewById(R.id.paysuccess_tomain_tv);
        // The codes map to labels as follows: "1" becomes balance, "2" becomes Alipay and "3"
        // becomes WeChat. Any other value, null included, leaves the label text from the layout
        // unchanged.
        if("1".equals(payType)){
            paysuccess_zffs_tv.setText("余额");
        }else if("2".equals(payType)){
            paysuccess_zffs_tv.setText("支付宝");
        }else if("3".equals(payType)){
            paysuccess_zffs_tv.setText("微信");
        }
        // The amount is shown exactly as it was passed, with a yuan sign in front; for example,
        // "25.00" is displayed as "¥ 25.00".
        paysuccess_zfmoney_tv.setText("¥ "+ allmoney);
    }
    /**
     * This must run after initView, because the fields it uses are assigned there and would still
     * be null before that.
     */
    public void setLisnters(){
        getRightTv().setOnClickListener(this);
        paysucess_loolkorder_tv.setOnClickListener(this);
        paysuccess_tomain_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // In every case, comeLY equal to "TICKET" leads to a ticket screen, and any other value,
        // including null, leads to a shop screen. finish then removes this screen from the back
        // stack.
        switch (view.getId()){
            // The right-hand "完成" button and the to-main text view do the same thing, while the
            // order text view opens the matching order list instead.
            case R.id.tv_right_base:
                if ("TICKET".equals(comeLY)){
                    startActivity(TicketMainActivity.class);
                }else {
                    startActivity(ShopMainActivity.class);
                }
                finish();
                break;
            case R.id.paysucess_loolkorder_tv:
                if ("TICKET".equals(comeLY)){
                    startActivity(TicketOrderActivity.class);
                }else {
                    startActivity(ShopOrderActivity.class);
                }
                finish();
                break;
            case R.id.paysuccess_tomain_tv:
                if ("TICKET".equals(comeLY)){
                    startActivity(TicketMainActivity.class);
                }else {
                    startActivity(ShopMainActivity.class);
                }
                finish();
                break;

        }

    }
}
