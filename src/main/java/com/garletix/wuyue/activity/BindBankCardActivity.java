/*
 * Collects a new bank card's bank, branch, card number and phone, requests an SMS verification
 * code for that phone, and posts the card to the setBanck endpoint. getCode has to succeed first,
 * because its reply stores the server's code in the code field. bindBankCard compares the typed
 * code against that field before sending anything. On a successful bind the activity sets result
 * code 102 and closes, which makes BankCardActivity reload its list.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.CodeBean;
import com.garletix.wuyue.utils.CheckUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.CountDownTimerButton;
import com.garletix.wuyue.view.ItemEditView;
import com.garletix.wuyue.view.ItemSettingView;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class BindBankCardActivity extends BaseActivity {

    @BindView(R.id.isv_bank_name)
    ItemSettingView isvBankName;
    @BindView(R.id.isv_bank_city)
    ItemSettingView isvBankCity;
    @BindView(R.id.iev_bank_number)
    ItemEditView ievBankNumber;


    @BindView(R.id.iev_id_number)
    ItemEditView ievIdNumber;

    @BindView(R.id.iev_phone)
    ItemEditView ievPhone;


    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_get_code)
    CountDownTimerButton btGetCode;
    @BindView(R.id.bt_contrim_bind)
    Button btContrimBind;
    private LoaddingDialog loaddingDialog;
    /**
     * Verification code from the last successful setAccCode reply; it is null until then, so any
     * bind attempt before a code arrives fails the comparison.
     */
    private String code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.BaseSetContentView(R.layout.activity_bind_bank_card);
        ButterKnife.bind(this);
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        initView();
    }

    private void initView() {
        setTitleName("绑定银行卡");

    }


    /**
     * One handler for both buttons, dispatched by view id.
     */
    @OnClick({R.id.bt_contrim_bind, R.id.bt_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_contrim_bind:
                //确定绑定银行卡
                bindBankCard();
                break;
            case R.id.bt_get_code:
                //获取验证码
                getCode();
                break;
        }
    }

    /**
     * Reads the form fields at click time; only the verification code is checked here, and the
     * other fields are sent as read.
     */
    private void bindBankCard() {
        String bankName = isvBankName.getDescString();
        String city = isvBankCity.getDescString();

        String bankNumber = ievBankNumber.getDescText();
        String yzm = etCode.getText().toString().trim();

        // An empty input and a mismatch show the same toast and send nothing; for example, typed
        // 1234 against stored 5678 stops here.
        if (TextUtils.isEmpty(yzm) || !yzm.equals(code)) {
            ToastUtils.showToast(getApplicationContext(), "验证码不正确");
        } else {
            String phone = ievPhone.getDescText();

            loaddingDialog.show();
            OkHttpUtils
                    .post()
                    .url("https://api.card-service.example/app/api/setBanck")
                    .addParams("access_token", getAccessToken())
                    .addParams("bank", bankName)
                    .addParams("bankbranch", city)
                    .addParams("bankCard", bankNumber)
                    .addParams("phone", phone)
                    .addParams("authCode", yzm)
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
                            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                            ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                            // Only on success is 102 set and the screen closed; on failure the
                            // server message is shown and the form keeps its input for another
                            // try.
                            if (baseBean.success) {
                                setResult(102);
                                finish();
                            }

                        }
                    });

        }
    }

    /**
     * Validates the phone with CheckUtils.checkPhone before any request; an invalid number shows a
     * toast, and neither the countdown nor the request starts.
     */
    private void getCode() {
        String trim = ievPhone.getDescText();
        if (!CheckUtils.checkPhone(trim)) {
            ToastUtils.showToast(getApplicationContext(), "手机号格式不正确");
        } else {
            // The countdown starts when the request is sent, before any reply, so it runs even if
            // the request then fails.
            btGetCode.startTimer();
            loaddingDialog.show();
            OkHttpUtils
                    .get()//注意这里是Get请求
                    .url("https://api.card-service.example/app/api/setAccCode")
                    .addParams("access_token", getAccessToken())
                    .addParams("phone", trim)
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
                            CodeBean codeBean = new Gson().fromJson(response, CodeBean.class);
                            // A failed reply leaves code unchanged, so an earlier received code
                            // still works.
                            if (!codeBean.success) {
                                ToastUtils.showToast(getApplicationContext(), "获取验证码失败");
                            } else {
                                // Overwrites any earlier code, so bindBankCard accepts only the
                                // most recently received one.
                                code = codeBean.data.code;
                            }

                        }
                    });
        }
    }
}
