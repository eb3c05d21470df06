/*
 * Changes the signed-in user's password, confirmed by an SMS code and the old password. The phone
 * comes from the launching intent and is used only for checks and the prompt text. Both the SMS
 * request and the change request identify the user by getAccessToken(). A code is requested as
 * soon as the screen opens, and the button can request another.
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
 * desc: 修改密码
 */

public class ResetPswActivity extends BaseActivity {

    @BindView(R.id.tv_reset_psw_phone)
    TextView tvResetPswPhone;
    @BindView(R.id.et_reset_phone)
    EditText etResetPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.bt_time_register)
    CountDownTimerButton btTimeRegister;
    @BindView(R.id.et_reset_old_password)
    EditText etResetOldPassword;
    @BindView(R.id.et_reset_new_password)
    EditText etResetNewPassword;
    @BindView(R.id.bt_reset_ok)
    Button btResetOk;
    private LoaddingDialog loaddingDialog;
    /**
     * Replaced in onCreate by the "phone" extra, which is null if the intent carries none.
     * TextUtils.isEmpty treats null and empty alike, so the checks below still stop there.
     */
    private String phone ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_reset_psw);
        ButterKnife.bind(this);
        phone=getIntent().getStringExtra("phone");
        initView();
    }

    private void initView() {
        setTitleName("修改登录密码");
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        tvResetPswPhone.setText("请输入" + phone + "收到的短信验证码完成验证");
        // Calls getTimeCode at once, so a code is requested on opening without a tap.
        getTimeCode();
    }

    /**
     * Validates the phone held from the intent, not any typed field. When it passes, the timer
     * starts and the SMS request goes out.
     */
    private void getTimeCode() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getApplicationContext(), "请输入手机号");
        } else if (!CheckUtils.checkPhone(phone)) {
            ToastUtils.showToast(getApplicationContext(), "手机号格式不正确");
        } else {
            btTimeRegister.startTimer();
            loaddingDialog.show();
            // Only the access token is sent, not the phone, and the response body is not read.
            OkHttpUtils.post().url("https://www.app.example/app/api/sms/sendModifyCode")
                    .addParams("access_token", getAccessToken())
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


    @OnClick({R.id.bt_time_register, R.id.bt_reset_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_time_register:
                getTimeCode();
                break;
            case R.id.bt_reset_ok:
                resetPsw();
                break;
        }
    }

    /**
     * Re-checks the intent phone, then requires the code and both passwords, each at least six
     * characters after trimming. The first failing check shows its toast and stops. Example: old
     * password 123456 with new password 12345 passes the old-password checks and stops at the
     * new-password length message.
     */
    private void resetPsw() {
        String yzm = etYzm.getText().toString().trim();
        String newPsw = etResetNewPassword.getText().toString().trim();
        String oldPsw = etResetOldPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getApplicationContext(), "请输入手机号");
        } else if (!CheckUtils.checkPhone(phone)) {
            ToastUtils.showToast(getApplicationContext(), "手机号格式不正确");
        } else if (TextUtils.isEmpty(yzm)) {
            ToastUtils.showToast(getApplicationContext(), "验证码不能为空");
        } else if (TextUtils.isEmpty(oldPsw)) {
            ToastUtils.showToast(getApplicationContext(), "旧密码不能为空");
        } else if (oldPsw.length() < 6) {
            ToastUtils.showToast(getApplicationContext(), "旧密码不能小于6位");
        } else if (TextUtils.isEmpty(newPsw)) {
            ToastUtils.showToast(getApplicationContext(), "新密码不能为空");
        } else if (newPsw.length() < 6) {
            ToastUtils.showToast(getApplicationContext(), "新密码不能小于6位");
        } else {
            loaddingDialog.show();
            // Sends the access token, the SMS code as usersCode, the old password as password and
            // the new one as newPassword in one form post.
            OkHttpUtils.post().url("https://www.app.example/app/api/changePassword")
                    .addParams("access_token", getAccessToken())
                    .addParams("newPassword", newPsw)
                    .addParams("usersCode", yzm)
                    .addParams("password", oldPsw)
                    .build().execute(new MyStringCallback() {
                @Override
                public void onMyResponse(String response, int id) {
                    if (loaddingDialog != null) {
                        loaddingDialog.dismiss();
                    }
                    // Shows the server msg either way and finishes only on success, otherwise
                    // leaving the typed values for a retry.
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                    if (baseBean.success) {
                        finish();
                    }
                }

                @Override
                public void onMyonError(Call call, Exception e, int id) {
                    // A failed request closes the dialog and shows nothing.
                    if (loaddingDialog != null) {
                        loaddingDialog.dismiss();
                    }
                }
            });
        }
    }
}
