/*
 * Creates an account from a phone number, an SMS code, an optional invite code and a password
 * typed twice. getTimeCode asks the server to send the code to the phone. registerPhone checks the
 * fields and posts them, closing the screen only when the server reports success. One
 * loaddingDialog covers both requests.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.utils.CheckUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.CountDownTimerButton;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * desc: 注册
 */

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.bt_time_register)
    CountDownTimerButton btTimeRegister;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.bt_contrim_register)
    Button btContrimRegister;
    @BindView(R.id.tv_regiter)
    TextView tvRegiter;

    /**
     * Made in onCreate after the views are bound. It is shown before each request and dismissed in
     * both callbacks.
     */
    private LoaddingDialog loaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setTitleName("注册");
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
    }


    @OnClick({R.id.bt_contrim_register, R.id.bt_time_register,R.id.tv_regiter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_contrim_register:
                registerPhone();
                break;
            case R.id.bt_time_register:
                getTimeCode();
                break;
            // Opens the same help page that QuickLoginActivity opens from its register link, shown
            // in RuleActivity.
            case R.id.tv_regiter:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.app.example/app/api/help/register.html");
                startActivity(RuleActivity.class, bundle);
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failing one shows its message and stops, so only
     * one problem is reported per tap. Every field is trimmed first: a password typed as " abc12 "
     * becomes abc12, five characters, and fails the six-character minimum.
     */
    private void registerPhone() {
        String phone = etPhone.getText().toString().trim();
        String yzm = etYzm.getText().toString().trim();
        // The invite code is never checked and is sent even when empty.
        String inviteCode = etInviteCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String passwordConfirm = etPasswordConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getApplicationContext(), "请输入手机号");
        } else if (!CheckUtils.checkPhone(phone)) {
            ToastUtils.showToast(getApplicationContext(), "手机号格式不正确");
        } else if (TextUtils.isEmpty(yzm)) {
            ToastUtils.showToast(getApplicationContext(), "验证码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getApplicationContext(), "密码不能为空");
        } else if (password.length() < 6) {
            ToastUtils.showToast(getApplicationContext(), "密码不能小于6位");
        } else if (TextUtils.isEmpty(passwordConfirm)) {
            ToastUtils.showToast(getApplicationContext(), "确认密码不能为空");
        } else if (!password.equals(passwordConfirm)) {
            ToastUtils.showToast(getApplicationContext(), "两次密码不一致");
        } else {
            loaddingDialog.show();
            OkHttpUtils.post().url("https://www.app.example/app/api/register")
                    .addParams("phone", phone)
                    .addParams("usersCode", yzm)
                    .addParams("inviteCode", inviteCode)
                    .addParams("password", password)
                    .build().execute(new MyStringCallback() {
                @Override
                public void onMyResponse(String response, int id) {
                    if (loaddingDialog != null) {
                        loaddingDialog.dismiss();
                    }
                    // The server msg is shown on success and failure alike. Only success closes
                    // the screen, so a rejected form stays filled in for another try.
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                    if (baseBean.success) {
                        finish();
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
    }


    /**
     * Uses the same two checks that open registerPhone. startTimer is called before the request,
     * so the button's countdown runs even if the request later fails, and the SMS response body is
     * ignored.
     */
    private void getTimeCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getApplicationContext(), "请输入手机号");
        } else if (!CheckUtils.checkPhone(phone)) {
            ToastUtils.showToast(getApplicationContext(), "手机号格式不正确");
        } else {
            btTimeRegister.startTimer();
            loaddingDialog.show();
            OkHttpUtils.get().url("https://www.app.example/app/api/sms/send")
                    .addParams("phone", phone)
                    .build().execute(new MyStringCallback() {
                @Override
                public void onMyResponse(String response, int id) {
                    if (loaddingDialog != null) {
                        loaddingDialog.dismiss();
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

    }
}
