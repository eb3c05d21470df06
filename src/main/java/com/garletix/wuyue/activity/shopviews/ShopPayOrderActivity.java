/*
 * Lets the user pay an existing shop order, named by the orderNum and allprice intent extras, from
 * account balance or through the Alipay SDK. On start it loads the current balance into myYUE. A
 * tap on the balance row compares the price with that balance and either offers a top-up or opens
 * a password pad whose confirm button posts the balance payment. A tap on the Alipay row asks the
 * server for an order string, runs PayTask with it on a worker thread, and mHandler receives the
 * result back on the main thread. Both successful paths open ShopOrderPaySuccesssActivity with the
 * same extras and finish this screen.
 */
package com.garletix.wuyue.activity.shopviews;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.garletix.wuyue.PayResult;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.activity.MyAssetsActivity;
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

public class ShopPayOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView shoppayorder_money_tv;

    private RelativeLayout shoppayorder_yue_rel;//余额rel
    private RelativeLayout shoppayorder_zfb_rel;//支付宝rel
    private RelativeLayout shoppayorder_WX_rel;//微信rel

    /**
     * initDatas overwrites these defaults with the intent extras.
     */
    private String orderNum = "";
    /**
     * Shown as-is in the amount text and parsed with Double.valueOf on a balance tap, so it must
     * be a decimal string.
     */
    private String allprice = "";
    /**
     * Records the last row tapped ("1" balance, "2" Alipay, "3" WeChat) and is forwarded to the
     * success screen.
     */
    private String payType = "";
    /**
     * Message code that links the worker thread's result message to its case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Shared by all three requests; each one shows it before posting and dismisses it in both
     * callbacks.
     */
    private LoaddingDialog loaddingDialog;

    /**
     * Kept as a field so the balance payment response can dismiss it on success.
     */
    private AlertDialog payPwdDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_shoppayorder);
         // Must run before initView, which writes allprice into the amount text. setLisners comes
         // last because it uses the views that initView finds.
         initDatas();
         initView();
         setLisners();

    }

    public void initDatas() {
        // Created before getMybalance, because that method shows it at once.
        loaddingDialog = new LoaddingDialog(this,R.style.transparentDialog);
        orderNum = getIntent().getStringExtra("orderNum");
        allprice = getIntent().getStringExtra("allprice");
        // Asynchronous: myYUE stays 0 until the response arrives.
        getMybalance();
    }


    public void initView() {
        setTitleName("支付订单");

       shoppayorder_money_tv = (TextView)findViewById(R.id.shoppayorder_money_tv);

        // For example, an allprice of "25.00" is shown as "¥ 25.00".
        shoppayorder_money_tv.setText("¥ "+allprice);

        //余额rel
        shoppayorder_yue_rel = (RelativeLayout)findViewById(R.id.shoppayorder_yue_rel);
        //支付宝rel
        shoppayorder_zfb_rel = (RelativeLayout)findViewById(R.id.shoppayorder_zfb_rel);
        //微信rel
        shoppayorder_WX_rel = (RelativeLayout)findViewById(R.id.shoppayorder_WX_rel);

    }

    public void setLisners() {
        //余额rel
        shoppayorder_yue_rel.setOnClickListener(this);
        //支付宝rel
        shoppayorder_zfb_rel.setOnClickListener(this);
        //微信rel
        shoppayorder_WX_rel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shoppayorder_yue_rel:
                //余额rel
                payType = "1";
                // For example, a price of "120.50" with a balance of 100.0 gives 120.5 > 100 and
                // shows the top-up prompt; an equal amount goes to the password pad. Before the
                // balance response arrives myYUE is 0, so any positive price shows the prompt.
                if(Double.valueOf(allprice)>myYUE){
                    lookYuEIsMore();
                }else{
                    //根据金额 弹出支付密码输入框
                    showPayDialog();
                }
                break;
            case R.id.shoppayorder_zfb_rel:
                //支付宝rel
                payType="2";
                zhifubaoHQ(allprice,orderNum);
                break;
            case R.id.shoppayorder_WX_rel:
                //微信rel
                payType="3";
                break;
            default:
                break;
        }
    }

    //余额

    private void showPayDialog(){
        // Setting an EditText as the view before show() lets the dialog window take soft-keyboard
        // input. setContentView after show() then replaces the content with the password pad
        // layout.
        payPwdDialog = new AlertDialog.Builder(this).create();
        payPwdDialog.setView(new EditText(this));
        payPwdDialog.setCancelable(true);
        payPwdDialog.setCanceledOnTouchOutside(false);
        payPwdDialog.show();
        final View view = LayoutInflater.from(this).inflate(R.layout.pay_pad_view, null);
        payPwdDialog.setContentView(view);

        final TextView confrim= view.findViewById(R.id.tv_confirm);
        final TextView colse = view.findViewById(R.id.tv_close);

        final PayPsdInputView pwd = view.findViewById(R.id.password);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second tap cannot submit another payment while one is in flight;
                // yuePay enables it again in both callbacks.
                confrim.setEnabled(false);
                // The button and pad are passed along so the callbacks can enable the button again
                // and clear the entered digits.
                yuePay(orderNum, allprice, pwd.getPasswordString(), confrim, pwd);
            }
        });

        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the pad; a request already sent is not cancelled.
                payPwdDialog.dismiss();
            }
        });
    }



    /**
     * 查看余额不足
     */
    private void lookYuEIsMore(){
        // Shown when the order price is above the loaded balance. Confirming opens
        // MyAssetsActivity for a top-up and leaves this screen open, so the user can return and
        // tap the balance row again.
        final BaseDialogView baseDialogView = new BaseDialogView(this);
        baseDialogView.setMessage("余额不足,请充值");
        baseDialogView.setYesOnclickListener("确定", new BaseDialogView.onYesOnclickListener() {
            @Override
            public void onYesClick() {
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
     * Posts the order code, price and entered password as a balance payment. On success it hands
     * off to the success screen; on a refusal it shows the server message and clears the pad.
     */
    public void yuePay(String orderCode, String price, String paypwd, final TextView confrim, final PayPsdInputView pwd) {
        loaddingDialog.show();
        OkHttpUtils
                .post()
                .url("https://shop.example/app/api/balancePayment")
                .addParams("access_token", getAccessToken())
                .addParams("orderCode", orderCode)
                .addParams("price", price)
                .addParams("password", paypwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the button and loader are restored; the pad
                        // stays open with the digits kept.
                        confrim.setEnabled(true);
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        confrim.setEnabled(true);
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(response)) {
                            // Only the success and msg fields of this entity are read here.
                            TicketMatchShowDetailEntity entity = JsonUtils.getObject(response, TicketMatchShowDetailEntity.class);
                            if (entity.success) {
                                // The pad is dismissed before finish so that its window does not
                                // outlive the activity.
                                payPwdDialog.dismiss();
                                startActivity(new Intent(ShopPayOrderActivity.this, ShopOrderPaySuccesssActivity.class)
                                        .putExtra("payType", payType)
                                        .putExtra("allmoney", allprice)
                                        .putExtra("comeLY", "SHOP"));
                                finish();
                            } else {
                                ToastUtils.showToast(ShopPayOrderActivity.this, entity.msg);
                                // A wrong password or other refusal clears the pad so the user can
                                // type the password again.
                                pwd.cleanPsd();
                            }
                        } else {
                            // An empty response is handled like a refusal but with no message.
                            pwd.cleanPsd();
                        }
                    }
                });

    }

    //查询钱余额
    private void getMybalance() {
        loaddingDialog.show();
        OkHttpUtils
                .post()
                .url("https://shop.example/app/api/getMyBalanceAndHoldWarehouse")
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
                        // Parsed with Gson into MyAssetsBean; only the balance inside data is
                        // used.
                        MyAssetsBean myAssetsBean = new Gson().fromJson(response, MyAssetsBean.class);
                        if (myAssetsBean.success) {
                            MyAssetsBean.Data data = myAssetsBean.data;
                            if (data != null) {
                                // Set only when the call succeeds and data is present; otherwise
                                // myYUE keeps its earlier value, which is 0 at start.
                                myYUE = data.balance;
                            }
                        }
                    }
                });
    }

    /**
     * Last loaded balance, compared with allprice when the balance row is tapped.
     */
    private double myYUE;//我的余额


    //支付宝

    /**
     * 支付宝
     * @param money
     * @param orderNum
     */
    private void zhifubaoHQ(String money, String orderNum) {
        // Asks the server to build an Alipay order for this order code and amount; the order
        // string comes back in data.
        loaddingDialog.show();
        OkHttpUtils
                .post()
                .url("https://shop.example/app/api/alipay/app-pay")
                .addParams("access_token", getAccessToken())
                .addParams("payMoney", money)
                .addParams("payType", "1")
                .addParams("type", "6")
                .addParams("payOrderCode", orderNum)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        ALiPayBean aLiPayBean = new Gson().fromJson(response, ALiPayBean.class);
                        if (aLiPayBean.success) {
                            String order = aLiPayBean.data;
                            // A successful response goes straight into the SDK payment; a failed
                            // one only shows the server message.
                            zhifubaoPay(order);
                        } else {
                            ToastUtils.showToast(getApplicationContext(), aLiPayBean.msg);
                        }
                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                    }
                });
    }

        private void zhifubaoPay(final String orderInfo) {

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.payV2 blocks until the user leaves the Alipay flow, so this runnable
                    // runs on its own thread.
                    PayTask alipay = new PayTask(ShopPayOrderActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The result map is sent through mHandler because the screen change and toasts
                    // must happen on the main thread.
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        //支付成功跳转支付成功界面

                        ShopPayOrderActivity.this.startActivity(new Intent(ShopPayOrderActivity.this, ShopOrderPaySuccesssActivity.class)
                                .putExtra("payType",payType)
                                .putExtra("allmoney",allprice)
                                .putExtra("comeLY","SHOP"));
                        // Finishes after starting the success screen so that Back does not return
                        // to this payment page. The toast is still shown because it only needs the
                        // context, which stays valid after finish.
                        finish();
                        Toast.makeText(ShopPayOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(ShopPayOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };
}
