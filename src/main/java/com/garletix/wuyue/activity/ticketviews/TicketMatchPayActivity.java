/*
 * Takes a ticket order that has already been created and passed in through the launching Intent's
 * "bundle" extra, shows its summary, and lets the user pay it from the wallet balance or through
 * Alipay. onCreate reads the order fields and starts a balance request, then binds the views and
 * listeners, and the same fields feed both the display and each payment request. Tapping a row
 * stores the chosen method in payType, and the pay button branches on that value. Wallet pay
 * compares the total against the fetched balance and then asks for a password. Alipay first
 * fetches an order string from the backend, then runs the SDK on a worker thread. Both successful
 * paths open the shared success screen with the method, the total and a TICKET source tag, then
 * close this screen.
 */
package com.garletix.wuyue.activity.ticketviews;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.garletix.wuyue.PayResult;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.activity.MyAssetsActivity;
import com.garletix.wuyue.activity.shopviews.ShopOrderPaySuccesssActivity;
import com.garletix.wuyue.bean.ALiPayBean;
import com.garletix.wuyue.bean.MyAssetsBean;
import com.garletix.wuyue.bean.TicketMatchShowDetailEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.BaseDialogView;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.garletix.wuyue.view.PayPsdInputView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class TicketMatchPayActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout payorder_yue_rel,payorder_zfb_rel,payorder_wx_rel;
    private ImageView payorder_zfb_img,payorder_wx_img,payorder_yue_img;
    private TextView matchshow_title_tv,matchshow_adres_tv,matchshow_time_tv,
                     ticketpay_danjia_tv,ticketpay_count_tv,ticketpay_allmoney_tv,
                     showormatch_pay_tv;
    private LoaddingDialog loaddingDialog;
    private AlertDialog payPwdDialog;
    /**
     * Wallet balance set by getMybalance; it stays 0 until that request succeeds, so a pay press
     * before then, or after a failed fetch, compares the total against 0 and shows the top-up
     * prompt.
     */
    private double myYUE;

    /**
     * Order fields copied from the launch bundle; they keep these empty defaults only when no
     * bundle is passed. totalPrice is both shown and sent to Alipay, and must parse as a number
     * for the wallet branch.
     */
    private String num = "";
    private String priceId = "";
    private String ticketShowId = "";
    private String totalPrice = "";
    private String onePrice = "";
    private String title = "";
    private String adress = "";
    private String time = "";
    private String orderId = "";
    private String orderCode = "";
    /**
     * Chosen method: 1 wallet, 2 Alipay, 3 the WeChat row, and 0 means none chosen yet, in which
     * case pressing pay does nothing. The value is also forwarded as a string to the success
     * screen.
     */
    private int payType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_ticketshowormatchpay);

        // initData must run before initView, because initView ends with setViewValue, which shows
        // the fields initData reads from the bundle.
        initData();
        initView();
        setLisener();
    }

    public void initData() {
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null){
            num = bundle.getString("num");
            priceId = bundle.getString("priceId");
            ticketShowId = bundle.getString("ticketShowId");
            totalPrice = bundle.getString("totalPrice");
            onePrice = bundle.getString("onePrice");
            title = bundle.getString("title");
            adress = bundle.getString("adress");
            time = bundle.getString("time");
            orderId = bundle.getString("orderId");
            orderCode = bundle.getString("orderCode");
        }
        // Called after the loading dialog is created, since the request shows the dialog and both
        // callbacks dismiss it.
        getMybalance();
    }

    public void initView() {
        setTitleName("支付");
        matchshow_title_tv = (TextView) findViewById(R.id.matchshow_title_tv);
        matchshow_adres_tv = (TextView) findViewById(R.id.matchshow_adres_tv);
        matchshow_time_tv = (TextView) findViewById(R.id.matchshow_time_tv);
        ticketpay_danjia_tv = (TextView) findViewById(R.id.ticketpay_danjia_tv);
        ticketpay_count_tv = (TextView) findViewById(R.id.ticketpay_count_tv);
        ticketpay_allmoney_tv = (TextView) findViewById(R.id.ticketpay_allmoney_tv);
        payorder_yue_rel = (RelativeLayout) findViewById(R.id.payorder_yue_rel);
        payorder_zfb_rel = (RelativeLayout) findViewById(R.id.payorder_zfb_rel);
        payorder_wx_rel = (RelativeLayout) findViewById(R.id.payorder_wx_rel);
        payorder_zfb_img = (ImageView) findViewById(R.id.payorder_zfb_img);
        payorder_wx_img = (ImageView) findViewById(R.id.payorder_wx_img);
        payorder_yue_img = (ImageView) findViewById(R.id.payorder_yue_img);
        showormatch_pay_tv = (TextView) findViewById(R.id.showormatch_pay_tv);
        setViewValue();
    }

    public void setViewValue() {
        matchshow_title_tv.setText(title);
        matchshow_adres_tv.setText(adress);
        matchshow_time_tv.setText(time);
        // Amounts are shown as received with only a currency prefix, without formatting or
        // recomputation; for example "12.5" shows as "¥ 12.5".
        ticketpay_danjia_tv.setText("¥ "+onePrice);
        ticketpay_count_tv.setText(num);
        ticketpay_allmoney_tv.setText("¥ "+totalPrice);
    }

    public void setLisener() {
        showormatch_pay_tv.setOnClickListener(this);
        payorder_yue_rel.setOnClickListener(this);
        payorder_zfb_rel.setOnClickListener(this);
        payorder_wx_rel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payorder_wx_rel://微信
                payType = 3;
                setSelectPay(payType);
                break;
            case R.id.payorder_yue_rel://余额
                payType = 1;
                setSelectPay(payType);
                break;
            case R.id.payorder_zfb_rel://支付宝
                payType = 2;
                setSelectPay(payType);
                break;
            case R.id.showormatch_pay_tv://支付
                if (payType == 1) {//余额支付
                    // Compares the parsed total against the cached balance. With a total of
                    // "50.00" and myYUE 30.5, 50.0 > 30.5, so the top-up prompt appears. With
                    // myYUE 80 the password dialog opens, and an equal balance also reaches the
                    // password dialog.
                    if (Double.valueOf(totalPrice) > myYUE){
                        lookYuEIsMore();
                    } else {
                        showPayDialog();
                    }
                } else if (payType == 2) {//支付宝支付
                    // Alipay is keyed by orderCode, while wallet pay sends orderId; both come from
                    // the bundle.
                    zhifubaoHQ(totalPrice,orderCode);
                } else if (payType == 3) {//微信支付
                }
                break;
        }
    }

    /**
     * 显示支付密码页面
     */
    private void showPayDialog() {
        // A new dialog is built on every wallet pay press and kept in the field so that yuePay's
        // callback dismisses the one currently shown.
        payPwdDialog = new AlertDialog.Builder(this).create();
        // The placeholder EditText makes AlertDialog treat the window as taking text input, so the
        // soft keyboard can appear for the password view. The real layout is set with
        // setContentView only after show(), replacing the content the dialog built when shown.
        payPwdDialog.setView(new EditText(this));
        payPwdDialog.setCancelable(true);
        payPwdDialog.setCanceledOnTouchOutside(false);
        payPwdDialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.pay_pad_view, null);
        payPwdDialog.setContentView(view);
        final TextView confrim = (TextView) view.findViewById(R.id.tv_confirm);
        TextView colse = (TextView) view.findViewById(R.id.tv_close);
        final PayPsdInputView pwd = (PayPsdInputView) view.findViewById(R.id.password);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until the request answers, so repeated taps cannot send the same
                // payment twice; both yuePay callbacks re-enable it.
                confrim.setEnabled(false);
                yuePay(orderId,pwd.getPasswordString(),confrim,pwd);
            }
        });
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPwdDialog.dismiss();
            }
        });
    }

    /**
     * 余额不足
     */
    private void lookYuEIsMore() {
        BaseDialogView baseDialogView = new BaseDialogView(this);
        baseDialogView.setMessage("余额不足,请充值");
        baseDialogView.setYesOnclickListener("确定", new BaseDialogView.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Confirming sends the user to the assets screen to top up.
                baseDialogView.dismiss();
                startActivity(MyAssetsActivity.class);
            }
        });
        baseDialogView.setNoOnclickListener("取消", new BaseDialogView.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                baseDialogView.dismiss();
            }
        });
        baseDialogView.show();
    }

    /**
     * Marks only the chosen row. All three indicators are reset to radio_off first, then index 2,
     * for example, turns on just the Alipay image; any index outside 1 to 3 leaves all three off.
     */
    public void setSelectPay(int index) {
        int select_pic = R.mipmap.radio_on;
        setPayNomarl();
        switch (index) {
            case 1:
                payorder_yue_img.setImageResource(select_pic);
                break;
            case 2:
                payorder_zfb_img.setImageResource(select_pic);
                break;
            case 3:
                payorder_wx_img.setImageResource(select_pic);
                break;
        }
    }

    public void setPayNomarl() {
        int select_pic = R.mipmap.radio_off;
        payorder_yue_img.setImageResource(select_pic);
        payorder_zfb_img.setImageResource(select_pic);
        payorder_wx_img.setImageResource(select_pic);
    }

    /**
     * 余额支付
     */
    public void yuePay(String ticketShowOrderId, final String paypwd, final TextView confrim, final PayPsdInputView pwd) {
        // Posts the order id and the entered password. Both callbacks restore the confirm button
        // and close the loading dialog before anything else.
        loaddingDialog.show();
        OkHttpUtils.post()
                .url("https://www.backend.example/app/api/useWalletPay")
                .addParams("access_token",getAccessToken())
                .addParams("ticketShowOrderId", ticketShowOrderId)
                .addParams("payThePassword", paypwd)
                .addParams("type", "4")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        confrim.setEnabled(true);
                        if (loaddingDialog != null){
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        confrim.setEnabled(true);
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        // An empty body leaves the password dialog open and only clears the
                        // entered digits for another try.
                        if (!TextUtils.isEmpty(response)) {
                            TicketMatchShowDetailEntity entity = JsonUtils.getObject(response, TicketMatchShowDetailEntity.class);
                            // On success the password dialog closes and the success screen
                            // replaces this one. On a refusal the dialog closes, the server
                            // message is toasted and the input is cleared.
                            if (entity.success) {
                                payPwdDialog.dismiss();
                                startActivity(new Intent(TicketMatchPayActivity.this, ShopOrderPaySuccesssActivity.class)
                                        .putExtra("payType", String.valueOf(payType))
                                        .putExtra("allmoney",totalPrice)
                                        .putExtra("comeLY","TICKET"));
                                finish();
                            } else {
                                payPwdDialog.dismiss();
                                ToastUtils.showToast(TicketMatchPayActivity.this, entity.msg);
                                pwd.cleanPsd();
                            }
                        } else {
                            pwd.cleanPsd();
                        }
                    }
                });
    }

    /**
     * 查看钱包余额
     */
    private void getMybalance() {
        loaddingDialog.show();
        OkHttpUtils.post()
                .url("https://www.backend.example/app/api/getMyBalanceAndHoldWarehouse")
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }

                        // Only a successful response carrying a data object updates myYUE; any
                        // other outcome keeps the previous value.
                        MyAssetsBean myAssetsBean = new Gson().fromJson(response,MyAssetsBean.class);
                        if (myAssetsBean.success){
                            MyAssetsBean.Data data = myAssetsBean.data;
                            if (data != null){
                                myYUE = data.balance;
                            }
                        }
                    }
                });
    }

    /**
     * Lets mHandler recognise the message that carries the Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 支付宝
     */
    private void zhifubaoHQ(String money,String orderNum) {
        loaddingDialog.show();
        OkHttpUtils.post()
                .url("https://www.backend.example/app/api/alipay/app-pay")
                .addParams("access_token",getAccessToken())
                .addParams("payMoney", money)
                .addParams("payType", "1")
                .addParams("type", "4")
                .addParams("payOrderCode", orderNum)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null){
                            loaddingDialog.dismiss();
                        }
                        // The data field of the backend reply is the order string handed to the
                        // Alipay SDK; on failure its msg is toasted and nothing else happens.
                        ALiPayBean payBean = new Gson().fromJson(response,ALiPayBean.class);
                        if (payBean.success){
                            zhifubaoPay(payBean.data);
                        } else {
                            ToastUtils.showToast(getApplicationContext(), payBean.msg);
                        }

                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null){
                            loaddingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new background thread. The result
     * map is posted to mHandler because navigation and toasts must happen on the main thread. The
     * true argument asks the SDK to show its loading indicator.
     */
    private void zhifubaoPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TicketMatchPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Same hand-off as the wallet path, so on this path the success screen
                        // receives payType "2".
                        startActivity(new Intent(TicketMatchPayActivity.this, ShopOrderPaySuccesssActivity.class)
                                .putExtra("payType", String.valueOf(payType))
                                .putExtra("allmoney",totalPrice)
                                .putExtra("comeLY","TICKET"));
                        finish();
                        Toast.makeText(TicketMatchPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any status other than the success code, including a user cancel, is
                        // reported as a failure. The activity stays open so the user can retry or
                        // pick another method.
                        Toast.makeText(TicketMatchPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
