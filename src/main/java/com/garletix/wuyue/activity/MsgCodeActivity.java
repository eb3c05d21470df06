/*
 * Drives the SMS code screen, which both binds a phone number to the account and changes it,
 * depending on the integer "type" extra. onCreate reads the extras, starts the resend countdown
 * and shows the target number. The two clicks then branch on type. The resend button calls
 * bindMobileCode or changeMobileCode. The confirm button calls bindMobile or changeMobile. Each
 * request shows the shared loading dialog and dismisses it in both its error and response
 * callbacks.
 */
package com.garletix.wuyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.CountDownTimerButton;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MsgCodeActivity extends BaseActivity
{

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.bt_time_login)
    CountDownTimerButton btTimeLogin;
    @BindView(R.id.tv_msg_ok)
    TextView tvMsgOk;

    /**
     * Created once in onCreate and reused by every request, so the null checks in the callbacks
     * only matter if a callback could run before onCreate.
     */
    private LoaddingDialog loaddingDialog;
    /**
     * 1 selects the bind flow and 2 the change flow. Any other value leaves both click cases with
     * no request, and so does the -1 default when the extra is missing. The resend click still
     * restarts the timer in that case.
     */
    private int type;
    /**
     * Sent as "phone" when binding and as "newPhone" when changing.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_msg_code);
        ButterKnife.bind(this);
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        setTitleName("输入短信验证码");
        type = getIntent().getIntExtra("type", -1);
        mobile = getIntent().getStringExtra("mobile");
        //开启定时器
        btTimeLogin.startTimer();
        // For type 2 the shown number comes from the "changemobile" extra, while changeMobile
        // submits mobile. The text and the submitted number can therefore differ.
        if (type == 2)
        {
            String changemobile = getIntent().getStringExtra("changemobile");
            tvContent.setText(Html.fromHtml("我们已经给您的手机号<font color='red'>" + changemobile + "</font>发送了一条验证短信"));
        }
        else
        {
            tvContent.setText(Html.fromHtml("我们已经给您的手机号<font color='red'>" + mobile + "</font>发送了一条验证短信"));
        }
    }

    @OnClick({R.id.bt_time_login, R.id.tv_msg_ok})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.bt_time_login:
                // The countdown restarts before the request is made, and it is not reset if the
                // request fails.
                btTimeLogin.startTimer();
                if (type == 1)
                {
                    bindMobileCode(mobile);
                }
                else if (type == 2)
                {
                    changeMobileCode();
                }
                break;
            case R.id.tv_msg_ok:
                // Trimming makes a code of only spaces count as empty, so no request is sent for
                // it.
                String msgCode = etMsgCode.getText().toString().trim();
                if (TextUtils.isEmpty(msgCode))
                {
                    ToastUtils.showToast(MsgCodeActivity.this, "验证码不能为空");
                }
                else
                {
                    // Only types 1 and 2 send the code. For any other type, a non-empty code
                    // produces no visible reaction.
                    if (type == 1)
                    {
                        bindMobile(mobile, msgCode);
                    }
                    else if (type == 2)
                    {
                        changeMobile(mobile, msgCode);
                    }
                }
                break;
        }
    }

    /**
     * 绑定手机号
     */
    private void bindMobile(String mobile, String userCode)
    {
        loaddingDialog.show();
        // Reads the client id stored under LoginActivity.CLIENTID. If nothing was saved, an empty
        // string is posted in its place.
        String client_id = SharedpreUtils.getString(getApplicationContext(), LoginActivity.CLIENTID, "");
        OkHttpUtils.post().url("https://www.app.example/app/api/boundPhone")
                .addParams("phone", mobile)
                .addParams("usersCode", userCode)
                .addParams("clientId", client_id)
                .addParams("access_token", getAccessToken())
                .build().execute(new MyStringCallback()
        {
            @Override
            public void onMyonError(Call call, Exception e, int id)
            {
                // Dismisses the dialog before the toast on failure, so the screen is not left
                // blocked.
                if (loaddingDialog != null)
                {
                    loaddingDialog.dismiss();
                }
                ToastUtils.showToast(MsgCodeActivity.this, "网络错误请重试");
            }

            @Override
            public void onMyResponse(String response, int id)
            {
                if (loaddingDialog != null)
                {
                    loaddingDialog.dismiss();
                }
                // The body is mapped onto BaseBean. Its success flag decides whether to navigate,
                // and its msg is toasted in both branches.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.success)
                {
                    ToastUtils.showToast(MsgCodeActivity.this, baseBean.msg);
                    // Opens PersonInfoActivity without finishing this screen, so this screen stays
                    // on the back stack.
                    startActivity(new Intent(MsgCodeActivity.this, PersonInfoActivity.class));
                }
                else
                {
                    ToastUtils.showToast(MsgCodeActivity.this, baseBean.msg);
                }
            }
        });
    }

    /**
     * 获取绑定验证码
     */
    private void bindMobileCode(String phone)
    {
        loaddingDialog.show();
        // Sends only the phone number, with no client id or access token, unlike the other three
        // requests.
        OkHttpUtils.get().url("https://www.app.example/app/api/sms/binDingPhones")
                .addParams("phone", phone)
                .build().execute(new MyStringCallback()
        {
            @Override
            public void onMyonError(Call call, Exception e, int id)
            {
                if (loaddingDialog != null)
                {
                    loaddingDialog.dismiss();
                }
                ToastUtils.showToast(MsgCodeActivity.this, "获取验证码失败");
            }

            @Override
            public void onMyResponse(String response, int id)
            {
                // Any response only closes the dialog, because the body is not parsed. Only a
                // transport error shows the failure toast.
                if (loaddingDialog != null)
                {
                    loaddingDialog.dismiss();
                }

            }
        });
    }

    /**
     * 修改手机号
     */
    private void changeMobile(String mobile, String userCode)
    {
        loaddingDialog.show();
        String client_id = SharedpreUtils.getString(getApplicationContext(), LoginActivity.CLIENTID, "");
        // Same flow as bindMobile, but the number is posted under "newPhone" to a different
        // endpoint.
        OkHttpUtils.post().url("https://www.app.example/app/api/modifyPhone")
                .addParams("newPhone", mobile)
                .addParams("usersCode", userCode)
                .addParams("clientId", client_id)
                .addParams("access_token", getAccessToken())
                .build().execute(new MyStringCallback()
        {
            @Override
            public void onMyonError(Call call, Exception e, int id)
            {
                if (loaddingDialog != null)
                {
                    loaddingDialog.dismiss();
                }
                ToastUtils.showToast(MsgCodeActivity.this, "网络错误请重试");
            }

            @Override
            public void onMyResponse(String response, int id)
            {
                if (loaddingDialog != null)
                {
                    loaddingDialog.dismiss();
                }
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.success)
                {
                    // On success the server message is toasted twice in a row, and then the
                    // profile screen opens.
                    ToastUtils.showToast(MsgCodeActivity.this, baseBean.msg);
                    ToastUtils.showToast(MsgCodeActivity.this, baseBean.msg);
                    startActivity(new Intent(MsgCodeActivity.this, PersonInfoActivity.class));
                }
                else
                {
                    ToastUtils.showToast(MsgCodeActivity.this, baseBean.msg);
                }

            }
        });
    }

    /**
     * 修改手机号获取验证码
     */
    private void changeMobileCode()
    {
        loaddingDialog.show();
        String client_id = SharedpreUtils.getString(getApplicationContext(), LoginActivity.CLIENTID, "");
        // No phone number is sent, so the request is tied to the user only through the client id
        // and access token.
        OkHttpUtils.get().url("https://www.app.example/app/api/sms/modifyPhone")
                .addParams("clientId", client_id)
                .addParams("access_token", getAccessToken())
                .build().execute(new MyStringCallback()
        {

            @Override
            public void onMyResponse(String response, int id)
            {
                if (loaddingDialog != null)
                {
                    loaddingDialog.dismiss();
                }
                // The raw body is logged under the tag "sss" and nothing else is done with it. The
                // user sees no message unless the call fails.
                Log.e("sss", response);

            }

            @Override
            public void onMyonError(Call call, Exception e, int id)
            {
                if (loaddingDialog != null)
                {
                    loaddingDialog.dismiss();
                }
                // Shows the same failure text as the bind code request, so the two flows cannot be
                // told apart by this toast.
                ToastUtils.showToast(MsgCodeActivity.this, "获取验证码失败");
            }
        });

    }
}
