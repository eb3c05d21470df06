/*
 * Shows a paged, pull-to-refresh list of the user's exercise orders and lets a row be confirmed.
 * Paging runs through initTimeSaleList: a refresh resets mPage to 1 and replaces mList, load-more
 * increments mPage and appends, and initData performs the first load after initView has created
 * the dialog. Tapping a row's confirm button posts that order's id through confrimRecord, and on
 * success the row's status is changed locally and redrawn without fetching the list again.
 * onCreateView also binds the views through ButterKnife and keeps the Unbinder that onDestroyView
 * releases.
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
import com.garletix.wuyue.adapter.RightRecordAdapter;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.RightRecordListBean;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RightRecordFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    Unbinder unbinder;
    /**
     * Rows shown by the adapter, which was constructed from this list; both list replies and
     * confirmations change it in place before notifying the adapter.
     */
    private List<RightRecordListBean.Data.Bean> mList = new ArrayList<>();
    private RightRecordAdapter rightRecordAdapter;
    /**
     * Page number sent with each list request, starting at 1: a refresh sets it back to 1 and
     * load-more increments it, so the first scroll to the end asks for page 2.
     */
    private int mPage = 1;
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
                // Resetting before the request makes the refresh fetch page 1, and the true flag
                // makes that page replace mList.
                mPage = 1;
                initTimeSaleList(true);
            }
        });
        //添加布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        rightRecordAdapter = new RightRecordAdapter(mList);
        recyclerview.setAdapter(rightRecordAdapter);
        rightRecordAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //加载更多
        rightRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so it asks for the next page; its reply is
                // appended to mList.
                mPage++;
                initTimeSaleList(false);
            }
        }, recyclerview);
        //ItemClick
        rightRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id;
                switch (view.getId()) {
                    case R.id.tv_confirm_record:
                        //确认订单
                        id = mList.get(position).id;
                        confrimRecord(id, position);
                        break;
                }
            }
        });
    }

    /**
     * 确认订单
     */
    private void confrimRecord(int id, final int position) {
        // The dialog stays up for the duration of the request and is dismissed in both callbacks.
        loaddingDialog.show();
        OkHttpUtils.post().url("https://service.example/app/api/confirmMyExerciseOrder")
                .addParams("access_token", getAccessToken())
                .addParams("exerciseOrderId", id + "")
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                // On failure only the dialog is closed, and the row keeps its current status.
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }

            }

            @Override
            public void onMyResponse(String response, int id) {
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
                if (getView() == null) {//页面已离开
                    return;
                }
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // On success the row at the position captured at click time gets status 5 and the
                // adapter redraws; the list isn't reloaded from the server.
                if (baseBean.success) {
                    mList.get(position).status = 5;
                    rightRecordAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // First load: page 1 is appended to the empty list while the dialog covers the screen.
        loaddingDialog.show();
        initTimeSaleList(false);
    }

    /**
     * 拿到记录列表
     */
    private void initTimeSaleList(final boolean isLoadRefresh) {
        // Posts the token and paging values as string parameters; isLoadRefresh decides whether
        // the reply replaces or extends mList.
        OkHttpUtils.post().url("https://service.example/app/api/getMyExerciseOrder")
                .addParams("access_token", getAccessToken())
                .addParams("page", mPage + "")
                .addParams("size", mSize + "")
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
                setRefreshClose(swipe, rightRecordAdapter);
                setRefreshClose(null, rightRecordAdapter);
            }

            @Override
            public void onMyResponse(String response, int id) {
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
                // Dismissal comes before this check so the dialog closes even after the page has
                // been left; later steps touch swipe and the adapter.
                if (getView() == null) {//页面已离开
                    return;
                }
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                // Clears the adapter's loading-more state for each reply that reaches this point,
                // so another load-more can fire.
                rightRecordAdapter.loadMoreComplete();
                RightRecordListBean rightRecordListBean = new Gson().fromJson(response, RightRecordListBean.class);
                if (rightRecordListBean.success) {
                    RightRecordListBean.Data data = rightRecordListBean.data;
                    if (data != null) {
                        List<RightRecordListBean.Data.Bean> list = data.list;
                        // Only a refresh drops the old rows; the first load and load-more add the
                        // new page after them.
                        if (isLoadRefresh) {
                            mList.clear();
                        }
                        mList.addAll(list);

                        // Ends load-more once the reply marks this page as the last, so scrolling
                        // further sends no more requests.
                        if (data.isLastPage) {
                            rightRecordAdapter.loadMoreEnd();
                        }
                        rightRecordAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by the base class and keeps the Unbinder
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references through the Unbinder saved in onCreateView, after the
        // base teardown.
        unbinder.unbind();
    }
}
