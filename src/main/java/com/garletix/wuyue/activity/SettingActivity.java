/*
 * Account-security screen with four rows: set login password, reset login password, set pay
 * password and reset pay password. Each click first rereads two flags from shared preferences, so
 * the choice uses the latest stored state rather than the fields' earlier values. A set row opens
 * its setup screen only when its flag is false. A reset row needs its flag true; it then posts the
 * access token to fetch the bound phone and opens the reset screen with that phone as the "phone"
 * extra. When a setup screen returns, onActivityResult asks the server for the current state and
 * writes it back to the preferences that the next click reads.
 */
package com.garletix.wuyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garletix.wuyue.Constant;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.HavePayPwdBean;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.ItemSettingView;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.isv_setting_psw)
    ItemSettingView isvSettingPsw;
    @BindView(R.id.isv_isv_setting_resetpsw)
    ItemSettingView isvIsvSettingResetpsw;
    @BindView(R.id.isv_setting_paypsw)
    ItemSettingView isvSettingPaypsw;
    @BindView(R.id.isv_setting_resetpaypsw)
    ItemSettingView isvSettingResetpaypsw;
    /**
     * Cached copies of the preference flags; both are overwritten at the start of every click, and
     * the pay flag is also updated by getPayState.
     */
    private Boolean mIsHavePayPwd = false;
    private Boolean mIsHaveLoginPsw = false;
    /**
     * Created once in onCreate; shown before each phone lookup and dismissed on both the error and
     * the response path of that lookup.
     */
    private LoaddingDialog loaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_setting);
        // The layout must already be set here, since ButterKnife looks the bound rows up in the
        // current content view.
        ButterKnife.bind(this);
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        setTitleName("账号安全");
    }

    /**
     * One handler for all four rows, dispatched on the clicked view's id.
     */
    @OnClick({R.id.isv_isv_setting_resetpsw, R.id.isv_setting_paypsw, R.id.isv_setting_psw, R.id.isv_setting_resetpaypsw})
    public void onViewClicked(View view) {

        // Both flags default to false when never stored, so on a fresh install only the two set
        // rows proceed and both reset rows show a toast.
        mIsHavePayPwd = SharedpreUtils.getBoolean(this, Constant.ISHAVEPAY, false);
        mIsHaveLoginPsw = SharedpreUtils.getBoolean(this, Constant.ISHAVELOGINPSW, false);

        switch (view.getId()) {
            // Reset login password: requires a login password, then looks up the bound phone for
            // ResetPswActivity.
            case R.id.isv_isv_setting_resetpsw:
                if (!mIsHaveLoginPsw) {
                    ToastUtils.showToast(this, "请先设置登录密码");
                } else {
                    bindPhone();
                }
                break;
            case R.id.isv_setting_paypsw:
                if (!mIsHavePayPwd) {
                    // Uses the base class's result-starting helper; the pay-flag refresh in
                    // onActivityResult depends on a result coming back from this screen.
                    startActivityForResult(SetPayPwdActivity.class);
                } else {
                    ToastUtils.showToast(this, "已经设置过支付密码");
                }
                break;
            case R.id.isv_setting_psw:
                if (!mIsHaveLoginPsw) {
                    // Unlike the pay setup, this uses plain startActivity.
                    startActivity(SetPswActivity.class);
                } else {
                    ToastUtils.showToast(this, "已经设置过登录密码");
                }

                break;
            case R.id.isv_setting_resetpaypsw:
                if (!mIsHavePayPwd) {
                    ToastUtils.showToast(this, "请先设置支付密码");
                } else {
                    bindPhonePay();
                }
                break;
        }
    }

    /**
     * Same phone lookup as bindPhone, but the phone is handed to ModifyPayPwdActivity instead.
     */
    private void bindPhonePay() {
        loaddingDialog.show();
        OkHttpUtils.post().url("https://app.example/service/api/bindingPhone").addParams("access_token", getAccessToken())
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                // On failure only the dialog is dismissed; no message is shown and no screen
                // opens.
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
            }

            @Override
            public void onMyResponse(String response, int id) {
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
                // BaseBean only decides success and supplies msg; the phone itself is read
                // separately from the raw JSON under data.phone.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.success) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String phone = data.getString("phone");
                        startActivity(new Intent(SettingActivity.this, ModifyPayPwdActivity.class)
                                .putExtra("phone", phone));
                    } catch (JSONException e) {
                        // A success reply without data.phone ends here, so nothing opens and the
                        // user sees no message.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(SettingActivity.this, baseBean.msg);
                }
            }
        });
    }

    /**
     * 绑定的手机号
     */
    private void bindPhone() {
        // The dialog stays up until one of the callbacks below dismisses it.
        loaddingDialog.show();
        OkHttpUtils.post().url("https://app.example/service/api/bindingPhone").addParams("access_token", getAccessToken())
                .build().execute(new MyStringCallback() {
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
                if (baseBean.success) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String phone = data.getString("phone");
                        // The phone extra is the only value passed to the reset screen.
                        startActivity(new Intent(SettingActivity.this, ResetPswActivity.class)
                                .putExtra("phone", phone));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(SettingActivity.this, baseBean.msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code for pay setup but the request code for login setup; when both
        // would match, only the pay state is refreshed.
        if (resultCode == SetPayPwdActivity.CALLBACK_NUM) {
            getPayState();
        } else if (requestCode == SetPswActivity.CALLBACK_NUM_LOGIN_PSW) {
            getLoginPswState();
        }
    }

    /**
     * 判断用户支付密码设置状态
     */
    private void getPayState() {
        // Network failure is ignored here, so the stored pay flag stays as it was.
        OkHttpUtils.get().url("https://app.example/service//api/judgePayPassword")
                .addParams("access_token", getAccessToken()).build().execute(new MyStringCallback() {
            @Override
            public void onMyResponse(String response, int id) {
                HavePayPwdBean havePayPwdBean = new Gson().fromJson(response, HavePayPwdBean.class);
                if (havePayPwdBean.success) {
                    // Updates both the field and the preference, so this screen and the next click
                    // read the same value.
                    mIsHavePayPwd = havePayPwdBean.data.is_set_flag;
                    SharedpreUtils.putBoolean(SettingActivity.this, Constant.ISHAVEPAY, mIsHavePayPwd);
                }
            }

            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 是否设置登录密码
     */
    private void getLoginPswState() {
        OkHttpUtils.post().url("https://app.example/service//api/seeIfThePasswordIsSet")
                .addParams("access_token", getAccessToken()).build().execute(new MyStringCallback() {
            @Override
            public void onMyResponse(String response, int id) {
                // Only the success field is read: true marks the login password as set, while
                // false or a malformed reply leaves the stored flag unchanged, so this method
                // never writes false.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        SharedpreUtils.putBoolean(SettingActivity.this, Constant.ISHAVELOGINPSW, true);
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }
        });
    }
}
