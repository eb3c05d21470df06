/*
 * Shows the user's account balance and holdings, switches among five record lists, and runs a
 * top-up flow. onCreate binds views, builds the tabs and the top-up dialog once, then fetches the
 * balance and whether a payment password exists. The top-up button in the dialog needs that
 * password answer first. It then sends the amount to the backend for an Alipay order string, which
 * is paid on a worker thread. The result comes back through mHandler on the UI thread, which
 * refreshes the balance and closes the dialog on success.
 */
package com.garletix.wuyue.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.unionpay.UPPayAssistEx;
import com.garletix.wuyue.Constant;
import com.garletix.wuyue.PayResult;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ALiPayBean;
import com.garletix.wuyue.bean.HavePayPwdBean;
import com.garletix.wuyue.bean.MyAssetsBean;
import com.garletix.wuyue.fragment.ConsumptionFragment;
import com.garletix.wuyue.fragment.RechargeRecordFragment;
import com.garletix.wuyue.fragment.RewardGoldFragment;
import com.garletix.wuyue.fragment.RightRecordFragment;
import com.garletix.wuyue.fragment.TimeSaleFragment;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.BaseDialogView;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

public class MyAssetsActivity extends BaseActivity {

    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;//账户余额
    @BindView(R.id.tv_chicang)
    TextView tvChicang;//持仓市值
    @BindView(R.id.rb_buy_time)
    RadioButton rbBuyTime;//购买时长
    @BindView(R.id.rb_use_time)
    RadioButton rbUseTime;//使用时长
    @BindView(R.id.rb_shopping)
    RadioButton rbShopping;//消费记录
    @BindView(R.id.rb_jiang_money)
    RadioButton rbJiangMoney;//获得奖金
    @BindView(R.id.rb_chong_money)
    RadioButton rbChongMoney;//充值记录
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;
    @BindView(R.id.fragment_my_assets)
    FrameLayout fragmentMyAssets;

    /**
     * Support fragment manager captured in initRadioGroup; every tab switch opens a new
     * transaction on it.
     */
    private FragmentManager fragmentManager;

    //充值dialog初始化变量
    private CheckBox zhifubao, weixin, yunshanfu;

