/*
 * Shows the customer service layout inside the base activity's frame and sets its title to the
 * fixed customer service text.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;

import com.garletix.wuyue.R;

/**
 * 客服
 */
public class ServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_service);
        setTitleName("客服");
    }
}
