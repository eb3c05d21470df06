/*
 * Shows a paged, vertically scrolling list of stock items of one kind, taken from the TYPE
 * argument, and opens a detail screen for a tapped item. Every fetch goes through getStock, which
 * posts type, page and size and merges the reply into mList, the list the adapter was built on.
 * Pull-to-refresh resets to page 1 and replaces the list. Reaching the end of the list moves to
 * the next page and appends it. initView must run before initData, because initData shows the
 * loading dialog created there.
 */
package com.garletix.wuyue.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import com.garletix.wuyue.activity.StarStockActivity;
import com.garletix.wuyue.adapter.MovieAdapter;
import com.garletix.wuyue.bean.MovieBean;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SportsStarFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    Unbinder unbinder;

    private LoaddingDialog loaddingDialog;

    private MovieAdapter movieAdapter;

    private String mType = "2";
    /**
     * The page last requested: refresh sets it to 1, and each load-more adds 1 before calling
     * getStock.
     */
    private int mPage = 1;
    private int mSize = 10;
    private String type;
    /**
     * Backs the adapter directly, so changes here appear after notifyDataSetChanged and click
     * positions index straight into it.
     */
    private List<MovieBean.Data.Movie> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zixuan_star;
    }

    @Override
    protected void initView(View view) {
        initMovieView();
    }

    private void initMovieView() {
        loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutmanager);
        movieAdapter = new MovieAdapter(mList);
        recyclerview.setAdapter(movieAdapter);
        movieAdapter.openLoadAnimation(null);

        swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Passing true as isClean makes the reply replace the list instead of being
                // appended to it.
                getStock(type, true);
            }
        });

        movieAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request, so the callback appends the
                // following page.
                mPage++;
                getStock(type, false);
            }
        }, recyclerview);

        movieAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The int id is put into the bundle as a String.
                int stockId = mList.get(position).stock_id;
                Bundle bundle = new Bundle();
                bundle.putString("stockId", "" + stockId);
                startActivity(StarStockActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("TYPE");
            // Nothing loads when there are no arguments, since type would be missing.
            loaddingDialog.show();
            getStock(type, false);
        }
    }

    private void getStock(String type, final boolean isClean) {
        OkHttpUtils
                .post()
                .url("https://www.star-stock.example/wuyue/api/getStock")
                .addParams("type", type)
                .addParams("page", mPage + "")
                .addParams("size", mSize + "")
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        setRefreshClose(swipe, movieAdapter);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // The dialog is dismissed before the view check, so it does not stay open
                        // if the page was left during loading.
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        // The load-more footer and the refresh spinner are both stopped for every
                        // reply that reaches here, even one the server marks as failed.
                        movieAdapter.loadMoreComplete();
                        swipe.setRefreshing(false);
                        Gson gson = new Gson();
                        MovieBean movieBean = gson.fromJson(response, MovieBean.class);
                        if (movieBean.success && movieBean.data != null) {
                            List<MovieBean.Data.Movie> list = movieBean.data.list;
                            if (isClean) {
                                mList.clear();
                            }
                            mList.addAll(list);
                            movieAdapter.notifyDataSetChanged();
                            // A page shorter than mSize means no more data. With size 10, a reply
                            // of 7 items ends load-more. Exactly 10 items leave it on, and the
                            // next scroll asks for another page.
                            if (list.size() < mSize) {
                                movieAdapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /**
     * 注意调用 ButterKnife.bind(this, rootView);写在要onCreateView抽象方法里面
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
