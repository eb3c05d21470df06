/*
 * Shows a paged list of projects with pull-to-refresh, fetched by GET with pageNum and pageSize.
 * Tapping a row opens ProjectDetailActivity with that project's id and cover URL. initData loads
 * page 1 behind a loading dialog, pull-to-refresh resets the page to 1 and replaces the list on
 * success, and load-more raises the page and appends. The end of the data is detected from a page
 * shorter than mSize, not from a server flag.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.ProjectDetailActivity;
import com.garletix.wuyue.adapter.ProjectAdapter;
import com.garletix.wuyue.bean.ProjectInvestment;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProjectFragment extends BaseFragment{
    private ProjectAdapter projectAdapter;
    private int mPage=1;
    /**
     * This is both the requested page size and the threshold for ending load-more. A reply with
     * fewer rows than this counts as the last page.
     */
    private int mSize=10;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private List<ProjectInvestment.Data.ProjectList> mList=new ArrayList<>();
    private LoaddingDialog loaddingDialog;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
        // Created here because initData shows it right after, so initView has to run before
        // initData.
        loaddingDialog=new LoaddingDialog(getActivity(),R.style.transparentDialog);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        projectAdapter=new ProjectAdapter(mList);
        recyclerview.setAdapter(projectAdapter);
        projectAdapter.openLoadAnimation(null);
        swipe.setColorSchemeColors(Color.rgb(47,223,189));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the page is reset here. The old rows are cleared when the successful reply
                // arrives, so a failed refresh leaves them in place.
                mPage=1;
                getProjectList(true);
            }
        });
        projectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                // false makes the reply append after the existing rows.
                getProjectList(false);
            }
        },recyclerview);
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions match mList indexes because the adapter wraps that same list.
                ProjectInvestment.Data.ProjectList project=mList.get(position);
                Bundle bundle=new Bundle();
                // The project id is sent as a string, and the cover URL is passed as is.
                bundle.putString("projectId",""+project.projectId);
                bundle.putString("photoUrl",project.projectCover);
                startActivity(ProjectDetailActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The dialog is dismissed in both callbacks, so it closes whether the first load succeeds
        // or fails.
        loaddingDialog.show();
        getProjectList(false);
    }

    private void getProjectList(final boolean refresh){
        OkHttpUtils
                .get()
                .url("http://203.0.113.20:8088/crowd/api/listProject")
                .addParams("pageNum",""+mPage)
                .addParams("pageSize",""+mSize)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if(loaddingDialog != null){
                            loaddingDialog.dismiss();
                        }
                        // On failure, the base-class helper receives both the swipe layout and the
                        // adapter, so neither indicator is left running.
                        setRefreshClose(swipe,projectAdapter);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if(loaddingDialog != null){
                            loaddingDialog.dismiss();
                        }
                        projectAdapter.loadMoreComplete();
                        // The refresh spinner is stopped on every reply, even one started by
                        // load-more.
                        swipe.setRefreshing(false);
                        Gson gson=new Gson();
                        ProjectInvestment projectInvestment=gson.fromJson(response,ProjectInvestment.class);
                        if(projectInvestment.success){
                            ProjectInvestment.Data data=projectInvestment.data;
                            if(data != null){
                                List<ProjectInvestment.Data.ProjectList> list=data.list;
                                if(refresh){
                                    // Only a refresh discards the previous rows, and only after
                                    // the request has succeeded.
                                    mList.clear();
                                }
                                mList.addAll(list);
                                projectAdapter.notifyDataSetChanged();
                                // a short page means there is nothing more to load
                                if(list.size()<mSize){
                                    // With mSize 10, a page of 7 rows ends load-more. A full page
                                    // of exactly 10 leaves it open, so one more request is made,
                                    // and if that page comes back empty, 0 < 10 ends it.
                                    projectAdapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });
    }
}
