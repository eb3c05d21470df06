/*
 * Supplies the fragment_encyclopedias layout to BaseFragment; its view and data setup hooks are
 * empty, so nothing is bound or loaded.
 */
package com.garletix.wuyue.fragment;

import android.os.Bundle;
import android.view.View;

import com.garletix.wuyue.R;

public class EncyclopediasFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_encyclopedias;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
