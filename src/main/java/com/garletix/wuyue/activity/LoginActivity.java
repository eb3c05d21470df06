/*
 * Logs a user in, either by account and password or through QQ or WeChat authorization via
 * UMShareAPI. Both routes post to the server and, when the reply's success flag is set, pass the
 * returned client_id, client_secret and users_id to getToken. getToken fetches an access token
 * with the client_credentials grant, stores the session values in shared preferences, sets
 * LOGIN_CALLBACK_NUM and finishes. The result starts as LOGIN_CALLBACK_FAIL_NUM, so leaving the
 * screen any other way reports failure. One LoaddingDialog is shown before a request and dismissed
 * on failure or when the token reply arrives.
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
import android.widget.TextView;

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
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {
	@BindView(R.id.et_phone_login)
	EditText etPhoneLogin;
	@BindView(R.id.tv_login_forget_psw)
	TextView tvLoginForgetPsw;
	@BindView(R.id.et_password_login)
	EditText etPasswordLogin;
	@BindView(R.id.bt_contrim_login)
	Button btContrimLogin;
	@BindView(R.id.bt_register_login)
	TextView btRegisterLogin;
	@BindView(R.id.iv_wx)
	ImageView ivWx;
	@BindView(R.id.iv_qq)
	ImageView ivQq;
	/**
	 * These result codes are what the starting activity sees; onActivityResult also treats a
	 * LOGIN_CALLBACK_NUM from QuickLoginActivity as a finished login.
	 */
	public static int LOGIN_CALLBACK_NUM = 1002;//登录成功返回码
	public static int LOGIN_CALLBACK_FAIL_NUM = 1102;//登录失败返回码
	private LoaddingDialog loaddingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseSetContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		initView();
	}

	public static String CLIENTID = "clientId";
	public static String CLIENTSECRET = "clientSecret";
	public static String OAUTHTOKEN = "oauthToken";

	private void initView() {
		setTitleBarVisibility(View.GONE);
		umShareAPI = UMShareAPI.get(this);
		// Set as the default result so that backing out reports failure; only a token response or
		// a forwarded quick-login success replaces it.
		setResult(LOGIN_CALLBACK_FAIL_NUM);
		// Drops earlier QQ and WeChat authorizations so that a third-party tap starts a new
		// authorization instead of reusing an old one.
		umShareAPI.deleteOauth(this, SHARE_MEDIA.QQ, null);
		umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
		loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);

	}

	@OnClick({R.id.bt_contrim_login, R.id.bt_register_login, R.id.iv_qq, R.id.iv_wx, R.id.tv_login_forget_psw, R.id.bt_quick_login, R.id.tv_regiter})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_contrim_login:
				login();
				break;
			case R.id.bt_register_login:
				startActivity(RegisterActivity.class);
				break;
			case R.id.iv_qq:
				umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
				break;
			case R.id.iv_wx:
				umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
				break;
			case R.id.tv_login_forget_psw:
				startActivity(ForgetPswActivity.class);
				break;
			case R.id.bt_quick_login:
				startActivityForResult(QuickLoginActivity.class);
				break;
			case R.id.tv_regiter:
				Bundle bundle = new Bundle();
				bundle.putString("url", "https://app.example/app/api/help/register.html");
				startActivity(RuleActivity.class, bundle);
				break;
		}
	}

	/**
	 * Checks run in order and stop at the first problem. Both fields are trimmed first, so a
	 * password of " 12345 " counts as 5 characters and is rejected.
	 */
	private void login() {
		String phone = etPhoneLogin.getText().toString().trim();
		String pwd = etPasswordLogin.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showToast(getApplicationContext(), "请输入账号");
		} else if (TextUtils.isEmpty(pwd)) {
			ToastUtils.showToast(getApplicationContext(), "请输入密码");
		} else if (pwd.length() < 6) {
			ToastUtils.showToast(getApplicationContext(), "登录密码不能少于6位");
		} else {
			loaddingDialog.show();
			OkHttpUtils
					.post()
					.url("https://app.example/app/api/logging")
					.addParams("usersName", phone)
					.addParams("password", pwd)
					.build()
					.execute(new MyStringCallback() {
						@Override
						public void onMyResponse(String response, int id) {
							LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
							// On success the dialog stays visible, and getToken's callbacks
							// dismiss it.
							if (loginBean.success) {
								int users_id = loginBean.data.users_id;
								getToken(loginBean.data.client_id, loginBean.data.client_secret, users_id);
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
	 * Sends the credentials both as form fields and as a Basic header. For client_id "a" and
	 * client_secret "b", the string "a:b" encodes to "Basic YTpi". NO_WRAP keeps the header value
	 * free of line breaks.
	 */
	private void getToken(String client_id, String client_secret, int users_id) {
		String client = client_id + ":" + client_secret;
		String baseClient = "Basic " + Base64.encodeToString(client.getBytes(), Base64.NO_WRAP);
		OkHttpUtils
				.post()
				.url("https://app.example/app/oauth/token")
				.addParams("client_id", client_id)
				.addParams("client_secret", client_secret)
				.addParams("grant_type", "client_credentials")
				.addHeader("Authorization", baseClient)
				.build()
				.execute(new MyStringCallback() {
					@Override
					public void onMyResponse(String response, int id) {
						if (loaddingDialog != null) {
							loaddingDialog.dismiss();
						}
						// Runs before the puts below, so the new session values are written after
						// whatever this call clears.
						SharedpreUtils.remove(getApplicationContext());
						// access_token is read from the parsed reply without a check, so a reply
						// without it stores whatever the field parses to.
						OauthBean oauthBean = new Gson().fromJson(response, OauthBean.class);
						SharedpreUtils.putInt(getApplicationContext(), "users_id", users_id);
						SharedpreUtils.putString(getApplicationContext(), CLIENTID, client_id);
						SharedpreUtils.putString(getApplicationContext(), CLIENTSECRET, client_secret);
						SharedpreUtils.putString(getApplicationContext(), OAUTHTOKEN, oauthBean.access_token);
						// The starting activity reads this code to learn that the stored token is
						// ready.
						setResult(LOGIN_CALLBACK_NUM);
						finish();
					}

					@Override
					public void onMyonError(Call call, Exception e, int id) {
						if (loaddingDialog != null) {
							loaddingDialog.dismiss();
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to UMShareAPI so the SDK can finish a QQ or WeChat authorization and
		// call authListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// Covers a successful QuickLoginActivity, which returns the same code, so this screen
		// closes with the success result as well.
		if (resultCode == LOGIN_CALLBACK_NUM) {
			setResult(LOGIN_CALLBACK_NUM);
			finish();
		}
	}

	private UMShareAPI umShareAPI;

	/**
	 * Only onComplete and onError act. A cancel does nothing, and no dialog is showing at that
	 * point because setInfo has not run yet.
	 */
	UMAuthListener authListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
			// Maps the platform's uid, name, iconurl and unionid keys to setInfo's openid, name,
			// headImg and unionid parameters, for both QQ and WeChat.
			setInfo(map.get("uid"), map.get("name"), map.get("iconurl"), map.get("unionid"));
		}

		@Override
		public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
			ToastUtils.showToast(getApplicationContext(), "失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media, int i) {

		}
	};


	/**
	 * Sends the third-party profile to the server and uses the same reply handling as password
	 * login, so a success also ends in getToken.
	 */
	public void setInfo(String openid, String name, String headImg, String unionid) {
		loaddingDialog.show();

		OkHttpUtils
				.post()
				.url("https://app.example/app/api/registerWeChat")
				.addParams("openId", openid)
				.addParams("nickname", name)
				.addParams("photo", headImg)
				.addParams("unionId", unionid)
				.build()
				.execute(new MyStringCallback() {
					@Override
					public void onMyResponse(String response, int id) {
						LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
						if (loginBean.success) {
							int users_id = loginBean.data.users_id;
							getToken(loginBean.data.client_id, loginBean.data.client_secret, users_id);
						} else {
							// Unlike login(), this dismisses without a null check; the dialog is
							// created in initView before any click can reach this method.
							loaddingDialog.dismiss();
							ToastUtils.showToast(getApplicationContext(), loginBean.msg);
						}

					}

					@Override
					public void onMyonError(Call call, Exception e, int id) {
						loaddingDialog.dismiss();
					}
				});
	}
}