    /**
     * Points at whichever of the three payment checkboxes was last chosen; payType compares it
     * against each. initDialogView's performClick sets it to the Alipay box, so it is never null
     * when payType runs.
     */
    private CheckBox isCheck;
    /**
     * Amount input inside the top-up dialog; the watcher in initDialogView limits its format, and
     * it is cleared each time the dialog opens or a payment succeeds.
     */
    private EditText jine;
    /**
     * Top-up dialog, built once in initShowDialog during onCreate and then only shown and
     * dismissed.
     */
    private Dialog dialog;
    /**
     * Message code the payment thread uses to hand the Alipay result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private TimeSaleFragment timeSaleFragment;//购买时长
    private RightRecordFragment rightRecordFragment;//使用时长
    private ConsumptionFragment consumptionFragment;//消费记录
    private RewardGoldFragment rewardGoldFragment;//获得奖金
    private RechargeRecordFragment rechargeRecordFragment;//充值记录

    /**
     * Stays null until getPayState gets a successful reply. While it is null, the top-up button in
     * the dialog does nothing.
     */
    private Boolean mIsHavePayPwd;
    private Boolean isRefresh = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2, which PayResult wraps to read
                    // the status and result.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝同步返回的结果，"9000" 表示支付成功
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // On success, re-queries the balance so the new total shows, then closes
                        // the dialog and clears the amount for the next top-up.
                        getMybalance();
                        dialog.dismiss();
                        jine.setText("");
                        Toast.makeText(MyAssetsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(MyAssetsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_my_assets);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    /**
     * Does not call super, so the base class writes nothing into the bundle and the tabs are
     * rebuilt from scratch by initRadioGroup on every onCreate.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initView() {

        setTitleName("我的资产");
        setStatusBarColor(R.color.qian_blue, true);

        // The tabs are set up before the dialog and before initData's network calls. The dialog's
        // views must exist before the click listener can touch them.
        initRadioGroup();
        initShowDialog();
    }

    private void initRadioGroup() {

        fragmentManager = getSupportFragmentManager();

        // Each fragment is created and added the first time its tab is picked, and only shown
        // afterwards, so its state survives switching back and forth. Every switch first hides all
        // existing fragments, leaving exactly one visible.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                hideFragment(transaction);

                switch (checkedId) {
                    case R.id.rb_buy_time://购买时长
                        if (timeSaleFragment != null) {
                            transaction.show(timeSaleFragment);
                        } else {
                            timeSaleFragment = new TimeSaleFragment();
                            transaction.add(R.id.fragment_my_assets, timeSaleFragment);

                        }
                        break;
                    case R.id.rb_use_time://使用时长
                        if (rightRecordFragment != null) {
                            transaction.show(rightRecordFragment);
                        } else {
                            rightRecordFragment = new RightRecordFragment();
                            transaction.add(R.id.fragment_my_assets, rightRecordFragment);
                        }
                        break;
                    case R.id.rb_shopping://消费记录
                        if (consumptionFragment != null) {
                            transaction.show(consumptionFragment);
                        } else {
                            consumptionFragment = new ConsumptionFragment();
                            transaction.add(R.id.fragment_my_assets, consumptionFragment);

                        }
                        break;
                    case R.id.rb_jiang_money://获得奖金
                        if (rewardGoldFragment != null) {
                            transaction.show(rewardGoldFragment);
                        } else {
                            rewardGoldFragment = new RewardGoldFragment();
                            transaction.add(R.id.fragment_my_assets, rewardGoldFragment);

                        }
                        break;
                    case R.id.rb_chong_money://充值记录
                        if (rechargeRecordFragment != null) {
                            transaction.show(rechargeRecordFragment);
                        } else {
                            rechargeRecordFragment = new RechargeRecordFragment();
                            transaction.add(R.id.fragment_my_assets, rechargeRecordFragment);


                        }

                        break;
                }

                transaction.commit();
            }
        });

        // Runs after the listener is attached, so it fires onCheckedChanged and adds
        // TimeSaleFragment as the first visible tab. Reversing the order would leave the container
        // empty.
        rbBuyTime.setChecked(true);
    }

    private void initData() {

        getMybalance();
        getPayState();

    }

    /**
     * Returns the refresh flag, which starts false.
     */
    public Boolean getIsRefresh() {

        return isRefresh;
    }

    /**
     * 更新账户余额和持仓
     */
    private void getMybalance() {
        // Posts the access token and fills both text views from the parsed MyAssetsBean. Errors
        // are ignored, and an unsuccessful reply or null data leaves the previous values on
        // screen.
        OkHttpUtils
                .post()
                .url("https://api.example/app/api/getMyBalanceAndHoldWarehouse")
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        MyAssetsBean myAssetsBean = new Gson().fromJson(response, MyAssetsBean.class);
                        if (myAssetsBean.success) {
                            MyAssetsBean.Data data = myAssetsBean.data;
                            if (data != null) {
                                // Concatenating with an empty string shows the number in Java's
                                // default string form.
                                tvAccountBalance.setText("" + data.balance);
                                tvChicang.setText("" + data.holdStockValue);
                            }
                        }
                    }
                });
    }

    /**
     * 获取是否设置过支付密码
     */
    private void getPayState() {

        // Asks the server whether a payment password is set, storing data.is_set_flag in
        // mIsHavePayPwd. It runs again from onActivityResult after the password screen returns.
        OkHttpUtils.get()
                .url("https://api.example/app//api/judgePayPassword")
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {
                        HavePayPwdBean havePayPwdBean = new Gson().fromJson(response, HavePayPwdBean.class);
                        if (havePayPwdBean.success) {
                            mIsHavePayPwd = havePayPwdBean.data.is_set_flag;
                        }
                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                    }
                });
    }


    /**
     * 隐藏所有的fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Null checks skip tabs whose fragment has not yet been created by the first selection.
        if (timeSaleFragment != null) {
            transaction.hide(timeSaleFragment);
        }

        if (rightRecordFragment != null) {
            transaction.hide(rightRecordFragment);
        }

        if (consumptionFragment != null) {
            transaction.hide(consumptionFragment);
        }
        if (rewardGoldFragment != null) {
            transaction.hide(rewardGoldFragment);
        }
        if (rechargeRecordFragment != null) {
            transaction.hide(rechargeRecordFragment);
        }

    }

    @OnClick({R.id.tv_chongzhi, R.id.tv_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chongzhi:
                // This first check uses a locally stored flag, not mIsHavePayPwd. With no flag
                // stored it defaults to false and sends the user to set a password.
                boolean aBoolean = SharedpreUtils.getBoolean(getApplication(), Constant.ISHAVEPAY, false);

                if (!aBoolean) {
                    startActivityForResult(SetPayPwdActivity.class);
                } else {
                    // dialog is always built in onCreate, so this guard only matters if
                    // initShowDialog did not run. The amount is cleared so a previous entry is not
                    // reused.
                    if (dialog != null) {
                        jine.setText("");
                        dialog.show();
                    }
                }
                break;
            case R.id.tv_tixian:
                showTiXianDialog();
                break;
        }
    }

    /**
     * 提款的dialog
     */
    private void showTiXianDialog() {
        // Builds a fresh informational dialog on every click; both buttons just close it.
        final BaseDialogView baseDialogView = new BaseDialogView(this);
        baseDialogView.setMessage("提现功能敬请期待");
        baseDialogView.setYesOnclickListener("确定", new BaseDialogView.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                baseDialogView.dismiss();
            }
        });
        baseDialogView.setNoOnclickListener("取消", null);
        baseDialogView.show();
        // Text colour and close-icon visibility are set after show().
        baseDialogView.setTvYesTextColor(R.color.shen_gray);
        baseDialogView.setTvCloseVisible(View.GONE);
    }

    /**
     * 初始化充值方式的dialog
     */
    private void initShowDialog() {
        //初始化dialog布局
        View view = getLayoutInflater().inflate(R.layout.dialog_chongzhi_view, null);
        // Binds the checkboxes, the amount field and the listeners before the view is attached to
        // the dialog.
        initDialogView(view);
        //初始化dialog
        if (dialog == null) {
            dialog = new Dialog(this, R.style.MyDialog);
        }
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //dialog的宽高
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        lp.gravity = Gravity.CENTER;
        // Sizes the dialog window to 80% of the screen on each axis; on a 1080x1920 display that
        // is 864x1536 pixels.
        lp.width = (int) (width * 0.8);
        lp.height = (int) (height * 0.8);
        dialog.onWindowAttributesChanged(lp);
    }

    /**
     * 充值dialog的点击响应
     */
    View.OnClickListener listener = new View.OnClickListener() {
        // The three payment rows act as one exclusive choice: tapping a row ticks its checkbox,
        // unticks the other two, and records the ticked box in isCheck.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_zhifubao://支付宝
                    zhifubao.setChecked(true);
                    weixin.setChecked(false);
                    yunshanfu.setChecked(false);

                    isCheck = zhifubao;
                    break;
                case R.id.ll_weixin://微信
                    zhifubao.setChecked(false);
                    weixin.setChecked(true);
                    yunshanfu.setChecked(false);

                    isCheck = weixin;
                    break;
                case R.id.ll_yunshanfu://云闪付
                    zhifubao.setChecked(false);
                    weixin.setChecked(false);
                    yunshanfu.setChecked(true);

                    isCheck = yunshanfu;
                    break;
                case R.id.bt_chongzhi://充值
                    // If the password query has not answered or failed, the tap is ignored. A
                    // false answer opens the password screen instead of paying.
                    if (mIsHavePayPwd != null) {
                        if (mIsHavePayPwd) {
                            payType();
                        } else {
                            startActivityForResult(SetPayPwdActivity.class);
                        }
                    }
                    break;
                case R.id.ib_quxiao://退出
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 初始化dialog
     */
    private void initDialogView(View view) {
        //checkBox
        zhifubao = (CheckBox) view.findViewById(R.id.iv_zhifubao);
        weixin = (CheckBox) view.findViewById(R.id.iv_weixin);
        yunshanfu = (CheckBox) view.findViewById(R.id.iv_yunshanfu);
        view.findViewById(R.id.ll_zhifubao).setOnClickListener(listener);
        view.findViewById(R.id.ll_weixin).setOnClickListener(listener);
        view.findViewById(R.id.ll_yunshanfu).setOnClickListener(listener);

        //充值金额
        jine = (EditText) view.findViewById(R.id.et_jine);
        //充值
        Button chongZhi = (Button) view.findViewById(R.id.bt_chongzhi);
        chongZhi.setOnClickListener(listener);
        //关闭
        ImageButton quxiao = (ImageButton) view.findViewById(R.id.ib_quxiao);
        quxiao.setOnClickListener(listener);

        // Simulates a tap on the Alipay row so a method is selected by default and isCheck is set
        // before any top-up.
        view.findViewById(R.id.ll_zhifubao).performClick();

        //输入框监听
        jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two digits after the decimal point: "12.345" has 6-1-2=3 decimals,
                // so it is cut to subSequence(0, 5), giving "12.34", with the cursor moved to the
                // end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText fires this watcher again with the trimmed text. That pass
                        // changes nothing because the text already satisfies every rule.
                        jine.setText(s);
                        jine.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the point at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    jine.setText(s);
                    jine.setSelection(2);
                }
                // Drops a leading zero not followed by a point: "05" becomes "5" with the cursor
                // at 1. "0.5" is left untouched.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        jine.setText(s.subSequence(1, 2));
                        jine.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 按选择的方式充值
     */
    private void payType() {

        // Only emptiness is checked here; the format rules come from the watcher, and the string
        // goes to the payment path as typed, minus surrounding spaces.
        String money = jine.getText().toString().trim();

        if (TextUtils.isEmpty(money)) {
            ToastUtils.showToast(getApplicationContext(), "请输入充值金额");
        } else {
            // equals on views compares identity, so this picks the branch for the exact checkbox
            // stored in isCheck.
            if (isCheck.equals(zhifubao)) {//支付宝
                zhifubaoHQ(money);
            } else if (isCheck.equals(weixin)) {//微信
                weixinPay(money);
            } else if (isCheck.equals(yunshanfu)) {//云闪付
                yunshanfuPay(money);
            }
        }


    }

    /**
     * @param money 支付宝充值之前获取支付的orderpinfo
     */
    private void zhifubaoHQ(String money) {

        // Sends the amount with fixed payType and type values to get an order string. On success
        // that string goes to zhifubaoPay; on failure the server's msg is shown. Network errors
        // are ignored silently.
        OkHttpUtils.post()
                .url("https://api.example/app/api/alipay/app-pay")
                .addParams("access_token", getAccessToken())
                .addParams("payMoney", money)
                .addParams("payType", "1")
                .addParams("type", "1")
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {


                        ALiPayBean aLiPayBean = new Gson().fromJson(response, ALiPayBean.class);

                        if (aLiPayBean.success) {
                            zhifubaoPay(aLiPayBean.data);

                        } else {
                            ToastUtils.showToast(MyAssetsActivity.this.getApplicationContext(), aLiPayBean.msg);
                        }
                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * @param money 充值金额
     */
    private void weixinPay(String money) {

    }

    /**
     * @param money 充值金额
     */
    private void yunshanfuPay(String money) {

        // Starts the UnionPay client directly with a fixed transaction number and mode, without a
        // server round trip and without the amount.
        String mMode = "1";
        String Tn = "783946562270212507901";
        UPPayAssistEx.startPay(this, null, null, Tn, mMode);
    }

    /**
     * 支付宝调用再 传递orderinfo
     *
     * @param orderInfo
     */
    private void zhifubaoPay(final String orderInfo) {

        // PayTask.payV2 blocks until the user finishes in the Alipay UI, so it runs on a new
        // thread. The second argument asks the SDK to show its loading view.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MyAssetsActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Returns the result to the UI thread through mHandler, whose SDK_PAY_FLAG case
                // reads the status.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Matches on the result code, not the request code. Returning from SetPayPwdActivity with
        // CALLBACK_NUM re-fetches the password state, so a newly set password enables top-up
        // without reopening the screen.
        if (resultCode == SetPayPwdActivity.CALLBACK_NUM) {
            getPayState();
        }
    }

}
