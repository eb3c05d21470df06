/*
 * Shows one of two phone-number panels, chosen by an integer extra from the launching intent, then
 * sends the user to BindMobileActivity with that same value as "type". A value of 1 reveals the
 * nobing panel. A value of 2 reveals the bing panel and shows the "phone" extra. Any other value,
 * including the -1 default, reveals neither panel.
 */
package com.garletix.wuyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garletix.wuyue.R;

public class PhoneNumActivity extends BaseActivity {

    @BindView(R.id.tv_change_mobile)
    TextView tvChangeMobile;
    @BindView(R.id.ll_phoneNum_bing)
    LinearLayout llPhoneNumBing;
    @BindView(R.id.tv_bing_mobile)
    TextView tvBingMobile;
    @BindView(R.id.ll_phoneNum_nobing)
    LinearLayout llPhoneNumNobing;
    @BindView(R.id.tv_phone_mobile)
    TextView tvPhoneMobile;


    private int isBindIng;
    /**
     * Starts empty so the change-mobile click passes "" instead of null when mode 2 never set it.
     */
    private String phone="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_phone_num);
        ButterKnife.bind(this);
        setTitleName("手机号码");
        isBindIng = getIntent().getIntExtra("isBindIng", -1);
        if(isBindIng==1){
            llPhoneNumNobing.setVisibility(View.VISIBLE);
        }else if(isBindIng==2){
            llPhoneNumBing.setVisibility(View.VISIBLE);
            phone = getIntent().getStringExtra("phone");
            tvPhoneMobile.setText(phone);
        }
    }

    @OnClick({R.id.tv_change_mobile, R.id.tv_bing_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_mobile:
            // Only this branch forwards the phone, so the next screen receives the current number
            // along with the mode.
            startActivity(new Intent(this,BindMobileActivity.class).putExtra("type",isBindIng).putExtra("phone",phone));
                break;
            case R.id.tv_bing_mobile:
                startActivity(new Intent(this,BindMobileActivity.class).putExtra("type",isBindIng));
                break;
        }
    }
}
