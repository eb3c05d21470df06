/*
 * Shows four rows that open the entrust or deal screen for today or yesterday. A click on any row
 * goes through one handler, which picks the target activity and a boolean flag from the row's id.
 * It puts the flag under the key "isToday" in a Bundle and passes both to startActivity. The view
 * binding is kept in unbinder from onCreateView until onDestroyView releases it.
 */
package com.garletix.wuyue.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.DealActivity;
import com.garletix.wuyue.activity.EntrustActivity;
import com.garletix.wuyue.view.ItemSettingView;

public class DetailedFragment extends BaseFragment {


    @BindView(R.id.isv_today_entrust)
    ItemSettingView isvTodayEntrust;
    @BindView(R.id.isv_yesterday_entrust)
    ItemSettingView isvYesterdayEntrust;
    @BindView(R.id.isv_today_deal)
    ItemSettingView isvTodayDeal;
    @BindView(R.id.isv_yesterday_deal)
    ItemSettingView isvYesterdayDeal;
    /**
     * Must be set by onCreateView before onDestroyView runs, because onDestroyView calls unbind on
     * it without a null check.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detailed;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Ids not listed in the switch fall through and do nothing; for example, a click on
     * isv_yesterday_deal calls startDeal(false).
     */
    @OnClick({R.id.isv_today_entrust, R.id.isv_yesterday_entrust, R.id.isv_today_deal, R.id.isv_yesterday_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.isv_today_entrust:
                startEntrust(true);
                break;
            case R.id.isv_yesterday_entrust:
                startEntrust(false);
                break;
            case R.id.isv_today_deal:
                startDeal(true);
                break;
            case R.id.isv_yesterday_deal:
                startDeal(false);
                break;
        }
    }

    /**
     * Both helpers use the same key "isToday", so each target activity reads a single flag
     * whichever row was clicked; the Boolean argument is unboxed by putBoolean.
     */
    private void startEntrust(Boolean isToday){
        Bundle todayBundle = new Bundle();
        todayBundle.putBoolean("isToday",isToday);
        startActivity(EntrustActivity.class,todayBundle);
    }

    private void startDeal(Boolean isToday){
        Bundle todayBundle = new Bundle();
        todayBundle.putBoolean("isToday",isToday);
        startActivity(DealActivity.class,todayBundle);
    }

}
