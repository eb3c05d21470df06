/*
 * Shows one ticket order fetched from the server and lets the user go on to pay for it if it is
 * still unpaid. onCreate reads the order id, starts a POST request, then binds the views. When a
 * successful response arrives, setViewValue fills the screen and copies order values into fields.
 * The pay button's click handler later reads those fields to pick a payment screen and pass the
 * order along. Until the response lands, every field holds an empty string, so a click in that
 * window matches no ticket type and does nothing.
 */
package com.garletix.wuyue.activity.ticketviews;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.bean.TicketOrderDetailEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TicketOrderDetailActivity extends BaseActivity {
    private ImageView ticketorderdetail_photo_img;
    private TextView ticketorderdetail_name_tv;
    private TextView ticketorderdetail_date_tv;
    private TextView ticketorderdetail_money_tv;
    private TextView ticketorderdetail_count_tv;
    private TextView ticketorderdetail_allmoney_tv;
    private TextView ticketorderdetail_ordernum_tv;
    private TextView ticketorderdetail_uploadtime_tv;
    private TextView ticketorderdetail_zffs_tv;
    private LinearLayout orderdetail_fkxx_ll;
    private TextView ticketorderdetail_status_tv;
    private TextView ticketorderdetail_sfmoney_tv;
    private TextView ticketorderdetail_fktime_tv;
    private TextView ticketorderdetail_topay_tv;
    /**
     * Shown while the order request is in flight and dismissed on both the error and the response
     * path.
     */
    private LoaddingDialog loaddingDialog;

    /**
     * Order values cached by setViewValue for the pay button; they start as "" rather than null so
     * the click handler's equals checks and bundle puts work before data arrives.
     */
    private String orderId="";
    private String num="";
    private String priceId="" ;
    private String ticketShowId="" ;
    private String totalPrice="";
    private String onePrice="";
    private String title="";
    private String adress="";
    private String time="";
    private String orderCode="";
    private String ticket_Type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_ticketorderdetail);
        // The request is started before initView runs, but its callback comes back asynchronously,
        // and setViewValue relies on the view fields that initView assigns.
        initDatas();
        initView();
    }

    public void initDatas(){
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        // The id comes from the launching Intent under the key "orderId" and is sent to the server
        // unchanged.
        orderId = getIntent().getStringExtra("orderId");
        getOrderDetail(orderId);
    }
    public void initView(){
        setTitleName("订单详情");
        ticketorderdetail_photo_img = (ImageView) findViewById(R.id.ticketorderdetail_photo_img);
        ticketorderdetail_name_tv = (TextView) findViewById(R.id.ticketorderdetail_name_tv);
        ticketorderdetail_date_tv = (TextView) findViewById(R.id.ticketorderdetail_date_tv);
        ticketorderdetail_money_tv = (TextView) findViewById(R.id.ticketorderdetail_money_tv);
        ticketorderdetail_count_tv = (TextView) findViewById(R.id.ticketorderdetail_count_tv);
        ticketorderdetail_allmoney_tv = (TextView) findViewById(R.id.ticketorderdetail_allmoney_tv);
        ticketorderdetail_ordernum_tv = (TextView) findViewById(R.id.ticketorderdetail_ordernum_tv);
        ticketorderdetail_uploadtime_tv = (TextView) findViewById(R.id.ticketorderdetail_uploadtime_tv);
        ticketorderdetail_zffs_tv = (TextView) findViewById(R.id.ticketorderdetail_zffs_tv);
        orderdetail_fkxx_ll = (LinearLayout) findViewById(R.id.orderdetail_fkxx_ll);
        ticketorderdetail_status_tv = (TextView) findViewById(R.id.ticketorderdetail_status_tv);
        ticketorderdetail_sfmoney_tv = (TextView) findViewById(R.id.ticketorderdetail_sfmoney_tv);
        ticketorderdetail_fktime_tv = (TextView) findViewById(R.id.ticketorderdetail_fktime_tv);
        ticketorderdetail_topay_tv = (TextView) findViewById(R.id.ticketorderdetail_topay_tv);
        ticketorderdetail_topay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached ticket_type_id chooses the target: "2" opens the show payment screen,
                // "3" opens the match payment screen, and "1" or any other value does nothing.
                if ("1".equals(ticket_Type)){
                    // type 1 has no pay action here
                }else if ("2".equals(ticket_Type)){
                    // Both branches send the same eight keys, so a payment screen that needs
                    // another value must have it added in both places.
                    Bundle bundle = new Bundle() ;
                    bundle.putString("num",num);
                    bundle.putString("totalPrice",totalPrice);
                    bundle.putString("onePrice",onePrice);
                    bundle.putString("title",title);
                    bundle.putString("adress",adress);
                    bundle.putString("time",time);
                    bundle.putString("orderId",orderId);
                    bundle.putString("orderCode",orderCode);
                    startActivity(TicketShowPayActivity.class,bundle);
                }else if ("3".equals(ticket_Type)){
                    Bundle bundle = new Bundle() ;
                    bundle.putString("num",num);
                    bundle.putString("totalPrice",totalPrice);
                    bundle.putString("onePrice",onePrice);
                    bundle.putString("title",title);
                    bundle.putString("adress",adress);
                    bundle.putString("time",time);
                    bundle.putString("orderId",orderId);
                    bundle.putString("orderCode",orderCode);

                    startActivity(TicketMatchPayActivity.class,bundle);
                }
            }
        });

    }

    /**
     *   获取订单详情
     */
    public void getOrderDetail(String orderid){
        // The dialog is shown first so that each outcome below can dismiss it; the error path does
        // nothing else and leaves the screen empty.
        loaddingDialog.show();
        OkHttpUtils
                .post()
                .url("https://www.ticketapp.example/app/api/ticketShowOrderById")
                .addParams("access_token", getAccessToken())
                .addParams("ticketShowOrderById",orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        // The view is filled only when the body is non-empty, the parsed entity
                        // reports success and its data is present; in any other case the views
                        // keep their layout defaults.
                        if (!TextUtils.isEmpty(response)) {
                            TicketOrderDetailEntity entity = JsonUtils.getObject(response, TicketOrderDetailEntity.class);
                            if (entity.success) {
                                if (entity.data != null) {
                                    setViewValue(entity.data);
                                }
                            }
                        }

                    }
                });
    }

    /**
     *  设置订单详情的视图值
     */
    public void setViewValue(TicketOrderDetailEntity.ContentData entity){
        // Caches the values the pay button forwards; "time" takes the order creation date, not the
        // event start date shown on screen.
        num = entity.num;
        totalPrice = entity.total_price;
        onePrice = entity.unit_price;
        title = entity.title;
        adress = entity.venue;
        time = entity.order_create_date;
        orderCode = entity.order_code;
        ticket_Type = entity.ticket_type_id;

        // The server returns a relative poster path, which is appended to the fixed app base URL.
        PicUtils.showImgRoundedNoDiskCache(this,ticketorderdetail_photo_img,
                "https://www.ticketapp.example/app/"+entity.poster_pic);
        ticketorderdetail_name_tv.setText(entity.title);
        ticketorderdetail_date_tv.setText("日期："+entity.start_date);
        // The price line, the total line and the paid-amount line below all show total_price;
        // unit_price is only cached for the pay screen and never displayed.
        ticketorderdetail_money_tv.setText("¥ "+entity.total_price);
        ticketorderdetail_count_tv.setText("数量："+entity.num);
        ticketorderdetail_allmoney_tv.setText("¥ "+entity.total_price);
        ticketorderdetail_ordernum_tv.setText(entity.order_code);
        ticketorderdetail_uploadtime_tv.setText(entity.order_create_date);
        // Only pay_type "1" shows as Alipay; any other value, null included, shows as account
        // balance.
        if ("1".equals(entity.pay_type)){
            ticketorderdetail_zffs_tv.setText("支付宝");
        }else {
            ticketorderdetail_zffs_tv.setText("余额");
        }
         ticketorderdetail_sfmoney_tv.setText("¥ "+entity.total_price);
        // No separate payment time is read, so the order creation date is shown as the payment
        // time.
        ticketorderdetail_fktime_tv.setText(entity.order_create_date);
        // Paid orders ("1") show the payment block and hide the pay button. Any other status, for
        // example "0", hides the payment block and shows the button, which then routes by ticket
        // type.
        if ("1".equals(entity.pay_status)){
            orderdetail_fkxx_ll.setVisibility(View.VISIBLE);
            ticketorderdetail_status_tv.setText("已支付");
            ticketorderdetail_topay_tv.setVisibility(View.GONE);
        }else {
            orderdetail_fkxx_ll.setVisibility(View.GONE);
            ticketorderdetail_status_tv.setText("未支付");
            ticketorderdetail_topay_tv.setVisibility(View.VISIBLE);
        }
    }
}
