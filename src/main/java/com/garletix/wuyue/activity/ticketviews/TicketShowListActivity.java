/*
 * Lists performances in a pull-to-refresh, load-more list and opens the detail screen for a tapped
 * row. Pages of 10 rows are fetched by page number. A refresh resets to page 1 and replaces the
 * list; load-more asks for the next page and appends to it. setAdpterDates judges from each page's
 * size whether more rows may exist. After every non-empty response, the empty-state view is
 * toggled by whether the list holds any items.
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
import com.garletix.wuyue.adapter.TicketShowtListAdapter;
import com.garletix.wuyue.bean.TicketMatchShowEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 演出列表
 */
public class TicketShowListActivity extends BaseActivity {

    private SwipeMenuRecyclerView shopproduct_recy;
    private RefreshLayout smartrefresh;
    /**
     * The same list object is handed to the adapter and changed in place, so notifyDataSetChanged
     * is enough to refresh the view.
     */
    private List<TicketMatchShowEntity.ContentData.MatchShowTicket> productEntities;
    private TicketShowtListAdapter showtListAdapter;
    /**
     * Current page; while it is 1, the next successful response replaces the list instead of
     * appending to it.
     */
    private int pageNum = 1;
    private boolean isFirstLoad = false;
    private LinearLayout commone_nodatas_ll;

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
        setTitleName("演出列表");
        commone_nodatas_ll = (LinearLayout) findViewById(R.id.commone_nodatas_ll);

        shopproduct_recy = (SwipeMenuRecyclerView) findViewById(R.id.shopproduct_recy);
        shopproduct_recy.setLayoutManager(new LinearLayoutManager(this));
        shopproduct_recy.setSwipeItemClickListener(mItemClickListener);
        showtListAdapter = new TicketShowtListAdapter(TicketShowListActivity.this,productEntities);
        shopproduct_recy.setAdapter(showtListAdapter);


        smartrefresh = (RefreshLayout) findViewById(R.id.shopproduct_smartrefresh);
        smartrefresh.autoRefresh();
    }

    public void setListners() {
        smartrefresh.setOnRefreshListener(headResh);
        smartrefresh.setOnLoadmoreListener(footerResh);
    }

    public OnRefreshListener headResh = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // A refresh clears the "no more data" state and restarts from page 1.
            smartrefresh.resetNoMoreData();
            pageNum = 1;
            getShowList(String.valueOf(pageNum));
        }
    };

    public OnLoadmoreListener footerResh = new OnLoadmoreListener() {

        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            // If the first page held fewer than 10 rows there is nothing more to load, so paging
            // ends without a request. Otherwise the page number advances before the request, e.g.
            // to 2 after a full first page.
            if (pageNum == 1 && productEntities.size() < 10)
                smartrefresh.finishLoadmoreWithNoMoreData();
            else {
                pageNum++;
                getShowList(String.valueOf(pageNum));
            }
        }
    };

    /**
     * 获取演出列表
     */
    public void getShowList(String page) {
        // Requests one page with the fixed ticketTypeId "2" and a page size of 10, matching the
        // 10-row threshold used elsewhere in this class.
        OkHttpUtils
                .get()
                .url("https://www.showtickets.example/app/api/getTicketShowList")
                .addParams("ticketTypeId", "2")
                .addParams("page", page)
                .addParams("size", String.valueOf(10))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error both indicators stop and load-more is marked as
                        // having no more data.
                        smartrefresh.finishRefresh();
                        smartrefresh.finishLoadmoreWithNoMoreData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {

                            TicketMatchShowEntity productEntity = JsonUtils.getObject(response, TicketMatchShowEntity.class);
                            // A success with no rows ends the refresh and marks no more data; an
                            // unsuccessful flag just stops both indicators.
                            if (productEntity.success) {
                                if (productEntity.data != null && productEntity.data.list != null && productEntity.data.list.size() > 0) {
                                    setAdpterDates(productEntity.data.list);
                                } else {
                                    smartrefresh.finishRefresh();
                                    smartrefresh.finishLoadmoreWithNoMoreData();
                                }

                            } else {
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadmore();
                            }
                            // Runs only for non-empty responses; the empty-state layout appears
                            // when nothing has been loaded yet.
                            if (productEntities.size() > 0) {
                                commone_nodatas_ll.setVisibility(View.GONE);
                            } else {
                                commone_nodatas_ll.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    public void setAdpterDates(List<TicketMatchShowEntity.ContentData.MatchShowTicket> datas) {
        // Page 1 replaces the list and stops the refresh indicator; later pages append. In both
        // cases a page of at least 10 rows keeps load-more open and a shorter one marks the end,
        // e.g. 7 rows on page 3 ends paging.
        if (pageNum == 1) {

            if (productEntities.size() > 0) {
                productEntities.clear();
            }
            productEntities.addAll(datas);
            smartrefresh.finishRefresh();
            if (datas.size() >= 10)
                smartrefresh.finishLoadmore();
            else
                smartrefresh.finishLoadmoreWithNoMoreData();
        } else {
            productEntities.addAll(datas);
            if (datas.size() >= 10)
                smartrefresh.finishLoadmore();
            else
                smartrefresh.finishLoadmoreWithNoMoreData();
        }
        showtListAdapter.notifyDataSetChanged();
    }


    /***
     * RecyclerView item点击事件处理
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // Passes the row's id as the "showId" extra that TicketShowDetailActivity reads in
            // initDatas.
            startActivity(new Intent(TicketShowListActivity.this, TicketShowDetailActivity.class)
                    .putExtra("showId",productEntities.get(position).id));
        }
    };
}
