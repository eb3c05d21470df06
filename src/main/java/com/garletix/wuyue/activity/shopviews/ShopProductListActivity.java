/*
 * Shows a two-column, paged product list whose endpoint and title are chosen by the "ListType"
 * intent extra. Pull-to-refresh resets to page 1, and load-more asks for the next page. Pages are
 * always requested ten items at a time. setAdpterDates merges each page into productEntities, then
 * passes the whole list to the adapter and closes the refresh footer. A short page (under ten)
 * marks the end of the data. Tapping an item opens ShopProductDetailActivity with that item's id.
 */
package com.garletix.wuyue.activity.shopviews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.adapter.ShopProductListAdapter;
import com.garletix.wuyue.bean.ShopMXTKProductEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopProductListActivity extends BaseActivity {
    private RefreshLayout smartrefresh;

    private SwipeMenuRecyclerView shopproduct_recy;
    private ShopProductListAdapter productListAdapter;

    private List<ShopMXTKProductEntity.ContentData.MXproduct> productEntities;
    private LinearLayout commone_nodatas_ll;

    /**
     * Current page, starting at 1; page 1 means replace the list, and higher pages mean append to
     * it.
     */
    private int pageNum = 1;
    private String listType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_commonlist_view);
        // initView starts an automatic refresh, but the request reads requestUrl and name, which
        // initData fills in; both must be set before the refresh callback issues getProductsList.
        initView();
        initData();
        setListners();

    }

    //刷新数据listener
    public OnRefreshListener headResh = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Clears the "no more data" footer state left by an earlier short page so load-more
            // works again after a refresh.
            smartrefresh.resetNoMoreData();
            pageNum = 1;
            getProductsList(String.valueOf(pageNum));
        }
    };
    //记载更多
    public OnLoadmoreListener footerResh = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            // A first page with fewer than ten items already held everything, so no request is
            // made; e.g. seven items on page 1 ends loading at once.
            if (pageNum == 1 && productEntities.size() < 10) {
                smartrefresh.finishLoadmoreWithNoMoreData();
            } else {
                pageNum++;
                getProductsList(String.valueOf(pageNum));
            }
        }
    };

    public void initData() {
        // Each known type sets the endpoint, and all of them except "ALL" send an empty name; any
        // other value leaves requestUrl empty and the title unset.
        listType = getIntent().getStringExtra("ListType");
        productEntities = new ArrayList<>();
        if ("MXTK".equals(listType)) {
            setTitleName("明星同款");
            requestUrl = "https://www.shop-api.example/mall/api/hotCommodity";
            name = "";
        } else if ("ZXSJ".equals(listType)) {
            setTitleName("最新上架");
            requestUrl = "https://www.shop-api.example/mall/api/newUpCommodity";
            name = "";
        } else if ("YHHL".equals(listType)) {
            setTitleName("有好货了");
            requestUrl = "https://www.shop-api.example/mall/api/haveAGoodList";
            name = "";
        } else if ("ALL".equals(listType)) {
            requestUrl = "https://www.shop-api.example/mall/api/fuzzySearch";
            // Search mode sends the term passed in by the search screen as the "name" filter.
            name=getIntent().getStringExtra("name");
        }
    }

    public void initView() {
        commone_nodatas_ll = (LinearLayout) findViewById(R.id.commone_nodatas_ll);
        shopproduct_recy = (SwipeMenuRecyclerView) findViewById(R.id.shopproduct_recy);
        // Two columns per row.
        shopproduct_recy.setLayoutManager(new GridLayoutManager(ShopProductListActivity.this, 2));//设置显示样式
        shopproduct_recy.setSwipeItemClickListener(mItemClickListener);
        productListAdapter = new ShopProductListAdapter(this);
        shopproduct_recy.setAdapter(productListAdapter);
        smartrefresh = (RefreshLayout) findViewById(R.id.shopproduct_smartrefresh);
        smartrefresh.autoRefresh();
    }

    public void setListners() {
        //刷新数据
        smartrefresh.setOnRefreshListener(headResh);
        //加载数据
        smartrefresh.setOnLoadmoreListener(footerResh);
    }

    /**
     * position indexes productEntities, the same list the adapter was last given, so both stay
     * aligned.
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // Items without an id only show a toast; the "YHHL" type also tells the detail screen
            // its DetailType.
            if (productEntities.get(position).id != null && !"".equals(productEntities.get(position).id)) {
                if ("YHHL".equals(listType)) {
                    startActivity(new Intent(ShopProductListActivity.this, ShopProductDetailActivity.class).putExtra("productID", productEntities.get(position).id).putExtra("DetailType", "YHHL"));
                } else {
                    startActivity(new Intent(ShopProductListActivity.this, ShopProductDetailActivity.class).putExtra("productID", productEntities.get(position).id));
                }
            } else {
                ToastUtils.showToast(ShopProductListActivity.this, "后台没有给返有好货的id,加上就好了");
            }
        }
    };
    /**
     * Endpoint and name filter chosen in initData and reused for every page request.
     */
    private String requestUrl = "";
    private String name = "";

    /**
     * page is sent as text; size is fixed at 10, which matches the threshold of 10 used in
     * setAdpterDates and footerResh.
     */
    public void getProductsList(String page) {
        OkHttpUtils.post().url(requestUrl)
                .addParams("page", page)
                .addParams("size", String.valueOf(10))
                .addParams("name", name)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error stops both indicators and blocks further load-more until
                        // the next refresh.
                        smartrefresh.finishRefresh();
                        smartrefresh.finishLoadmoreWithNoMoreData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            ShopMXTKProductEntity entity = JsonUtils.getObject(response, ShopMXTKProductEntity.class);
                            if (entity.success) {
                                if (entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
                                    setAdpterDates(entity.data.list);
                                } else {
                                    smartrefresh.finishRefresh();
                                    smartrefresh.finishLoadmoreWithNoMoreData();
                                }
                            } else {
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadmoreWithNoMoreData();
                            }
                            // The empty-state view is driven by the accumulated list, not this
                            // page, so an empty page 3 still keeps earlier items visible.
                            if (productEntities.size() > 0) {
                                commone_nodatas_ll.setVisibility(View.GONE);
                            } else {
                                commone_nodatas_ll.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    public void setAdpterDates(List<ShopMXTKProductEntity.ContentData.MXproduct> datas) {
        // Page 1 replaces any earlier items; other pages append to them.
        if (pageNum == 1) {
            if (productEntities.size() > 0) {
                productEntities.clear();
            }
            productEntities.addAll(datas);
            smartrefresh.finishRefresh();
            // A full page of ten means more may exist; e.g. page 2 returning four items marks no
            // more data.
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
        // The whole accumulated list is handed over each time, not just the new page.
        productListAdapter.setAdapterDatas(productEntities);
    }
}
