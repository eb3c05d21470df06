/*
 * Shows a paged, pull-to-refresh list of earnings records fetched by POST from a remote API.
 * initView binds the views and wires both the swipe layout and the adapter's load-more hook, and
 * both of them, like initData's first load, go through initTimeSaleList. That method posts the
 * current mPage and mSize and merges the parsed reply into mList, the list the adapter was built
 * from. A refresh resets mPage to 1 and replaces the rows, while load-more increments mPage and
 * appends. initView must run before initData, because initData shows the dialog that initView
 * creates.
 */
package com.garletix.wuyue.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.RewardGoldAdapter;
import com.garletix.wuyue.bean.TimeSaleListBean;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RewardGoldFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    Unbinder unbinder;
    /**
     * Rows shown by the adapter, which was constructed from this list; replies clear or extend it
     * in place and then call notifyDataSetChanged.
     */
    private List<TimeSaleListBean.Data.Bean> mList = new ArrayList<>();
    private RewardGoldAdapter timeSaleAdapter;
    /**
     * Page number sent with each request, starting at 1: a refresh resets it to 1, and each
     * load-more increments it before requesting, so after two load-more calls it is 3.
     */
    private int mPage = 1;
    /**
     * Page size sent as the size parameter, fixed at 15.
     */
    private int mSize = 15;
    private LoaddingDialog loaddingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_sale;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);
        initRecycleView();
    }

    private void initRecycleView() {
        //设置颜色 滑动效果
        swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        //刷新监听
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes the refresh fetch the first page, and the
                // true flag makes that page replace mList instead of being appended.
                mPage = 1;
                initTimeSaleList(true);
            }
        });
        //添加布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        timeSaleAdapter = new RewardGoldAdapter(mList);
        recyclerview.setAdapter(timeSaleAdapter);
        timeSaleAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //加载更多
        timeSaleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented first so the request asks for the following page, for example page 2
                // after the initial load of page 1.
                mPage++;
                initTimeSaleList(false);
            }
        }, recyclerview);

    }

    @Override
    protected void initData(Bundle bundle) {
        loaddingDialog.show();
        // First load: page 1 is appended to the still-empty list, and either callback dismisses
        // the dialog shown here.
        initTimeSaleList(false);
    }

    /**
     * 请求网络，拿到赚金收益列表
     */
    private void initTimeSaleList(final boolean isLoadRefresh) {
        // Sends the token and paging values as string parameters and runs the call with a
        // callback; isLoadRefresh decides whether the reply replaces or extends mList.
        OkHttpUtils.post().url("https://service.example/app/api/getProjectInvestmentByUserId")
                .addParams("access_token", getAccessToken())
                .addParams("page", mPage + "")
                .addParams("size", mSize + "")
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                // The dialog is closed on failure too, so a failed request doesn't leave it
                // covering the screen.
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
                // The dialog is dismissed before this check so it closes even when the page is
                // gone; past this point swipe and the adapter belong to a live view.
                if (getView() == null) {//页面已离开
                    return;
                }
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                // Clears the adapter's loading-more state on every reply that reaches this point,
                // so the next scroll to the bottom can request another page.
                timeSaleAdapter.loadMoreComplete();
                TimeSaleListBean timeSaleListBean = new Gson().fromJson(response, TimeSaleListBean.class);
                if (timeSaleListBean.success) {
                    TimeSaleListBean.Data data = timeSaleListBean.data;
                    if (data != null) {
                        List<TimeSaleListBean.Data.Bean> list = data.list;
                        // Only a refresh discards old rows; the first load and load-more append
                        // the new page after them.
                        if (isLoadRefresh) {
                            mList.clear();
                        }
                        mList.addAll(list);

                        // Stops further load-more requests once the reply marks this page as the
                        // last.
                        if (data.isLastPage) {
                            timeSaleAdapter.loadMoreEnd();
                        }
                        timeSaleAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


}
