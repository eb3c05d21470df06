/*
 * Shows the user's holdings as a paged list, fetched with the stored access token at 15 rows per
 * page and appended to mList, which the adapter reads directly. initView wires three triggers to
 * getHoldPositionList: pull-to-refresh, scrolling to the list end, and onResume when the
 * shared-preference refresh flag is true. Refresh and resume reset mPage to 1 and clear the list
 * first, while load-more advances mPage. initData shows the loading dialog and sends the first
 * request, relying on initView having already created that dialog.
 */
package com.garletix.wuyue.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.garletix.wuyue.Constant;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.HoldPositionTimeAdapter;
import com.garletix.wuyue.bean.BuyTimeBean;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 持仓
 */
public class HoldPositionFragment extends BaseFragment {
    private LoaddingDialog loaddingDialog;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * The adapter is built on this very list, so clearing it or appending to it changes what is
     * shown once notifyDataSetChanged is called.
     */
    private List<BuyTimeBean.Data.Bean> mList = new ArrayList<>();

    private HoldPositionTimeAdapter buyTimeAdapter;
    /**
     * This 1-based page number is sent with every request. Load-more raises it by one, and refresh
     * or resume puts it back to 1.
     */
    private int mPage = 1;
    /**
     * This is both the page size sent to the server and the last-page test: a response with fewer
     * rows than this turns load-more off.
     */
    private int mSize = 15;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hold_position;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        //设置适配器
        buyTimeAdapter = new HoldPositionTimeAdapter(mList);
        recyclerview.setAdapter(buyTimeAdapter);
        buyTimeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //上拉加载
        buyTimeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request, so the fetch asks for the next page, for
                // example page 2 after page 1 has loaded.
                mPage++;
                getHoldPositionList();
            }
        }, recyclerview);
        //设置刷新颜色
        swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        //下拉刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Old rows are removed and the adapter is told before fetching, because responses
                // append and would otherwise stack onto stale rows.
                mList.clear();
                buyTimeAdapter.notifyDataSetChanged();
                getHoldPositionList();
            }
        });
    }

    private void getHoldPositionList() {
        OkHttpUtils.post().url("https://www.shop-app.example/app/api/getMyHoldWarehouseList")
                .addParams("access_token", getAccessToken())
                .addParams("page", String.valueOf(mPage))
                .addParams("size", String.valueOf(mSize))
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (null != loaddingDialog) {
                            loaddingDialog.dismiss();
                        }
                        setRefreshClose(swipe, buyTimeAdapter);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (null != loaddingDialog) {
                            loaddingDialog.dismiss();
                        }
                        // Once the view is gone the bound widgets are released, so the method
                        // stops before touching them. The dialog is dismissed first so it cannot
                        // linger.
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        // Both the pull-down spinner and the load-more footer are reset, since
                        // either one may have started this request.
                        swipe.setRefreshing(false);
                        buyTimeAdapter.loadMoreComplete();
                        BuyTimeBean buyTimeBean = new Gson().fromJson(response, BuyTimeBean.class);
                        if (buyTimeBean.success) {
                            BuyTimeBean.Data data = buyTimeBean.data;
                            if (null != data) {
                                List<BuyTimeBean.Data.Bean> list = data.list;
                                // Rows are appended, so page 2 lands below page 1. A refresh has
                                // already emptied the list.
                                mList.addAll(list);
                                buyTimeAdapter.notifyDataSetChanged();
                                // With size 15, a page of 9 rows ends load-more for good. A full
                                // page of 15 keeps it on, and the next page then decides.
                                if (list.size() < mSize) {
                                    buyTimeAdapter.loadMoreEnd(true);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loaddingDialog.show();
        getHoldPositionList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder from this bind so that onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 交易标记需要刷新时，重新加载持仓列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag defaults to false when unset. This method only reads it, so while it stays true
        // every resume reloads from page 1.
        boolean isFresh = SharedpreUtils.getBoolean(getContext(), Constant.JIAOYIFRESH, false);
        if (isFresh) {
            mPage = 1;
            mList.clear();
            buyTimeAdapter.notifyDataSetChanged();
            getHoldPositionList();
        }
    }
}
