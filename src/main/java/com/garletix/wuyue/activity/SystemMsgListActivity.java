/*
 * Shows the system message list, loaded page by page from the server into one shared list that
 * backs a RecyclerView adapter. The first load happens in onCreate behind a loading dialog;
 * pull-to-refresh resets to page 1 and replaces the list, while load-more asks for the next page
 * and appends to it. isLastPage and the size of the returned page decide when load-more stops.
 * Tapping a message marks it as read on screen and on the server, then opens its detail page in
 * WebViewActivity.
 */
package com.garletix.wuyue.activity;

import android.content.Intent;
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
import com.garletix.wuyue.adapter.SystemMsgAdapter;
import com.garletix.wuyue.bean.SystemMsg;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SystemMsgListActivity extends BaseActivity {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private boolean isLastPage;
    /**
     * Page size sent as "size"; a page with fewer items than this ends load-more.
     */
    private int mSize = 10;
    /**
     * 1-based page number: refresh resets it and load-more raises it before each request.
     */
    private int mPage = 1;
    /**
     * The adapter holds this same list, so changes made here appear once the adapter is notified.
     */
    private List<SystemMsg.DataBean.ListBean> mList = new ArrayList<>();
    private SystemMsgAdapter adapter;
    private LoaddingDialog loaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_systemmsglistactivity);
        ButterKnife.bind(this);
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        initView();
        loaddingDialog.show();
        initData(false);
    }

    Unbinder unbinder;
    private void initView() {

        setTitleName(getString(R.string.msg_center));
        setStatusBarColor(R.color.white, false);

        initMessageView();
    }

    private void initMessageView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerview.setLayoutManager(manager);
        adapter = new SystemMsgAdapter(mList);
        recyclerview.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //设置刷新进度条的颜色
        swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With refresh set to true, a successful response clears the old items before
                // adding page 1.
                mPage = 1;
                initData(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isLastPage comes from the latest successful response; once true, no further
                // request is made.
                if (!isLastPage) {
                    mPage++;
                    initData(false);
                } else {
                    isLastPage = true;
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Marks the item as read on screen first, then reports it to the server by its
                // sinkId, while the detail page is opened with the item's id.
                SystemMsg.DataBean.ListBean listBean = mList.get(position);
                if (listBean != null) {
                    Intent intent = new Intent(SystemMsgListActivity.this, WebViewActivity.class);
                    listBean.setIsLookFlag(1);
                    baseQuickAdapter.notifyItemChanged(position);
                    int messageId = listBean.getSinkId();
                    updateMessageStatus(messageId);
                    // With an empty token the query holds only messageId; with token abc and id 5
                    // it reads "access_token=abc&messageId=5".
                    String accessToken = "";
                    if (!getAccessToken().isEmpty()) {
                        accessToken = "access_token=" + getAccessToken() + "&";
                    }
                    intent.putExtra("url", "https://www.stockapp.example/app/api/messageForDetails/index.html?" + accessToken + "messageId=" + listBean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The status update expects no reply: both callbacks ignore the result, so a failure leaves
     * only the local read mark.
     */
    private void updateMessageStatus(int messageid) {
        OkHttpUtils.post()
                .url("https://www.stockapp.example/app/api/updateMessageLookById")
                .addParams("access_token", getAccessToken())
                .addParams("sinkId", messageid + "")
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {

                    }
                });
    }

    private void initData(final boolean refresh) {
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://www.stockapp.example/app/api/getSystemMessage")
                .addParams("page", mPage + "")
                .addParams("size", mSize + "");
        // The token is sent only when it is not empty, so messages can still be requested without
        // it.
        if (!getAccessToken().isEmpty()) {
            post.addParams("access_token", getAccessToken());
        }
        post.build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        setRefreshClose(swipe, adapter);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        // The spinner and load-more state are reset before parsing, so they clear
                        // even when the response reports a failure.
                        swipe.setRefreshing(false);
                        adapter.loadMoreComplete();
                        SystemMsg systemMsg = new Gson().fromJson(response, SystemMsg.class);
                        // When the server reports a failure or sends no data, the list and
                        // isLastPage are left unchanged.
                        if (systemMsg.isSuccess() && systemMsg.getData() != null) {
                            isLastPage = systemMsg.getData().isIsLastPage();
                            List<SystemMsg.DataBean.ListBean> list = systemMsg.getData().getList();
                            if (refresh) {
                                mList.clear();
                            }
                            mList.addAll(list);
                            adapter.notifyDataSetChanged();
                            // Example: with mSize 10, a page of 7 items ends load-more even if
                            // isLastPage was false.
                            if (list.size() < mSize) {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }


}
