/*
 * Shows the account's followed products in a swipe-enabled list. onCreate builds the backing list,
 * wires the RecyclerView and refresh layout, then registers the pull-to-refresh listener. A
 * refresh resets pageNum to 1 and posts the access token to the attention-list endpoint. A
 * successful response goes to setAdpterDates, which fills the shared productEntities list that
 * both the adapter and the item click handler read. Tapping a row opens the product detail screen
 * for that row's id.
 */
package com.garletix.wuyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.shopviews.ShopProductDetailActivity;
import com.garletix.wuyue.adapter.MyAttentionListAdapter;
import com.garletix.wuyue.bean.MyAttentionEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyAttentionActivity extends BaseActivity {



    /**
     * Backing list shared by reference with the adapter and read by the click handler; it is
     * cleared and refilled in place rather than replaced, so the adapter keeps seeing the current
     * rows.
     */
    private List<MyAttentionEntity.MyAttention> productEntities;
    private MyAttentionListAdapter myAttentionListAdapter;
    private SwipeMenuRecyclerView shopproduct_recy;
    private RefreshLayout smartrefresh;
    /**
     * Current page; 1 means the next result replaces the list contents rather than being appended
     * to them.
     */
    private int pageNum=1;
    private boolean isFirstLoad=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_commonlist_view);
        // initData must run before initView because the adapter is built around productEntities;
        // setListners comes last because smartrefresh is only assigned in initView.
        initData();
        initView();
        setListners();
    }


    public void initData() {
        productEntities=new ArrayList<>();
    }

    public void initView() {
        setTitleName("我的关注");
        shopproduct_recy=(SwipeMenuRecyclerView) findViewById(R.id.shopproduct_recy);
        shopproduct_recy.setLayoutManager(new LinearLayoutManager(this));
        shopproduct_recy.setSwipeItemClickListener(mItemClickListener);
        myAttentionListAdapter=new MyAttentionListAdapter(this, productEntities);
        shopproduct_recy.setAdapter(myAttentionListAdapter);
        smartrefresh=(RefreshLayout) findViewById(R.id.shopproduct_smartrefresh);
        smartrefresh.autoRefresh();
        // Loading more is switched off, so pull-to-refresh is the only gesture that fetches data.
        smartrefresh.setEnableLoadmore(false);
    }

    public void setListners() {
       smartrefresh.setOnRefreshListener(headResh);
    }

    public OnRefreshListener headResh=new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            pageNum=1;
            getAttentionList(String.valueOf(pageNum));
        }
    };
    public OnLoadmoreListener footerResh=new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            // A first page with fewer than 10 rows, such as 6, means nothing further exists, so
            // the footer closes with no more data instead of asking for page 2.
            if (pageNum==1&&(productEntities.size()<10)){
                smartrefresh.finishLoadmoreWithNoMoreData();
            }else {
                pageNum++;
                getAttentionList(String.valueOf(pageNum));
            }
        }
    };

    public void getAttentionList(String page){
        // Each response path finishes the refresh animation first, so the header stops even when
        // the body is empty or success is false.
        OkHttpUtils.post().url("https://www.app-server.example/app/api/attentionList").addParams("access_token", getAccessToken()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                smartrefresh.finishRefresh();
                // On failure both header and footer are closed, and the footer is marked as having
                // no more data.
                smartrefresh.finishLoadmoreWithNoMoreData();
            }

            @Override
            public void onResponse(String response, int id) {
                smartrefresh.finishRefresh();
                if (!TextUtils.isEmpty(response)) {
                    MyAttentionEntity successBean = JsonUtils.getObject(response,MyAttentionEntity.class);
                    if (successBean.success) {
                        if (successBean.data!=null){
                            setAdpterDates(successBean.data);
                        }else{
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadmoreWithNoMoreData();
                        }
                    }
                }
            }
        });
    }


    public void setAdpterDates(List<MyAttentionEntity.MyAttention> datas) {
        // Page 1 replaces the list contents. Later pages append; a page of 10 or more rows leaves
        // loading more open, while a short one, say 4 rows, ends it.
        if (pageNum==1){
            if (productEntities.size()>0){
                productEntities.clear();
            }
            productEntities.addAll(datas);
            smartrefresh.finishRefresh();
        }else {
            productEntities.addAll(datas);
            if (datas.size()>=10){
                smartrefresh.finishLoadmore();
            }else{
                smartrefresh.finishLoadmoreWithNoMoreData();
            }
        }
        // A single full notify covers both the replace and the append case.
        myAttentionListAdapter.notifyDataSetChanged();
    }


    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // position indexes productEntities directly, so it matches the tapped row only while
            // the adapter shows that list in order.
            startActivity(new Intent(MyAttentionActivity.this,ShopProductDetailActivity.class).putExtra("productID",productEntities.get(position).id));
        }
    };
}
