/*
 * Screen where the user types a payment password into a grid input and submits it. onCreate sets
 * the layout through the base class, binds the views, then builds the loading dialog that setPwd
 * shows during the request. Confirm posts the password together with the access token. On a
 * successful reply it records in shared preferences that a payment password exists, returns result
 * code CALLBACK_NUM to the caller and closes. Cancel simply finishes without setting a result.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
import com.garletix.wuyue.Constant;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SetPayPwdActivity extends BaseActivity {
    /**
     * Result code handed to setResult only after the server confirms success; callers compare
     * against 104.
     */
    public static int CALLBACK_NUM=104;
    @BindView(R.id.gpv_password)
    GridPasswordView gpvPassword;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    private LoaddingDialog loaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_set_pay_pwd);
        // Binding has to follow BaseSetContentView, since the annotated views exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        setTitleName("设置支付密码");
        gpvPassword.setPasswordVisibility(true);

        // setPwd calls show on this dialog without a null check, so it depends on initView having
        // run first.
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
    }

    @OnClick({R.id.bt_confirm, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                setPwd();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }



    private void setPwd() {
        String passWord = gpvPassword.getPassWord();
        // Input shorter than six characters stops here, e.g. "1234" has length 4, shows the toast
        // and sends no request.
        if (passWord.length() < 6) {
            ToastUtils.showToast(getApplicationContext(), "密码位数不足");
            return;
        }

        loaddingDialog.show();
        OkHttpUtils.post()
                .url("https://www.app-host.example/app//api/setPaymentPassword")
                .addParams("access_token", getAccessToken())
                .addParams("payThePassword", passWord)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                        // On a network error the dialog is only dismissed; the user gets no
                        // message.
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onMyResponse(String response, int id) {

                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(response, BaseBean.class);

                        // The server's msg is shown whether or not the call succeeded.
                        ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                        if (baseBean.success) {
                            // The flag is stored before finishing, so screens reading
                            // Constant.ISHAVEPAY afterwards see the new state.
                            SharedpreUtils.putBoolean(getApplicationContext(), Constant.ISHAVEPAY,true);

                            setResult(CALLBACK_NUM);
                            finish();
                        }

                    }
                });
    }
}
