/*
 * Shows the user's shop orders in a paged, pull-to-refresh list, filtered by one of five status
 * tabs and fetched from a remote order endpoint in pages of 10. Choosing a tab resets the page
 * counter and the list, sets the payStatus filter and requests page 1. Pull-down reloads page 1
 * and pull-up asks for the next page, both through getOrderList, whose result setAdpterDates
 * merges into the list. orderEntities is the one store that the adapter and every item callback
 * index into, so each change to it is followed by notifyDataSetChanged.
 */
package com.garletix.wuyue.activity.shopviews;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.adapter.ShopOrdersListAdapter;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.ShopOrderEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The tabs are highlighted with setBackground(Drawable), which needs API 16.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ShopOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView ordertabar_all_tv;
    private TextView ordertabar_waitpay_tv;
    private TextView ordertabar_waitsend_tv;
    private TextView ordertabar_waitget_tv;
    private TextView ordertabar_isover_tv;
    private SwipeMenuRecyclerView shoporder_recy;
    private LinearLayout shoporder_nodatas_ll;

    private RefreshLayout smartrefresh;

    /**
     * Orders shown right now, in page order; the adapter, item taps and button callbacks all look
     * up entries here by position.
     */
    private List<ShopOrderEntity.ContentData.ShopOrder> orderEntities;
    private ShopOrdersListAdapter ordersListAdapter;
    /**
     * 1-based number of the last page requested; tab changes, refresh, cancel and onResume set it
     * back to 1.
     */
    private int pageNum = 1;
    private boolean isFirst = false;
    /**
     * Filter sent as statusFlag; an empty string asks for orders of every status.
     */
    private String payStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_shoporder);
        // initData must run before initView, which hands orderEntities to the adapter. setLisnters
        // must run after initView because it uses the views and adapter found there.
        initData();
        initView();
        setLisnters();
    }

    public void initData() {

        orderEntities = new ArrayList<>();

    }

    public void initView() {
        setTitleName("商品订单");
        shoporder_nodatas_ll = findViewById(R.id.shoporder_nodatas_ll);
        ordertabar_all_tv = findViewById(R.id.ordertabar_all_tv);
        ordertabar_waitpay_tv = findViewById(R.id.ordertabar_waitpay_tv);
        ordertabar_waitsend_tv = findViewById(R.id.ordertabar_waitsend_tv);
        ordertabar_waitget_tv = findViewById(R.id.ordertabar_waitget_tv);
        ordertabar_isover_tv = findViewById(R.id.ordertabar_isover_tv);

        shoporder_recy = findViewById(R.id.shoporder_recy);
        shoporder_recy.setLayoutManager(new LinearLayoutManager(this));
        // 设置Item点击监听。
        shoporder_recy.setSwipeItemClickListener(mItemClickListener);

        ordersListAdapter = new ShopOrdersListAdapter(this, orderEntities);
        shoporder_recy.setAdapter(ordersListAdapter);

        smartrefresh = findViewById(R.id.shoporder_smartrefresh);

        // Selecting tab 0 here also sends the first request, for page 1 of all orders.
        setTabarSelect(0);

    }

    public void setLisnters() {
        ordertabar_all_tv.setOnClickListener(this);
        ordertabar_waitpay_tv.setOnClickListener(this);
        ordertabar_waitsend_tv.setOnClickListener(this);
        ordertabar_waitget_tv.setOnClickListener(this);
        ordertabar_isover_tv.setOnClickListener(this);

        smartrefresh.setOnRefreshListener(headResh);
        smartrefresh.setOnLoadmoreListener(footerResh);

        ordersListAdapter.setShopOrderClicers(new ShopOrdersListAdapter.ShopOrderClicers() {
            @Override
            public void cancleOrder(int postion) {
                // The order is cancelled by its t_id; the list reloads only if the server reports
                // success.
                toCancelOrder(orderEntities.get(postion).t_id);
            }

            @Override
            public void toPayMonety(int postion) {
                // The payment screen gets the order code and total price of the tapped order.
                startActivity(new Intent(ShopOrderActivity.this, ShopPayOrderActivity.class)
                        .putExtra("orderNum", orderEntities.get(postion).order_code)
                        .putExtra("allprice", orderEntities.get(postion).price)
                );
            }

            @Override
            public void lookWL(int postion) {
                // Opens the tracking screen with no order data passed from here.
                startActivity(ShopOrderFollowActivity.class);
            }

            @Override
            public void sureGetGoods(int postion) {

            }

            @Override
            public void aginBuy(int postion) {
                // Buying again opens the product page for the order's id.
                startActivity(new Intent(ShopOrderActivity.this, ShopProductDetailActivity.class)
                        .putExtra("productID", orderEntities.get(postion).id)
                );
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab maps to an index for setTabarSelect. The selected tab is disabled, so tapping
        // it again does nothing.
        switch (v.getId()) {
            case R.id.ordertabar_all_tv:
                setTabarSelect(0);
                break;
            case R.id.ordertabar_waitpay_tv:
                setTabarSelect(1);
                break;
            case R.id.ordertabar_waitsend_tv:
                setTabarSelect(2);
                break;
            case R.id.ordertabar_waitget_tv:
                setTabarSelect(3);
                break;
            case R.id.ordertabar_isover_tv:
                setTabarSelect(4);
                break;
        }
    }

    public OnRefreshListener headResh = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Clears any earlier no-more-data state so pull-up works again after the end was
            // reached, then reloads page 1 with the current filter.
            smartrefresh.resetNoMoreData();
            pageNum = 1;
            getOrderList(String.valueOf(pageNum), payStatus);
        }
    };

    public OnLoadmoreListener footerResh = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            // If only page 1 is loaded and it held fewer than 10 orders, say 7, no further page
            // exists, so loading stops without a request. Otherwise, say with 10 orders on page 1,
            // pageNum becomes 2 and page 2 is requested.
            if (pageNum == 1 && orderEntities.size() < 10) {
                smartrefresh.finishLoadmoreWithNoMoreData();
            } else {
                pageNum++;
                getOrderList(String.valueOf(pageNum), payStatus);
            }
        }
    };

    /**
     * Posts the access token, the filter, the page and a fixed page size of 10; setAdpterDates
     * then decides from the result whether more pages exist.
     */
    public void getOrderList(String page, String payStatus) {
        OkHttpUtils.post()
                .url("https://www.app.example/api/commOrder")
                .addParams("access_token", getAccessToken())
                .addParams("statusFlag", payStatus)
                .addParams("page", page)
                .addParams("size", String.valueOf(10))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure both indicators stop, and pull-up stays closed until a
                        // refresh resets it.
                        smartrefresh.finishRefresh();
                        smartrefresh.finishLoadmoreWithNoMoreData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body leaves the list and the indicators as they are.
                        if (!TextUtils.isEmpty(response)) {
                            ShopOrderEntity entity = JsonUtils.getObject(response, ShopOrderEntity.class);
                            // Only a success flag with a non-null list changes the data. A null
                            // data or list ends loading as if there were no more pages.
                            if (entity.success) {

                                if (entity.data != null && entity.data.list != null) {
                                    setAdpterDates(entity.data.list);
                                } else {
                                    smartrefresh.finishRefresh();
                                    smartrefresh.finishLoadmoreWithNoMoreData();
                                }

                            }
                            // This runs after every non-empty response, failed ones included,
                            // against the list as it now stands, so a tab with no orders shows the
                            // empty layout.
                            if (orderEntities.size() > 0) {    //是否显示缺省页面
                                shoporder_nodatas_ll.setVisibility(View.GONE);
                            } else {
                                shoporder_nodatas_ll.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Merges one page: page 1 replaces the list and ends the pull-down, and later pages are
     * appended. A page of 10 or more keeps pull-up on, while fewer marks the end; for example,
     * page 3 returning 4 orders stops further loading.
     */
    public void setAdpterDates(List<ShopOrderEntity.ContentData.ShopOrder> datas) {

        if (pageNum == 1) {
            if (orderEntities.size() > 0) {
                orderEntities.clear();
            }
            orderEntities.addAll(datas);
            smartrefresh.finishRefresh();
            if (datas.size() >= 10) {
                smartrefresh.finishLoadmore();
            } else {
                smartrefresh.finishLoadmoreWithNoMoreData();
            }
        } else {
            orderEntities.addAll(datas);
            if (datas.size() >= 10) {
                smartrefresh.finishLoadmore();
            } else {
                smartrefresh.finishLoadmoreWithNoMoreData();
            }
        }

        // A single full notify covers both the replace and the append case.
        ordersListAdapter.notifyDataSetChanged();
    }

    /**
     * Order matters here: setTabarNormal first sets pageNum to 1 and clears the list, so the
     * request below always fetches page 1 for the new filter before the tab is highlighted.
     */
    public void setTabarSelect(int index) {
        setTabarNormal();
        switch (index) {
            case 0:
                payStatus = "";
                getOrderList(String.valueOf(pageNum), payStatus);
                ordertabar_all_tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_qianblue_rounded_corners));
                ordertabar_all_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
                ordertabar_all_tv.setEnabled(false);
                break;
            case 1:
                payStatus = "1";
                getOrderList(String.valueOf(pageNum), payStatus);
                ordertabar_waitpay_tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_qianblue_rounded_corners));
                ordertabar_waitpay_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
                ordertabar_waitpay_tv.setEnabled(false);
                break;
            case 2:
                payStatus = "2";
                getOrderList(String.valueOf(pageNum), payStatus);
                ordertabar_waitsend_tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_qianblue_rounded_corners));
                ordertabar_waitsend_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
                ordertabar_waitsend_tv.setEnabled(false);
                break;
            case 3:
                // 待收货
                payStatus = "3";
                getOrderList(String.valueOf(pageNum), payStatus);
                ordertabar_waitget_tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_qianblue_rounded_corners));
                ordertabar_waitget_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
                ordertabar_waitget_tv.setEnabled(false);
                break;
            case 4:
                // Index 4 sends status "5", not "4"; this is the only case where the index and the
                // status value differ.
                payStatus = "5";
                getOrderList(String.valueOf(pageNum), payStatus);
                ordertabar_isover_tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_qianblue_rounded_corners));
                ordertabar_isover_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
                ordertabar_isover_tv.setEnabled(false);
                break;
        }

    }

    /**
     * Resets paging and the list, re-enables every tab and gives all five the white background and
     * gray text; setTabarSelect then styles only the chosen one.
     */
    public void setTabarNormal() {
        isFirst = true;
        pageNum = 1;

        // The list is emptied at once, so orders from the old filter are not shown or tapped while
        // the new page loads.
        if (orderEntities.size() > 0) {
            orderEntities.clear();
            ordersListAdapter.notifyDataSetChanged();
        }

        ordertabar_all_tv.setEnabled(true);
        ordertabar_waitpay_tv.setEnabled(true);
        ordertabar_waitsend_tv.setEnabled(true);
        ordertabar_waitget_tv.setEnabled(true);
        ordertabar_isover_tv.setEnabled(true);

        ordertabar_all_tv.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ordertabar_all_tv.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
        ordertabar_waitpay_tv.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ordertabar_waitpay_tv.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
        ordertabar_waitsend_tv.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ordertabar_waitsend_tv.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
        ordertabar_waitget_tv.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ordertabar_waitget_tv.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
        ordertabar_isover_tv.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ordertabar_isover_tv.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
    }

    /**
     * Opens the order detail with the code, t_id, status, product id and price of the tapped
     * order; position indexes orderEntities directly.
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            startActivity(new Intent(ShopOrderActivity.this, ShopOrderDetailActivity.class)
                    .putExtra("orderCode", orderEntities.get(position).order_code)
                    .putExtra("order_Id", orderEntities.get(position).t_id)
                    .putExtra("orderStaus", orderEntities.get(position).statusFlag)
                    .putExtra("productId", orderEntities.get(position).id)
                    .putExtra("allMoney", orderEntities.get(position).price));
        }
    };

    public void toCancelOrder(String orderid) {
        // 取消订单
        OkHttpUtils.post()
                .url("https://www.app.example/api/cancelOrder")
                .addParams("access_token", getAccessToken())
                .addParams("id", orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The server's message is shown whether or not the cancel worked. On
                        // success, page 1 of the current filter reloads so the order's new state
                        // appears.
                        BaseBean baseBean = JsonUtils.getObject(response, BaseBean.class);
                        ToastUtils.showToast(ShopOrderActivity.this, baseBean.msg);
                        if (baseBean.success) {
                            pageNum = 1;
                            getOrderList(String.valueOf(pageNum), payStatus);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back to the front, for example after paying or
        // viewing details, so order states stay current. On first start this follows the request
        // already sent by the tab setup in onCreate.
        pageNum = 1;
        getOrderList(String.valueOf(pageNum), payStatus);
    }

}
