/*
 * Shows a paged, pull-to-refresh list of the user's stock orders, fetched by a POST that sends the
 * access token, page number and page size. initView binds the views, creates the loading dialog
 * and wires the RecyclerView; initData then shows the dialog and asks for the first page.
 * Pull-to-refresh resets the page to 1 and asks for a refresh, so the callback clears mList before
 * appending. Load-more advances the page and appends. Each response stops the dialog and spinners,
 * parses the JSON with Gson, and ends load-more once the server flags the last page.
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
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.TimeSaleAdapter;
import com.garletix.wuyue.bean.TimeSaleListBean;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TimeSaleFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private TimeSaleAdapter timeSaleAdapter;
    /**
     * Handed to the adapter at construction. The response callback changes this list in place and
     * then calls notifyDataSetChanged.
     */
    private List<TimeSaleListBean.Data.Bean> mList = new ArrayList<>();
    private LoaddingDialog loaddingDialog;
    /**
     * One-based page number sent as "page". It is reset by refresh and advanced by load-more
     * before each request.
     */
    private int mPage = 1;
    /**
     * Rows asked for per request, sent as "size".
     */
    private int mSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_sale;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Created here because initData calls show() on it.
        loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);

        initRecycleView();
    }

    private void initRecycleView() {
        swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 with refresh=true makes the callback replace the rows
                // instead of appending to them.
                mPage = 1;
                initTimeSaleList(true);
            }
        });
//        创建对象
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
//        设置方向   设置滑动方式，排在第一的item是在水平还是垂直方向的最左边或最上边
        manager.setOrientation(LinearLayoutManager.VERTICAL);
//        绑定布局管理器
        recyclerview.setLayoutManager(manager);
        timeSaleAdapter = new TimeSaleAdapter(mList);
        recyclerview.setAdapter(timeSaleAdapter);
        timeSaleAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        timeSaleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After the first page, the next load-more sends page=2, then page=3, and so on.
                mPage++;
                initTimeSaleList(false);
            }
        }, recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loaddingDialog.show();
        // mList is still empty here, so appending without a refresh gives the same result as
        // replacing.
        initTimeSaleList(false);
    }

    /**
     * refresh picks whether the parsed rows replace mList (true) or are appended to it (false).
     */
    private void initTimeSaleList(final boolean refresh) {
        OkHttpUtils
                .post()
                .url("https://app-server.example/app/api/getMyStockOrderByUserId")
                .addParams("access_token", getAccessToken())
                .addParams("page", mPage + "")
                .addParams("size", mSize + "")
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        setRefreshClose(swipe, timeSaleAdapter);
                        setRefreshClose(null, timeSaleAdapter);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        // The dialog is dismissed first, but if the fragment's view is gone
                        // nothing that touches views runs.
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        // Ends the current load-more state so a later scroll to the bottom can
                        // request the next page.
                        timeSaleAdapter.loadMoreComplete();
                        TimeSaleListBean timeSaleListBean = new Gson().
                                fromJson(response, TimeSaleListBean.class);
                        // When success is false or data is null, the list stays as it was, though
                        // the spinners have already stopped.
                        if (timeSaleListBean.success) {
                            TimeSaleListBean.Data data = timeSaleListBean.data;
                            if (data != null) {
                                List<TimeSaleListBean.Data.Bean> list = data.list;
                                // Clearing only once the new rows have arrived keeps the old rows
                                // on screen during the request.
                                if (refresh) {
                                    mList.clear();
                                }
                                mList.addAll(list);
                                // Tells the adapter that no more pages exist, which stops further
                                // load-more requests.
                                if (data.isLastPage) {
                                    timeSaleAdapter.loadMoreEnd();
                                }
                                timeSaleAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                });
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
}
