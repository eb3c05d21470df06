/*
 * Shows a paged list of projects fetched from a server, with pull-to-refresh, load-more on scroll
 * and a tap that opens the project's detail page. initView wires the RecyclerView, adapter and
 * listeners, then initData shows the loading dialog and requests the first page. Every request
 * goes through getProjectList, which sends the current mPage and mSize. The response either
 * replaces mList (refresh) or appends to it (first load or load-more). mList is the same list the
 * adapter displays, so row positions map straight onto it.
 */
package com.garletix.wuyue.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.ProjectAdapter;
import com.garletix.wuyue.bean.ProjectInvestment;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能：项目列表
 */

public class ProjectListActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Page number sent as pageNum; reset to 1 by pull-to-refresh and incremented just before each
     * load-more request.
     */
    private int mPage = 1;
    /**
     * Sent as pageSize and also used to detect the last page: a response holding fewer items than
     * this ends load-more.
     */
    private int mSize = 10;
    /**
     * The adapter is built on this same instance, so changes here appear once notifyDataSetChanged
     * is called.
     */
    private List<ProjectInvestment.Data.ProjectList> mList = new ArrayList<>();
    private ProjectAdapter projectAdapter;//项目适配器
    private LoaddingDialog loaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_project_list);
        ButterKnife.bind(this);
        // Must exist before initData, which shows it.
        loaddingDialog = new LoaddingDialog(this,R.style.transparentDialog);
        initView();
        initData();

    }


    private void initData() {
        loaddingDialog.show();
        getProjectList(false);
    }

    private void initView() {
        setTitleName("项目");
        //项目列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        projectAdapter = new ProjectAdapter(mList);
        recyclerview.setAdapter(projectAdapter);
        projectAdapter.openLoadAnimation(null);

        //设置下滑刷新的颜色
        swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 before the request, combined with refresh=true, makes the
                // response replace the whole list instead of appending to it.
                mPage = 1;
                getProjectList(true);
            }
        });

        //上拉加载更多
        projectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the call so the request asks for the next page, e.g. page 2
                // after the first load.
                mPage++;
                getProjectList(false);
            }
        }, recyclerview);

        //item点击监听
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes mList directly because the adapter displays that
                // list.
                ProjectInvestment.Data.ProjectList project = mList.get(position);
                //跳转到详情页面
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenation because the detail page reads it
                // as a String extra.
                bundle.putString("projectId", "" + project.projectId);
                bundle.putString("photoUrl",project.projectCover);
                startActivity(ProjectDetailActivity.class, bundle);
            }
        });
    }


    /**
     * @param refresh 是否是刷新请求
     */
    private void getProjectList(final boolean refresh) {
        OkHttpUtils
                .get()
                .url("http://203.0.113.10:8088/crowd/api/listProject")
                .addParams("pageNum", "" + mPage)
                .addParams("pageSize", "" + mSize)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog!=null){
                            loaddingDialog.dismiss();
                        }

                        // After a failed request the swipe layout and adapter are handed to the
                        // base class's setRefreshClose.
                        setRefreshClose(swipe, projectAdapter);
                    }

                    @Override
                    public void onMyResponse(String response,int id) {
                        if (loaddingDialog!=null){
                            loaddingDialog.dismiss();
                        }

                        // Both loading indicators are ended before parsing, so they stop even when
                        // success is false or data is null.
                        projectAdapter.loadMoreComplete();
                        swipe.setRefreshing(false);
                        ProjectInvestment projectBean = new Gson().fromJson(response, ProjectInvestment.class);
                        if(projectBean.success) {
                            ProjectInvestment.Data data = projectBean.data;
                            if (data != null) {
                                List<ProjectInvestment.Data.ProjectList> mListPreheat = data.list;
                                // Old rows are dropped only after new data arrives, so a refresh
                                // that fails or returns no data keeps the current list.
                                if (refresh) {
                                    mList.clear();
                                }
                                mList.addAll(mListPreheat);
                                projectAdapter.notifyDataSetChanged();
                                // Example: mSize 10 and 7 items returned ends load-more; exactly
                                // 10 items keeps it open, so the next request may come back empty
                                // and end it then.
                                if (mListPreheat.size() < mSize) {//不足一页
                                    projectAdapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });
    }


}
