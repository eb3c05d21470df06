/*
 * Lets the user edit one profile field, chosen by the label passed in the intent's "bundle" extra.
 * initView reads that label, shows it, and maps it to the request parameter name kept in
 * mTitleName. It also adjusts the input box with a hint, a numeric keyboard or a length limit, and
 * turns the title bar's right text into a finish button. Tapping that button runs setEditInfo,
 * which checks the trimmed text against the rules for that field and posts it under the mapped key
 * with the access token. On a successful reply the activity sets the result code
 * PersonInfoActivity.EDIT_CALLBACK_NUM and closes.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class EditPersonInfoActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Label text from the intent; it is displayed and also compared in setEditInfo to pick the
     * validation rule.
     */
    private String name;
    /**
     * Server parameter name derived from the label, e.g. "手机号" maps to "phone"; setEditInfo sends
     * the input under this key.
     */
    String mTitleName;
    private LoaddingDialog loaddingDialog;
    @BindView(R.id.view_yam_line)
    View viewYamLine;
    @BindView(R.id.bt_yam)
    CountDownTimerButton btYam;
    @BindView(R.id.rl_yam)
    RelativeLayout rlYam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_edit_person_info);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        // Created here, before the finish button can be tapped, so setEditInfo can show it.
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        setTitleName("修改信息");
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            name = bundleExtra.getString("name");
            tvName.setText(name);
            // Each recognised label sets its parameter name. The length filters stop typing at 11
            // digits for phone and 18 characters for the ID number, while the nickname only gets a
            // hint; its 11-character limit is enforced on submit.
            if ("昵称".equals(name)) {
                mTitleName = "nickname";
                etInfo.setHint("请输入1-11位昵称");
            } else if ("手机号".equals(name)) {
                mTitleName = "phone";
                etInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                etInfo.setFilters(filters);
            } else if ("姓名".equals(name)) {
                mTitleName = "realName";
            } else if ("身份证号".equals(name)) {
                mTitleName = "idcard";
                InputFilter[] filters = {new InputFilter.LengthFilter(18)};
                etInfo.setFilters(filters);
            }
        }
        getRightTv().setVisibility(View.VISIBLE);
        getRightTv().setText("完成");
        getRightTv().setTextColor(getResources().getColor(R.color.qian_blue));
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditInfo();
            }
        });
    }

    private void setEditInfo() {
        // Trimmed, so input made only of spaces counts as empty.
        String info = etInfo.getText().toString().trim();
        // Checks run in order and stop at the first failure, and no request is sent. For example,
        // a 12-character nickname passes the empty check and is then rejected by the length check;
        // "姓名" has no rule beyond being non-empty.
        if (TextUtils.isEmpty(info)) {
            ToastUtils.showToast(getApplicationContext(), name + "不能为空");
        } else if (name.equals("昵称") && info.length() > 11) {
            ToastUtils.showToast(getApplicationContext(), "昵称不能超过11位");
        } else if (name.equals("手机号") && !CheckUtils.checkPhone(info)) {
            ToastUtils.showToast(getApplicationContext(), "手机号格式不正确");
        } else if (name.equals("身份证号") && !CheckUtils.checkIdNumber(info)) {
            ToastUtils.showToast(getApplicationContext(), "身份证号格式不正确");
        } else {
            loaddingDialog.show();
            OkHttpUtils.post().url("https://www.stock-app.example/wuyue//api/updateInfo")
                    .addParams("access_token", getAccessToken())
                    .addParams(mTitleName, info)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onMyResponse(String response, int id) {
                            if (loaddingDialog != null) {
                                loaddingDialog.dismiss();
                            }
                            // The reply is parsed as BaseBean: success sets the result and closes,
                            // otherwise the server's msg is shown and the screen stays open for
                            // another try.
                            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                            if (baseBean.success) {
                                setResult(PersonInfoActivity.EDIT_CALLBACK_NUM);
                                finish();
                            } else {
                                ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                            }
                        }

                        @Override
                        public void onMyonError(Call call, Exception e, int id) {
                            // A network error only closes the dialog, leaving the typed value in
                            // place for a retry.
                            if (loaddingDialog != null) {
                                loaddingDialog.dismiss();
                            }
                        }
                    });
        }
    }
}
