/*
 * Lets a signed-in user bind a phone number or replace the current one. The integer "type" extra
 * from the launching intent picks the mode: 1 binds and 2 changes. A tap on the next button checks
 * the typed number and the agreement checkbox, then verificationPhone posts the number to the
 * modifyPhone endpoint. Only a JSON reply whose "success" is true leads on to bindMobileCode or
 * changeMobileCode, which request an SMS code and open MsgCodeActivity. The type field, the
 * checkbox state and the loading dialog are shared across these callbacks.
 */
package com.garletix.wuyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.utils.CheckUtils;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMobileActivity extends BaseActivity {
    @BindView(R.id.et_bind_mobile)
    EditText etBindMobile;
    @BindView(R.id.ll_bind_mobile)
    LinearLayout llBindMobile;
    @BindView(R.id.et_change_mobile)
    EditText etChangeMobile;
    @BindView(R.id.ll_change_mobile)
    LinearLayout llChangeMobile;
    @BindView(R.id.tv_bind_next)
    TextView tvBindNext;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_notify)
    TextView tvNotify;

    /**
     * Mode read in onCreate: 1 binds, 2 changes, and -1 when the extra is absent. bindMobileCode
     * forwards this field, not a parameter, to MsgCodeActivity.
     */
    private int type;
    /**
     * Mirrors the agreement checkbox and starts true, so the agreement counts as accepted until
     * the user unchecks the box.
     */
    private boolean isChecke = true;
    private LoaddingDialog loaddingDialog;
    /**
     * The current number, taken from the "phone" extra in change mode. It stays empty in bind mode
     * and is forwarded to MsgCodeActivity as "changemobile".
     */
    private String changemobile="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_bind_mobile);
        ButterKnife.bind(this);

        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);

        type = getIntent().getIntExtra("type", -1);

        if (type == 2) {
            changemobile=getIntent().getStringExtra("phone");
            setTitleName("更改手机号码");
            llChangeMobile.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            setTitleName("绑定手机号码");
            llBindMobile.setVisibility(View.VISIBLE);
        } else {
            tvBindNext.setVisibility(View.GONE);
            checkbox.setVisibility(View.GONE);
            tvNotify.setVisibility(View.GONE);
        }

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChecke = isChecked;
                Log.e("sss",isChecke+"");
            }
        });
    }

    @OnClick({R.id.tv_bind_next,R.id.tv_notify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_next:
                // Both branches run the same checks in the same order: empty input, format via
                // CheckUtils.checkPhone, then agreement. Each stops at the first failure with a
                // toast; the branches differ only in which input they read and the mode they pass
                // on.
                if (type == 2) {
                    String phone = etChangeMobile.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showToast(this, "请输入手机号");
                        return;
                    }
                    if (!CheckUtils.checkPhone(phone)) {
                        ToastUtils.showToast(getApplicationContext(), "手机号格式不正确");
                        return;
                    }
                    if (!isChecke){
                        ToastUtils.showToast(this, "请详细阅读并同意使用协议");
                        return;
                    }
                    verificationPhone(phone, 2);
                } else if (type == 1) {
                    String phone = etBindMobile.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showToast(this, "请输入手机号");
                        return;
                    }
                    if (!CheckUtils.checkPhone(phone)) {
                        ToastUtils.showToast(getApplicationContext(), "手机号格式不正确");
                        return;
                    }
                    if (!isChecke){
                        ToastUtils.showToast(this, "请详细阅读并同意使用协议");
                        return;
                    }
                    verificationPhone(phone, 1);
                }
                break;
            case R.id.tv_notify:
                // The help page address travels in a Bundle under "url" for RuleActivity.
                Bundle bundle = new Bundle();
                bundle.putString("url","https://www.mobile-portal.example/portal/api/help/register.html");

                startActivity(RuleActivity.class,bundle);
                break;
        }
    }


    /**
     * The type parameter shadows the field and picks which SMS request follows once the server
     * accepts the new number. A failed request shows nothing. A reply that is not JSON, or that
     * lacks "success", only prints a stack trace.
     */
    private void verificationPhone(final String phone, final int type) {
        OkHttpUtils.post().url("https://www.mobile-portal.example/portal/api/modifyPhone").addParams("newPhone", phone).
                addParams("access_token", getAccessToken()).
                build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }

            @Override
            public void onMyResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        if (type == 1) {
                            bindMobileCode(phone);
                        } else if (type == 2) {
                            changeMobileCode(phone);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showToast(BindMobileActivity.this, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the binding SMS code for the new number. The code screen opens only when the parsed
     * BaseBean reports success; a network error shows a toast.
     */
    private void bindMobileCode(final String phone) {
        OkHttpUtils.get().url("https://www.mobile-portal.example/portal/api/sms/binDingPhones").addParams("phone", phone).
                build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                ToastUtils.showToast(BindMobileActivity.this, "获取验证码失败");
            }

            @Override
            public void onMyResponse(String response, int id) {
                Log.e("sss", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                Boolean success = baseBean.success;
                if (success) {
                    startActivity(new Intent(BindMobileActivity.this, MsgCodeActivity.class)
                    .putExtra("type",type).putExtra("mobile",phone));
                }
            }
        });
    }

    /**
     * Shows the loading dialog before the request and dismisses it on both outcomes. The request
     * carries the stored client id (an empty string if none is saved) and the access token, not
     * the new number. The new number goes on to MsgCodeActivity along with the mode and the old
     * number.
     */
    private void changeMobileCode(final String phone) {
        loaddingDialog.show();
        String client_id = SharedpreUtils.getString(getApplicationContext(), LoginActivity.CLIENTID, "");
        OkHttpUtils.get().url("https://www.mobile-portal.example/portal/api/sms/modifyPhone").addParams("clientId", client_id).
                addParams("access_token", getAccessToken()).
                build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
                ToastUtils.showToast(BindMobileActivity.this, "获取验证码失败");
            }

            @Override
            public void onMyResponse(String response, int id) {
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
                Log.e("sss", response);
                // Any delivered response opens the code screen; the body is only logged and is not
                // checked for success.
                startActivity(new Intent(BindMobileActivity.this, MsgCodeActivity.class)
                        .putExtra("type", type).putExtra("mobile", phone).putExtra("changemobile",changemobile));
            }
        });
    }
}
