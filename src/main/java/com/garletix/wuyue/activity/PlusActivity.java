/*
 * Shows a screen that only inflates its layout, binds views and sets its title. initView does
 * nothing beyond setting that title.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.garletix.wuyue.R;

public class PlusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_plus);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitleName("Plus特权");
    }
}
