/*
 * Displays the fragment_base layout only; neither the view setup nor the data hook does anything.
 */
package com.garletix.wuyue.fragment;

import android.os.Bundle;
import android.view.View;

import com.garletix.wuyue.R;

public class PropFragment extends BaseFragment{

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
