/*
 * Lets the user pay to move up to one of two membership tiers, VIP or diamond, by entering a
 * payment password. On creation it shows a loading dialog and sends three requests that do not
 * wait on each other: the tier prices, the user's current level, and whether a payment password
 * has been set. The price reply dismisses the loading dialog, and the level reply hides the buy
 * buttons for tiers already held. The password flag decides whether a tier button opens the
 * password dialog or sends the user to SetPayPwdActivity. The isUpVip flag, set when a button is
 * pressed, later routes the entered password to upVip or upZS, and a successful upgrade sets
 * UPGRAFE_CALLBACK_NUM as the activity result for the caller.
 */
package com.garletix.wuyue.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.HavePayPwdBean;
import com.garletix.wuyue.bean.UserInfoBean;
import com.garletix.wuyue.bean.VipPriceBean;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 升级会员
 */
public class UpgradeVipActivity extends BaseActivity {

    @BindView(R.id.tv_vip_text)
    TextView tvVipText;
    @BindView(R.id.bt_vip_pay)
    Button btVipPay;
    @BindView(R.id.tv_zs_text)
    TextView tvZsText;
    @BindView(R.id.bt_zs_pay)
    Button btZsPay;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_zs_price)
    TextView tvZsPrice;
    /**
     * Result code passed to setResult after a successful upgrade, so a caller can compare it in
     * its own onActivityResult.
     */
    public static int UPGRAFE_CALLBACK_NUM=108;

    private Dialog dialog;
    private GridPasswordView gridPasswordView;
    private Button btn_confirm;
    private int height;
    /**
     * Set when a tier button is pressed, before confirm can be tapped: true sends the password to
     * the VIP upgrade, false to the diamond upgrade.
     */
    private boolean isUpVip;
    private LoaddingDialog loaddingDialog;
    /**
     * Boxed so it stays null until the payment-password check answers; while it is null, tapping a
     * tier button only builds the dialog and does nothing else.
     */
    private Boolean mIsHavePayPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_upgrade_vip);
        // Binding must follow the layout call so the @BindView fields resolve before initView and
        // initData use them.
        ButterKnife.bind(this);
        // Created before initData, which shows it at once; only the price request's callbacks
        // dismiss it.
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);

        // initView starts the payment-password check, so its reply may arrive before or after the
        // price and level replies.
        initView();
        initData();
    }

    private void initData() {
        loaddingDialog.show();
        getPayPrice();
        OkHttpUtils.get().url("https://app-host.example/app/api/info")
                .addParams("access_token",getAccessToken())
                .build()
                .execute(new MyStringCallback() {

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        List<UserInfoBean.Data.UsersInfoList> usersInfoList = userInfoBean.data.UsersInfoList;
                        // The level is only applied when the user list is non-empty, though it is
                        // read from data itself rather than from the first entry.
                        if (usersInfoList.size() != 0) {
                            UserInfoBean.Data.UsersInfoList list = usersInfoList.get(0);
                            String level = userInfoBean.data.level;
                            if (!TextUtils.isEmpty(level)) {
                                // A level that is not a plain integer makes parseInt throw
                                // NumberFormatException here.
                                setUserLevelImg(Integer.parseInt(level));
                            }
                        }
                    }
                });
    }

    private void getPayPrice() {
        OkHttpUtils.post().url("https://app-host.example/app/api/getLevel")
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {
                        // Dismissed on both success and error so the spinner shown in initData
                        // does not stay up.
                        if (loaddingDialog!=null){
                            loaddingDialog.dismiss();
                        }
                        VipPriceBean vipPriceBean = new Gson().fromJson(response, VipPriceBean.class);
                        if (vipPriceBean.success){
                            // Each price is shown through the server value's toString with the
                            // yuan suffix added; a vip value of 99 becomes "99元".
                            tvVipPrice.setText(vipPriceBean.data.vip.toString()+"元");
                            tvZsPrice.setText(vipPriceBean.data.diamond.toString()+"元");
                        }
                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog!=null){
                            loaddingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Level 1 keeps both buy buttons; level 2 marks VIP paid and hides only its button; level 3
     * marks diamond paid and hides both; any other value changes nothing.
     */
    private void setUserLevelImg(int level) {
        switch (level) {
            case 1:
                btVipPay.setVisibility(View.VISIBLE);
                btZsPay.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvVipText.setText("已支付");
                btVipPay.setVisibility(View.GONE);
                btZsPay.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvZsText.setText("已支付");
                btVipPay.setVisibility(View.GONE);
                btZsPay.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Inflates a new password layout on every call but reuses one Dialog, so each opening starts
     * with an empty grid and rebinds confirm and cancel to the new views.
     */
    private void initShowDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_upgrade_paypsw_view, null);
        initDialogView(view);
        if (dialog == null) {
            dialog = new Dialog(this, R.style.MyDialog);
        }
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // The dialog is sized to 80% of the screen in each dimension; on a 1080×1920 screen that
        // is 864×1536 pixels.
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (width * 0.8);
        lp.height = (int) (height * 0.8);
        dialog.onWindowAttributesChanged(lp);
    }

    private void initDialogView(View view) {
        gridPasswordView = (GridPasswordView) view.findViewById(R.id.gpv_password);
        btn_confirm = (Button) view.findViewById(R.id.bt_confirm);

        btn_confirm.setOnClickListener(listener);

        gridPasswordView.setPasswordVisibility(true);
        // Clears any digits so a reopened dialog starts empty.
        gridPasswordView.clearPassword();
        ImageButton quxiao = (ImageButton) view.findViewById(R.id.ib_quxiao);
        quxiao.setOnClickListener(listener);
    }

    private void initView() {
        setTitleName("升级会员");
        getPayState();
    }

    /**
     * Shared by the dialog's confirm and cancel views; it reads gridPasswordView and dialog, so it
     * only works after initShowDialog has run.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_confirm:  //确定
                    String password = gridPasswordView.getPassWord();
                    // Input shorter than six characters is rejected with a toast and the dialog
                    // stays open; "1234" stops here.
                    if (password.length() < 6) {
                        ToastUtils.showToast(getApplicationContext(), "密码位数不足");
                        return;
                    } else {
                        // isUpVip holds the tier of the last button pressed.
                        if (isUpVip) {
                            upVip(password);
                        } else {
                            upZS(password);
                        }
                    }
                    break;
                case R.id.ib_quxiao:

                    dialog.dismiss();
                    break;
            }
        }

    };

    @OnClick({R.id.bt_vip_pay, R.id.bt_zs_pay})
    public void onViewClicked(View view) {
        // The dialog is rebuilt before the flag check, even when the user is then sent to set a
        // password instead.
        initShowDialog();
        switch (view.getId()) {
            case R.id.bt_vip_pay:
                //VIP
            {
                // Null means the password check has not answered yet or did not succeed, so the
                // tap is ignored.
                if (mIsHavePayPwd != null) {
                    if (mIsHavePayPwd) {
                        dialog.show();
                        // Setting the flag after show is enough, because confirm cannot be tapped
                        // before this handler returns.
                        isUpVip = true;
                    } else {
                        // Opens the screen for setting a payment password; its result comes back
                        // to onActivityResult, which rechecks the flag.
                        startActivityForResult(SetPayPwdActivity.class);
                    }
                }
            }
            break;
            case R.id.bt_zs_pay:
                //钻石
            {
                if (mIsHavePayPwd != null) {
                    if (mIsHavePayPwd) {
                        dialog.show();
                        isUpVip = false;
                    } else {
                        startActivityForResult(SetPayPwdActivity.class);
                    }
                }
            }
            break;
        }
    }

    //升级钻石
    private void upZS(String payPwd) {
        OkHttpUtils.post().url("https://app-host.example/app/api/upgradeDiamond")
                .addParams("access_token", getAccessToken())
                .addParams("payThePassword", payPwd)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // The password dialog is closed whatever the outcome, and the server's msg
                        // is shown as a toast on success and on failure.
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (baseBean.success) {
                            // Mirrors level 3 in setUserLevelImg by hiding both buy buttons.
                            tvZsText.setText("已支付");
                            btZsPay.setVisibility(View.GONE);
                            btVipPay.setVisibility(View.GONE);
                            // Only records the result for the caller; the activity stays open.
                            setResult(UPGRAFE_CALLBACK_NUM);
                        }
                        ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                    }
                });
    }

    private void upVip(String payPwd) {
        // Shown only on the VIP path; both of its callbacks dismiss it.
        loaddingDialog.show();
        OkHttpUtils.post().url("https://app-host.example/app/api/upgradeVip")
                .addParams("access_token", getAccessToken())
                .addParams("payThePassword", payPwd)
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
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (baseBean.success) {
                            tvVipText.setText("已支付");
                            btVipPay.setVisibility(View.GONE);
                            // Mirrors level 2: only the VIP button is hidden, and diamond stays
                            // available.
                            setResult(UPGRAFE_CALLBACK_NUM);
                        }
                        ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                    }
                });
    }

    /**
     * 获取是否设置了支付密码
     */
    private void getPayState() {
        // The flag changes only when success is true, so a failed reply keeps the previous value,
        // which is null on first load.
        OkHttpUtils.get().url("https://app-host.example/app//api/judgePayPassword")
                .addParams("access_token",getAccessToken())
                .build()
                .execute(new MyStringCallback() {

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        HavePayPwdBean havePayPwdBean = new Gson().fromJson(response, HavePayPwdBean.class);
                        if (havePayPwdBean.success) {
                            mIsHavePayPwd = havePayPwdBean.data.is_set_flag;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying SetPayPwdActivity's code triggers a recheck, whatever the request
        // code, so after a password is set the next tier tap opens the dialog.
        if (resultCode == SetPayPwdActivity.CALLBACK_NUM) {
            getPayState();
        }
    }
}
