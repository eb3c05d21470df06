/*
 * Shows paged entries from the recharge-record endpoint, 15 per page, with pull-to-refresh and
 * load-more. initView sets up the swipe layout and an adapter over the shared mList. initData
 * loads the first page. A refresh resets mPage to 1 and replaces the list, while load-more
 * increments mPage and appends. Every request goes through getRecordList, whose callback stops
 * both loading indicators before it applies the result.
 */
package com.garletix.wuyue.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.RechargeRecordAdapter;
import com.garletix.wuyue.bean.RecordListBean;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 充值、提现记录
 */
public class RechargeRecordFragment extends BaseFragment {
    private SwipeRefreshLayout swipe;
    private RechargeRecordAdapter adapter;
    /**
     * This backing list is shared with the adapter. It is changed in place and the adapter is then
     * notified; the list object is never replaced.
     */
    private List<RecordListBean.Data.Bean> mList = new ArrayList<>();
    /**
     * The page number is 1-based and sent with each request. For example, after two load-mores it
     * is 3, so the third batch of 15 is requested.
     */
    private int mPage = 1;
    private int mSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_sale;
    }

    @Override
    protected void initView(View view) {
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the fetch so that the refresh asks for the first batch
                // again.
                mPage = 1;
                getRecordList(true);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RechargeRecordAdapter(mList);
        recyclerview.setAdapter(adapter);
        // Load-more passes isRefresh as false, so the next page is appended to the entries already
        // shown.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                getRecordList(false);
            }
        }, recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getRecordList(false);
    }

    private void getRecordList(final boolean isRefresh) {
        OkHttpUtils.post().url("https://service.example/app/api/getRechargeRecordByUserId")
                .addParams("access_token", getAccessToken())
                .addParams("page", mPage + "")
                .addParams("size", mSize + "")
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                // On failure, both the refresh and the load-more indicators are closed through the
                // base-class helper.
                setRefreshClose(swipe, adapter);
            }

            @Override
            public void onMyResponse(String response, int id) {
                // The response can arrive after the fragment's view has been destroyed; in that
                // case the swipe layout and adapter are not touched.
                if (getView() == null) {//页面已离开
                    return;
                }
                // Both indicators stop before parsing, so they also stop when success is false or
                // data is null.
                swipe.setRefreshing(false);
                adapter.loadMoreComplete();
                RecordListBean bean = JsonUtils.getObject(response, RecordListBean.class);
                if (bean.success && bean.data != null) {
                    // Only a refresh clears the list. For example, the first load from initData
                    // passes false and appends page 1 to the empty list.
                    if (isRefresh) {
                        mList.clear();
                    }
                    mList.addAll(bean.data.list);
                    // A last-page flag ends load-more, so the adapter stops asking for further
                    // pages.
                    if (bean.data.isLastPage) {
                        adapter.loadMoreEnd();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
