/*
 * Signs a user in either with a phone number plus SMS code or through a QQ or WEIXIN
 * authorization, and both paths end by fetching an OAuth token. On the phone path, getTimeCode
 * requests a code and login then posts the phone and code. On the social path, getPlatformInfo
 * reports to authListener, which hands the profile to setInfo. login and setInfo share one success
 * step: the server's users_id, client_id and client_secret go to getToken, which stores them with
 * the access token and finishes with LOGIN_CALLBACK_NUM. One loaddingDialog is shared by every
 * request and stays up across the two-request chain until getToken ends or a step fails.
 */
package com.garletix.wuyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.LoginBean;
import com.garletix.wuyue.bean.OauthBean;
import com.garletix.wuyue.utils.CheckUtils;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.CountDownTimerButton;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * desc: 快捷方式登录    手机登录   第三方  注册
 */

public class QuickLoginActivity extends BaseActivity {


    @BindView(R.id.et_phone_login)
    EditText etPhoneLogin;
    @BindView(R.id.et_password_login)
    EditText etPasswordLogin;
    @BindView(R.id.bt_time_login)
    CountDownTimerButton btTimeLogin;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.bt_contrim_login)
    Button btContrimLogin;

    /**
     * Created in initView. Each request shows it and its callbacks dismiss it, but a successful
     * login or setInfo leaves it open for getToken to close.
     */
    private LoaddingDialog loaddingDialog;
    private UMShareAPI umShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_quick_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitleName("快速登录");
        umShareAPI = UMShareAPI.get(this);
        // Any stored QQ and WEIXIN authorization is deleted on opening, so a tap on either icon
        // starts from no saved authorization.
        umShareAPI.deleteOauth(this, SHARE_MEDIA.QQ, null);
        umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);

    }


    @OnClick({R.id.bt_contrim_login, R.id.bt_time_login, R.id.iv_qq, R.id.iv_wx, R.id.tv_regiter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens RuleActivity on the registration help page, passed under the "url" key.
            case R.id.tv_regiter:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.app.example/app/api/help/register.html");
                startActivity(RuleActivity.class, bundle);
                break;
            case R.id.bt_contrim_login:
                login();
                break;
            case R.id.bt_time_login:
                getTimeCode();
                break;
            case R.id.iv_qq:
                // Both social buttons share authListener. The outcome arrives there after
                // onActivityResult forwards the platform's result to the SDK.
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_wx:
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    /**
     * The emptiness check comes before the format check, so an empty field gets its own message;
     * only a phone that passes both reaches the SMS request.
     */
    private void getTimeCode() {
        String phone = etPhoneLogin.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getApplicationContext(), "请输入手机号");
        } else if (!CheckUtils.checkPhone(phone)) {
            ToastUtils.showToast(getApplicationContext(), "手机号格式不正确");
        } else {
            // The countdown is started before the request is sent, so it runs whether or not the
            // request succeeds. The response body is not read; both callbacks only close the
            // dialog.
            btTimeLogin.startTimer();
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

    /**
     * Unlike getTimeCode there is no separate empty check here, so an empty phone is judged by
     * CheckUtils.checkPhone alone.
     */
    private void login() {
        String phone = etPhoneLogin.getText().toString().trim();
        final String code = etPasswordLogin.getText().toString().trim();
        if (!CheckUtils.checkPhone(phone)) {
            ToastUtils.showToast(getApplicationContext(), "手机号格式不正确");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getApplicationContext(), "验证码不能为空");
        } else {
            // This request dismisses the dialog only on failure. On success the dialog stays open
            // while getToken runs.
            loaddingDialog.show();
            OkHttpUtils.post().url("https://www.app.example/app/api/login")
                    .addParams("phone", phone)
                    .addParams("usersCode", code)
                    .build().execute(new MyStringCallback() {
                @Override
                public void onMyResponse(String response, int id) {
                    // The response is parsed as a LoginBean. On success its data carries the
                    // account's users_id and client credentials; otherwise msg holds the server's
                    // text, which is shown to the user.
                    LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                    if (loginBean.success) {
                        final int users_id = loginBean.data.users_id;
                        final String client_id = loginBean.data.client_id;
                        final String client_secret = loginBean.data.client_secret;
                        getToken(client_id, client_secret, users_id);
                    } else {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        ToastUtils.showToast(getApplicationContext(), loginBean.msg);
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
     * Exchanges the client credentials for an access token with the client_credentials grant. The
     * credentials are sent both as form fields and as an HTTP Basic header.
     */
    private void getToken(final String client_id, String client_secret, final int users_id) {
        String client = client_id + ":" + client_secret;
        // NO_WRAP keeps the encoded value on one line, since the default flag would end it with a
        // newline inside the header. Example: client_id abc and client_secret xyz give abc:xyz,
        // which becomes Basic YWJjOnh5eg==.
        final String baseClient = "Basic " + Base64.encodeToString(client.getBytes(), Base64.NO_WRAP);
        OkHttpUtils.post().url("https://www.app.example/app/oauth/token")
                .addParams("client_id", client_id)
                .addParams("client_secret", client_secret)
                .addParams("grant_type", "client_credentials")
                .addHeader("Authorization", baseClient)
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyResponse(String response, int id) {
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
                // remove runs before the puts, so whatever it clears cannot take away the values
                // written just after it.
                SharedpreUtils.remove(getApplicationContext());
                OauthBean oauthBean = new Gson().fromJson(response, OauthBean.class);
                // users_id, the client pair and the access token are stored under keys defined by
                // LoginActivity.
                SharedpreUtils.putInt(getApplicationContext(), "users_id", users_id);
                SharedpreUtils.putString(getApplicationContext(), LoginActivity.CLIENTID, client_id);
                SharedpreUtils.putString(getApplicationContext(), LoginActivity.CLIENTSECRET, client_secret);
                SharedpreUtils.putString(getApplicationContext(), LoginActivity.OAUTHTOKEN, oauthBean.access_token);
                // The result code tells the activity that started this one that login finished.
                // Failures set no result and keep the screen open.
                setResult(LoginActivity.LOGIN_CALLBACK_NUM);
                finish();
            }

            @Override
            public void onMyonError(Call call, Exception e, int id) {
                // A failed token request only closes the dialog; nothing is stored and the screen
                // stays open.
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Passes every activity result to the SDK so it can complete the QQ or WEIXIN authorization
     * started by getPlatformInfo and report it to authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the outcome of getPlatformInfo for both platforms. Only onComplete continues the
     * login; onError shows a short failure toast, and onStart and onCancel do nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The platform uid is sent to the server as openId, together with name, iconurl and
            // unionid read from the same map. A key the platform did not return yields null.
            setInfo(data.get("uid"), data.get("name"), data.get("iconurl"), data.get("unionid"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showToast(getApplicationContext(), "失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * Posts the social profile to the same endpoint for QQ and WEIXIN, then follows the same path
     * as login: success hands the returned credentials to getToken, and failure shows the server
     * msg.
     */
    public void setInfo(String openid, String name, String headImg, String unionid) {
        loaddingDialog.show();
        OkHttpUtils.post().url("https://www.app.example/app/api/registerWeChat")
                .addParams("openId", openid)
                .addParams("nickname", name)
                .addParams("photo", headImg)
                .addParams("unionId", unionid)
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyResponse(String response, int id) {

                LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                if (loginBean.success) {
                    final int users_id = loginBean.data.users_id;
                    final String client_id = loginBean.data.client_id;
                    final String client_secret = loginBean.data.client_secret;
                    getToken(client_id, client_secret, users_id);
                } else {
                    if (loaddingDialog != null) {
                        loaddingDialog.dismiss();
                    }
                    ToastUtils.showToast(getApplicationContext(), loginBean.msg);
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
