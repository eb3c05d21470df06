/*
 * Lets a signed-in user change their payment password after verifying by SMS. onCreate binds the
 * views and creates the loading dialog, then initData reads the phone number passed in and
 * requests a code at once. Button clicks go through onViewClicked: one button asks for a new code,
 * one submits, and one closes the screen. setPayPwd checks the form locally before posting it.
 * Both requests share one loading dialog, which is shown before each call and dismissed in both
 * the success and error callbacks.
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

public class ModifyPayPwdActivity extends BaseActivity
{

    @BindView(R.id.tv_reset_pay_phone)
    TextView tvResetPayPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.bt_time_register)
    CountDownTimerButton btTimeRegister;
    @BindView(R.id.edit_yuan)
    EditText editYuan;
    @BindView(R.id.edit_xin)
    EditText editXin;
    @BindView(R.id.edit_confirm)
    EditText editConfirm;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * Replaced in initData by the intent extra, which may be null; getTimeCode treats null and
     * empty alike.
     */
    private String phone = "";
    /**
     * Shared by both requests, so whichever callback arrives dismisses it.
     */
    private LoaddingDialog loaddingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_modify_pay_pwd);
        // Binding must come before initView and initData, which use the bound views.
        ButterKnife.bind(this);
        // Created before initData because initData calls getTimeCode, which shows this dialog
        // straight away.
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        initView();
        initData();
    }

    private void initData()
    {
        // The number comes only from the "phone" extra; this screen has no field for typing it.
        phone = getIntent().getStringExtra("phone");
        tvResetPayPhone.setText("请输入" + phone + "收到的短信验证码完成验证");
        // A code is requested as soon as the screen opens, without waiting for a tap.
        getTimeCode();
    }

    private void initView()
    {
        setTitleName("修改支付密码");
    }

    @OnClick({R.id.bt_confirm, R.id.bt_time_register, R.id.btn_cancel})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            //确定修改支付密码
            case R.id.bt_confirm:
                setPayPwd();
                break;
            //点击获取验证码
            case R.id.bt_time_register:
                getTimeCode();
                break;
            //点击取消按钮
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * 确定修改支付密码
     */
    private void setPayPwd()
    {
        // Trimming means surrounding spaces don't count, so " 12345 " has five characters and
        // fails the length check.
        String yuan = editYuan.getText().toString().trim();
        String xin = editXin.getText().toString().trim();
        String confirm = editConfirm.getText().toString().trim();
        String yzm = etYzm.getText().toString().trim();
        // The checks run in order and stop at the first failure, so only one toast appears; for
        // example, an old password "12345" stops at the length check and nothing after it is
        // checked.
        if(TextUtils.isEmpty(yuan))
        {
            ToastUtils.showToast(getApplicationContext(), "请输入原支付密码");
        }
        else if(yuan.length()<6){
            ToastUtils.showToast(getApplicationContext(),"原密码位数不足6位");
        }
        else if(TextUtils.isEmpty(xin))
        {
            ToastUtils.showToast(getApplicationContext(), "请输入新支付密码");
        }
        else if(xin.length()<6)
        {
            ToastUtils.showToast(getApplicationContext(),"新密码位数不足6位");
        }
        else if(TextUtils.isEmpty(confirm))
        {
            ToastUtils.showToast(getApplicationContext(), "请输入确认支付密码");
        }
        else if(confirm.length()<6)
        {
            ToastUtils.showToast(getApplicationContext(),"确认密码位数不足6位");
        }
        else if(!(xin.equals(confirm)))
        {
            ToastUtils.showToast(getApplicationContext(), "两次密码不一致");
        }
        else if(TextUtils.isEmpty(yzm))
        {
            ToastUtils.showToast(getApplicationContext(), "验证码不能为空");
        }
        else
        {
            // Reached only when every local check passes; the dialog stays up until a callback
            // dismisses it.
            loaddingDialog.show();
            OkHttpUtils.post().url("https://www.app.example/app//api/rtrieveThePaymentPassword")
                    .addParams("access_token", getAccessToken())
                    .addParams("usersCode", yzm)
                    .addParams("payThePassword", yuan)
                    .addParams("newPayThePassword", confirm)
                    .build()
                    .execute(new MyStringCallback()
                    {
                        @Override
                        public void onMyResponse(String response, int id)
                        {
                            if (loaddingDialog != null)
                            {
                                loaddingDialog.dismiss();
                            }
                            // The server's msg is shown on both success and failure; the screen
                            // closes only when success is true, otherwise the user can edit and
                            // resubmit.
                            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                            ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                            if (baseBean.success)
                            {
                                finish();
                            }
                        }

                        @Override
                        public void onMyonError(Call call, Exception e, int id)
                        {
                            // A network error only hides the dialog, with no message, and leaves
                            // the form as it is for another try.
                            if (loaddingDialog != null)
                            {
                                loaddingDialog.dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * 获取验证码
     */
    private void getTimeCode()
    {
        // The phone number is checked only here in the app; the request below sends just the
        // access token.
        if (TextUtils.isEmpty(phone))
        {
            ToastUtils.showToast(getApplicationContext(), "请输入手机号");
        }
        else if (!CheckUtils.checkPhone(phone))
        {
            ToastUtils.showToast(getApplicationContext(), "手机号格式不正确");
        }
        else
        {
            // The countdown starts before the request is sent, so it runs whether or not the code
            // request succeeds.
            btTimeRegister.startTimer();
            loaddingDialog.show();
            OkHttpUtils.post().url("https://www.app.example/app/api/sms/sendModifyCode")
                    .addParams("access_token", getAccessToken())
                    .build().execute(new MyStringCallback()
            {
                @Override
                public void onMyResponse(String response, int id)
                {
                    // The response body is not read; only the dialog is dismissed.
                    if (loaddingDialog != null)
                    {
                        loaddingDialog.dismiss();
                    }
                }

                @Override
                public void onMyonError(Call call, Exception e, int id)
                {
                    if (loaddingDialog != null)
                    {
                        loaddingDialog.dismiss();
                    }
                }
            });
        }
    }
}
