/*
 * Shows the user's stock orders in a paged, pull-to-refresh list and lets a tapped order be
 * cancelled after a confirmation dialog. getCancelOrderList posts the current page and size,
 * appends the returned orders to mList and notifies the adapter. Load-more bumps mPage before
 * calling it, while pull-to-refresh and a successful cancel reset mPage to 1 and clear mList
 * first. deleteOrder posts the order id to the cancel endpoint and, on success, reloads from page
 * one. The loading dialog is shown before the first fetch and before each cancel, and both
 * callbacks dismiss it.
 */
package com.garletix.wuyue.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.garletix.wuyue.adapter.CancelOrderAdapter;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.CancelOrderBean;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.BaseDialogView;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CancelOrderFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Kept from onCreateView so that onDestroyView can release the bound view references.
     */
    Unbinder unbinder;
    private LoaddingDialog loaddingDialog;
    private CancelOrderAdapter cancelOrderAdapter;
    /**
     * A one-based page number sent as the page parameter. With mSize at 15, after two load-more
     * requests the call sends page=3 and size=15.
     */
    private int mPage = 1;
    private int mSize = 15;
    //数据集
    private List<CancelOrderBean.Data.Order> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cancel_order;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);
        // 设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//列表布局(水平就是LinearLayoutManager.HORIZONTAL)
        recyclerview.setLayoutManager(linearLayoutManager);
        // 设置适配器
        cancelOrderAdapter = new CancelOrderAdapter(mList);
        recyclerview.setAdapter(cancelOrderAdapter);
        // 设置动画效果
        cancelOrderAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // 上拉加载
        cancelOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the call so the request fetches the next page
                // instead of the one already shown.
                mPage++;
                getCancelOrderList();
            }
        }, recyclerview);
        // 下拉刷新
        swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset, clear and notify happen before the fetch, so stale rows vanish at once
                // and the response fills an empty list starting from page one.
                mPage = 1;
                mList.clear();
                cancelOrderAdapter.notifyDataSetChanged();
                getCancelOrderList();
            }
        });
        // 点击事件
        cancelOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final BaseDialogView baseDialogView = new BaseDialogView(getActivity());
                baseDialogView.setMessage("是否确认要撤销订单?");
                baseDialogView.setYesOnclickListener("撤单", new BaseDialogView.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // The id is read from mList at confirm time using the tapped position,
                        // then concatenated into a string for the request parameter.
                        int stock_order_id = mList.get(position).stock_order_id;
                        deleteOrder(stock_order_id + "", position, baseDialogView);
                    }
                });
                baseDialogView.setNoOnclickListener("取消", new BaseDialogView.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        baseDialogView.dismiss();
                    }
                });
                baseDialogView.show();
            }
        });
    }

    // 删除订单
    private void deleteOrder(String orderId, final int position, final Dialog dialog) {
        // The confirmation dialog stays open while the request runs and is closed from the
        // callbacks.
        loaddingDialog.show();
        OkHttpUtils
                .post()
                .url("https://app.example/shop/api/cancelMyStockOrder")
                .addParams("access_token", getAccessToken())
                .addParams("stockOrderId", orderId)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        // The loading dialog is tied to the activity, so it is dismissed before
                        // this check. Once the view is gone, the reply is dropped without touching
                        // views or the list.
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        dialog.dismiss();
                        // The server's msg is shown whether or not the cancel succeeded. Only
                        // success triggers a reload.
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        ToastUtils.showToast(getContext(), baseBean.msg);
                        if (baseBean.success) {
                            // Reloading from page one after a successful cancel makes the list
                            // reflect the orders the server still returns.
                            mPage = 1;
                            mList.clear();
                            getCancelOrderList();
                        }
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Shown here and dismissed by either callback in getCancelOrderList.
        loaddingDialog.show();
        getCancelOrderList();
    }

    //调用撤单列表的接口
    private void getCancelOrderList() {
        OkHttpUtils
                .post()
                .url("https://app.example/shop/api/getMyStockOrder")
                .addParams("access_token", getAccessToken())
                .addParams("page", String.valueOf(mPage))
                .addParams("size", String.valueOf(mSize))
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        // The error path hands the swipe layout and adapter to setRefreshClose
                        // instead of making the two calls used on success.
                        setRefreshClose(swipe, cancelOrderAdapter);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        // The spinner and the load-more footer are stopped before parsing, so both
                        // end even when the response carries no usable data.
                        swipe.setRefreshing(false);
                        cancelOrderAdapter.loadMoreComplete();
                        CancelOrderBean cancelOrderBean = new Gson().fromJson(response, CancelOrderBean.class);
                        if (cancelOrderBean.success) {
                            CancelOrderBean.Data data = cancelOrderBean.data;
                            // A successful reply with null data adds nothing and leaves load-more
                            // enabled.
                            if (data != null) {
                                List<CancelOrderBean.Data.Order> list = data.list;
                                mList.addAll(list);
                                cancelOrderAdapter.notifyDataSetChanged();
                                // Once the server flags the last page, loadMoreEnd(true) ends
                                // load-more, so onLoadMoreRequested stops firing for this list.
                                if (data.isLastPage) {
                                    cancelOrderAdapter.loadMoreEnd(true);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is done on the root returned by the superclass, which yields the Unbinder
        // used in onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs after the superclass teardown and releases the ButterKnife-bound fields
        // for this view.
        unbinder.unbind();
    }
}
