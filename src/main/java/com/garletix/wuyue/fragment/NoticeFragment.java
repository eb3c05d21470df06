/*
 * Shows a vertical, paged list of announcements for the star id passed in the "starId" argument,
 * fetched by POST with page and size. The first page is requested from initData, and each
 * load-more request raises mPage and appends the next page to mList, which the adapter wraps.
 * There is no pull-to-refresh, so rows only ever accumulate while the fragment lives.
 */
package com.garletix.wuyue.fragment;

import android.os.Bundle;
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
import com.garletix.wuyue.adapter.NoticeAdapter;
import com.garletix.wuyue.bean.NoticeBean;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NoticeFragment extends BaseFragment{
    private String starId;
    private int mPage=1;
    private int mSize=15;
    private NoticeAdapter noticeAdapter;
    private List<NoticeBean.Data.Bean> mList=new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
        // starId is read here rather than in initData. initData's first request relies on initView
        // having already run.
        Bundle bundle=getArguments();
        if(bundle != null){
            starId=bundle.getString("starId");
        }
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        noticeAdapter=new NoticeAdapter(mList);
        recyclerview.setAdapter(noticeAdapter);
        // The list does not take part in nested scrolling, so a scrolling parent handles the fling
        // instead of the RecyclerView.
        recyclerview.setNestedScrollingEnabled(false);
        // New rows scale in as they are bound.
        noticeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before fetching, so with mSize 15 the request after the first
                // asks for page=2.
                mPage++;
                getNoticeInfo();
            }
        },recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getNoticeInfo();
    }

    private void getNoticeInfo() {
        OkHttpUtils
                .post()
                .url("https://www.stockapp.example/app/api/getAnnouncement")
                .addParams("starId",starId)
                .addParams("page",""+mPage)
                .addParams("size",""+mSize)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        // This fragment binds no swipe layout, so null is passed for it.
                        setRefreshClose(null,noticeAdapter);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // Clears the load-more state first, so the next scroll to the bottom can
                        // request another page.
                        noticeAdapter.loadMoreComplete();
                        Gson gson=new Gson();
                        NoticeBean noticeBean=gson.fromJson(response,NoticeBean.class);
                        if(noticeBean.success){
                            NoticeBean.Data data=noticeBean.data;
                            if(data != null){
                                List<NoticeBean.Data.Bean> list=data.list;
                                // Always appends. The first call starts from an empty list at page
                                // 1, so nothing is replaced.
                                mList.addAll(list);
                                noticeAdapter.notifyDataSetChanged();
                                if(data.isLastPage){
                                    // With true, the adapter hides the footer once the server
                                    // marks the last page.
                                    noticeAdapter.loadMoreEnd(true);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater,container,savedInstanceState);
        // The Unbinder is kept so the bound RecyclerView can be released in onDestroyView.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    // 解绑
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
