/*
 * Shows two price-level lists for one stock, fetched from the same endpoint with type "2" for the
 * top list and type "1" for the bottom list. initData reads the stock id and starts both requests,
 * and setRefreshFragment empties both lists and repeats them for a new id. Each response replaces
 * its list's contents in place and passes the closing price to that list's adapter. Tapping a row
 * with a usable price sends that row's price and total_num as strings to the parent fragment, and
 * the parent types handled depend on which list was tapped.
 */
package com.garletix.wuyue.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.WuDangAdapter;
import com.garletix.wuyue.bean.WuDangbean;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WuDangFragment extends BaseFragment {

    /**
     * Stays empty until initData copies it from the arguments or setRefreshFragment replaces it,
     * and both requests send whatever value it holds.
     */
    private String stockId = "";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview_mai)
    RecyclerView recyclerviewMai;
    Unbinder unbinder;
    /**
     * Each adapter is built on one of these exact list instances, so the clear-then-addAll calls
     * below must change these objects rather than assign new lists.
     */
    private List<WuDangbean.Data.Info> mList = new ArrayList<>();
    private List<WuDangbean.Data.Info> mListMai = new ArrayList<>();
    private WuDangAdapter wuDangAdapter;
    private WuDangAdapter wuDangMaiAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wu_dang;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout places the first item at the bottom of the top list and stacks later
        // items upward.
        linearLayoutManager.setReverseLayout(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setFocusableInTouchMode(false);
        // The top list passes true and the bottom list passes false, and WuDangAdapter decides
        // what that flag changes.
        wuDangAdapter = new WuDangAdapter(mList, true);
        recyclerview.setAdapter(wuDangAdapter);
        wuDangAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The parent is checked on each click, so the same fragment can be hosted by
                // either parent type, and any other parent makes the click do nothing.
                Fragment fragment = getParentFragment();
                if (fragment instanceof BuyTimeFragment) {
                    // A price of -1 marks a row that must not fill the parent's price field; for
                    // example, a row with price -1 and total_num 500 is ignored.
                    if (mList.get(position).price != (-1)) {
                        ((BuyTimeFragment) getParentFragment()).priceAndTimeByWuDang("" + mList.get(position).price, "" + mList.get(position).total_num);
                    }
                } else if (fragment instanceof PurchaseFragment) {
                    if (mList.get(position).price != (-1)) {
                        ((PurchaseFragment) getParentFragment()).priceAndTimeByWuDang("" + mList.get(position).price, "" + mList.get(position).total_num);
                    }
                }

            }
        });

        LinearLayoutManager linearLayoutManagerMai = new LinearLayoutManager(getContext());
        linearLayoutManagerMai.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewMai.setLayoutManager(linearLayoutManagerMai);
        recyclerviewMai.setFocusableInTouchMode(false);
        wuDangMaiAdapter = new WuDangAdapter(mListMai, false);
        recyclerviewMai.setAdapter(wuDangMaiAdapter);
        wuDangMaiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bottom list forwards clicks only to SaleTimeFragment or TransFerFragment,
                // never to the parents served by the top list.
                Fragment fragment = getParentFragment();
                if (fragment instanceof SaleTimeFragment) {
                    if (mListMai.get(position).price != (-1)) {
                        ((SaleTimeFragment) getParentFragment()).priceAndTimeByWuDang("" + mListMai.get(position).price, "" + mListMai.get(position).total_num);
                    }
                } else if (fragment instanceof TransFerFragment) {
                    if (mListMai.get(position).price != (-1)) {
                        ((TransFerFragment) getParentFragment()).priceAndTimeByWuDang("" + mListMai.get(position).price, "" + mListMai.get(position).total_num);
                    }
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments are optional; without them the requests go out with the empty default id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            stockId = bundle.getString("stockId");
        }
        // Both requests run independently, and each callback touches only its own list and
        // adapter, so the order in which they return does not matter.
        getWuDangInfo();
        getWuDangMaiInfo();
    }

    /**
     * 卖五档
     */
    private void getWuDangMaiInfo() {
        OkHttpUtils.post().url("https://api.example/wuyue//api/stockOrderByPrice")
                .addParams("stockId", stockId)
                .addParams("type", "1")
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // A response can arrive after the view is destroyed and its views unbound,
                        // so it is dropped here.
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        WuDangbean wuDangbean = new Gson().fromJson(response, WuDangbean.class);
                        // If success is false or data is null, the list keeps whatever it already
                        // showed.
                        if (wuDangbean.success) {
                            if (wuDangbean.data != null) {
                                List<WuDangbean.Data.Info> infoList = wuDangbean.data.info;
                                // Clearing before adding replaces the rows instead of appending to
                                // them, so repeated refreshes do not duplicate levels.
                                mListMai.clear();
                                mListMai.addAll(infoList);
                                // The closing price comes with each response, so it is updated at
                                // the same time as the rows.
                                wuDangMaiAdapter.setClosingPrice(wuDangbean.data.closing_price);//只是为了显示昨日收盘!
                                wuDangMaiAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 买五档
     */
    private void getWuDangInfo() {
        // This is the same endpoint as getWuDangMaiInfo; only type "2" differs, and the result
        // fills mList and the top adapter.
        OkHttpUtils.post().url("https://api.example/wuyue//api/stockOrderByPrice")
                .addParams("stockId", stockId)
                .addParams("type", "2")
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        WuDangbean wuDangbean = new Gson().fromJson(response, WuDangbean.class);
                        if (wuDangbean.success) {
                            if (wuDangbean.data != null) {
                                List<WuDangbean.Data.Info> infoList = wuDangbean.data.info;
                                mList.clear();
                                mList.addAll(infoList);
                                wuDangAdapter.setClosingPrice(wuDangbean.data.closing_price);//只是为了显示昨日收盘!
                                wuDangAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here matches the getView() checks in the callbacks, since late responses must
        // not touch the released views.
        unbinder.unbind();
    }

    /**
     * 刷新数据
     */
    public void setRefreshFragment(String mstockId) {
        //请求数据.
        this.stockId = mstockId;
        // Clearing and notifying before the new requests blanks both lists right away, so the old
        // stock's rows are not shown while the new responses are pending. This relies on initView
        // having already created both adapters.
        mList.clear();
        mListMai.clear();
        wuDangAdapter.notifyDataSetChanged();
        wuDangMaiAdapter.notifyDataSetChanged();
        getWuDangInfo();
        getWuDangMaiInfo();
    }
}
