/*
 * Shows the hot-ticket screen by loading its layout through the base activity's content method and
 * setting the screen's title.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;

import com.garletix.wuyue.R;

public class HotTicketActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_hot_ticket);
        setTitleName("热门票务");
    }

}
