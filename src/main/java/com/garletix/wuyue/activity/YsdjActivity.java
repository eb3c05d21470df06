/*
 * Loads the activity_ysdj layout through BaseActivity's BaseSetContentView after super.onCreate,
 * then sets the screen title.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;

import com.garletix.wuyue.R;

//影视道具页面
public class YsdjActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_ysdj);
        setTitleName("影视道具");
    }
}
