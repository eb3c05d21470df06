/*
 * Shows a pull-to-refresh, load-more list of ticket orders, ten per page, sending the token from
 * getAccessToken() with each request. autoRefresh in initView starts the header refresh, and
 * headResh handles it by loading page 1. footerResh requests later pages, and both go through
 * getOrderList, whose callback passes non-empty results to setAdpterDates. pageNum is shared:
 * setAdpterDates replaces the list on page 1 and appends after that, and footerResh uses it to
 * skip the request when the first page was short. Tapping an order opens TicketOrderDetailActivity
 * with its orderId.
 */
package com.garletix.wuyue.activity.ticketviews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.adapter.TicketOrderAdapter;
import com.garletix.wuyue.bean.TicketOrderEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TicketOrderActivity extends BaseActivity {
    private RefreshLayout smartrefresh;
    private SwipeMenuRecyclerView shopproduct_recy;
    private List<TicketOrderEntity.ContentData.TicketOrder> productEntities;
    private LinearLayout commone_nodatas_ll;
    private TicketOrderAdapter orderAdapter;
    /**
     * Page currently requested. headResh resets it to 1 and footerResh increments it before
     * requesting, so it matches the page being handled in setAdpterDates.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_commonlist_view);
        initData();
        initView();
        setListners();
    }

    public void initData() {
        productEntities = new ArrayList<>();
    }

    public void initView() {
        setTitleName("票务订单");
        commone_nodatas_ll = (LinearLayout) findViewById(R.id.commone_nodatas_ll);
        shopproduct_recy = (SwipeMenuRecyclerView) findViewById(R.id.shopproduct_recy);
        shopproduct_recy.setLayoutManager(new LinearLayoutManager(this));
        shopproduct_recy.setSwipeItemClickListener(mItemClickListener);
        orderAdapter = new TicketOrderAdapter(this, productEntities);
        shopproduct_recy.setAdapter(orderAdapter);
        smartrefresh = (RefreshLayout) findViewById(R.id.shopproduct_smartrefresh);
        smartrefresh.autoRefresh();
    }

    public void setListners() {
        smartrefresh.setOnRefreshListener(headResh);
        smartrefresh.setOnLoadmoreListener(footerResh);
    }

    public void getOrderList(String page) {
        OkHttpUtils
                .get()
                .url("https://app.server.example/api/ticketShowOrderListByUserId")
                .addParams("access_token", getAccessToken())
                .addParams("page", page)
                .addParams("size", String.valueOf(10))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        smartrefresh.finishRefresh();
                        // A failed call stops both indicators and disables load-more until a
                        // pull-down refresh resets it.
                        smartrefresh.finishLoadmoreWithNoMoreData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            TicketOrderEntity entity = JsonUtils
                                    .getObject(response,
                                            TicketOrderEntity.class);
                            if (entity.success) {
                                if (entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
                                    setAdpterDates(entity.data.list);
                                } else {
                                    // A successful response with an empty or missing list is
                                    // treated as the end of the orders.
                                    smartrefresh.finishRefresh();
                                    smartrefresh.finishLoadmoreWithNoMoreData();
                                }
                            } else {
                                // success false stops the indicators but leaves load-more enabled,
                                // so another attempt is possible.
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadmore();
                            }
                            // Visibility of the empty-state view depends on all orders loaded so
                            // far, so a failed later page still keeps earlier rows shown.
                            if (productEntities.size() > 0) {
                                commone_nodatas_ll.setVisibility(View.GONE);
                            } else {
                                commone_nodatas_ll.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

    }

    public OnRefreshListener headResh = new OnRefreshListener() {
        @Override
        public void onRefresh(final RefreshLayout refreshlayout) {
            // Lifts a previous "no more data" state so paging works again after the refresh.
            smartrefresh.resetNoMoreData();
            pageNum = 1;
            getOrderList(String.valueOf(pageNum));
        }
    };

    public OnLoadmoreListener footerResh = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            // A short first page, such as 3 orders, means nothing follows, so no request is made.
            // A full first page moves pageNum to 2 and fetches "2".
            if (pageNum == 1 && productEntities.size() < 10) {
                smartrefresh.finishLoadmoreWithNoMoreData();
            } else {
                pageNum++;
                getOrderList(String.valueOf(pageNum));
            }
        }
    };

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // position indexes productEntities, the list given to the adapter, and the order's
            // orderId is sent as the "orderId" extra.
            startActivity(new Intent(TicketOrderActivity.this, TicketOrderDetailActivity.class)
                    .putExtra("orderId", productEntities.get(position).orderId));
        }
    };

    public void setAdpterDates(List<TicketOrderEntity.ContentData.TicketOrder> datas) {
        // On page 1 the previous orders are replaced, and on later pages they are appended.
        // Exactly 10 rows keep load-more open, while fewer end it. For example, page 2 with 6
        // orders appends them and shows no more data.
        if (pageNum == 1) {
            if (productEntities.size() > 0) {
                productEntities.clear();
            }
            productEntities.addAll(datas);
            smartrefresh.finishRefresh();
            if (datas.size() >= 10) {
                smartrefresh.finishLoadmore();
            } else {
                smartrefresh.finishLoadmoreWithNoMoreData();
            }
        } else {
            productEntities.addAll(datas);
            if (datas.size() >= 10) {
                smartrefresh.finishLoadmore();
            } else {
                smartrefresh.finishLoadmoreWithNoMoreData();
            }
        }
        // The list is edited in place and never reassigned after initData, so this notification is
        // what redraws the rows.
        orderAdapter.notifyDataSetChanged();
    }
}
