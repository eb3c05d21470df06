/*
 * Sets the login password: the password is typed twice and checked on the device, then posted
 * together with the access token while a loading dialog is shown. The server's message is always
 * shown as a toast. On success the code records in SharedPreferences that a login password exists,
 * returns result code 109 to the caller and closes the screen.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garletix.wuyue.Constant;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SetPswActivity extends BaseActivity {

    /**
     * The caller receives this result code through setResult when the password has been set.
     */
    public static int CALLBACK_NUM_LOGIN_PSW=109;
    @BindView(R.id.et_set_password)
    EditText etSetPassword;
    @BindView(R.id.et_set_password_confirm)
    EditText etSetPasswordConfirm;
    @BindView(R.id.bt_set_confirm)
    Button btSetConfirm;
    private LoaddingDialog loaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_set_psw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitleName("设置登录密码");
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
    }


    @OnClick(R.id.bt_set_confirm)
    public void onViewClicked() {
        // Both fields are trimmed, so surrounding spaces do not count: "  abc12 " becomes "abc12",
        // which has length 5 and fails the six-character check.
        String psw = etSetPassword.getText().toString().trim();
        String psw_ok = etSetPasswordConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showToast(this, "密码不能为空");
            return;
        }
        // The checks run in a fixed order: first entry empty, first entry length, confirmation
        // empty, confirmation length, then equality. The first one that fails shows its toast and
        // stops.
        if (psw.length()<6){
            ToastUtils.showToast(getApplicationContext(),"密码不能小于6位");
            return;
        }

        if (TextUtils.isEmpty(psw_ok)) {
            ToastUtils.showToast(this, "请输入确认密码");
            return;
        }

        if (psw_ok.length()<6){
            ToastUtils.showToast(getApplicationContext(),"密码不能小于6位");
            return;
        }

        if (!psw.equals(psw_ok)) {
            ToastUtils.showToast(getApplicationContext(), "两次密码不一致");
            return;
        }

        setPsw(psw, psw_ok);

    }

    private void setPsw(String password, String psw) {
        // The dialog is shown before the request and dismissed in both the error callback and the
        // response callback.
        loaddingDialog.show();
        OkHttpUtils.post()
                .url("https://www.app-host.example/app/api/setPassword")
                .addParams("access_token", getAccessToken())
                .addParams("password", password)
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

                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(response, BaseBean.class);

                        // The server's msg is shown whether or not the request succeeded.
                        ToastUtils.showToast(getApplicationContext(), baseBean.msg);

                        if (baseBean.success) {
                            // The stored flag records that this account now has a login password.
                            SharedpreUtils.putBoolean(getApplicationContext(), Constant.ISHAVELOGINPSW,true);

                            // The result is set before finish so that the caller receives 109.
                            setResult(CALLBACK_NUM_LOGIN_PSW);
                            finish();
                        }

                    }
                });
    }
}
