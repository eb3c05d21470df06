/*
 * Shows a paged list with pull-to-refresh for the category named by the "TYPE" argument, fetched
 * by POST with type, page and size. Tapping a row opens StarStockActivity with that row's stock
 * id. The first load happens in initData behind a loading dialog, pull-to-refresh resets the page
 * to 1, and load-more raises it. The refresh flag passed to getStock decides whether a successful
 * reply replaces mList or is appended to it. mList is shared with the adapter.
 */
package com.garletix.wuyue.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class MovieStarFragment extends BaseFragment{
    private String mType="1";
    private int mPage=1;
    /**
     * Page size sent with each request. Each page adds at most this many rows.
     */
    private int mSize=10;
    private List<MovieBean.Data.Movie> mList=new ArrayList<>();
    private MovieAdapter movieAdapter;
    private LoaddingDialog loaddingDialog;
    /**
     * Set from the "TYPE" argument and passed unchanged to every request, including refresh and
     * load-more.
     */
    private String type;
    Unbinder unbinder;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zixuan_star;
    }

    @Override
    protected void initView(View view) {
        initMovieView();
    }

    private void initMovieView() {
        // initData shows this dialog, so initData depends on initView having created it first.
        loaddingDialog=new LoaddingDialog(getActivity(),R.style.transparentDialog);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        movieAdapter=new MovieAdapter(mList);
        recyclerview.setAdapter(movieAdapter);
        movieAdapter.openLoadAnimation(null);
        swipe.setColorSchemeColors(Color.rgb(47,223,189));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request, but the list is cleared only when a
                // successful reply arrives. Old rows therefore stay visible while loading, and
                // they stay in place if the request fails.
                mPage=1;
                getStock(type,true);
            }
        });
        movieAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                // refresh is false here, so the next page is appended after the rows already
                // shown.
                getStock(type,false);
            }
        },recyclerview);
        movieAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions line up with mList indexes because the adapter wraps that same
                // list.
                MovieBean.Data.Movie movie=mList.get(position);
                int stockId=movie.stock_id;
                Bundle bundle=new Bundle();
                // The int id is sent as its decimal string, so 42 becomes "42".
                bundle.putString("stockId", ""+stockId);
                startActivity(StarStockActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle=getArguments();
        if(bundle != null){
            type=bundle.getString("TYPE");
            Log.e("type",type);
            // The dialog and the first request depend on arguments being present. Without a
            // bundle, nothing loads until the user pulls to refresh.
            loaddingDialog.show();
            // The list is still empty and mPage is 1, so appending gives the same result as
            // replacing.
            getStock(type,false);
        }
    }

    private void getStock(String type, final boolean refresh){
        OkHttpUtils
                .post()
                .url("https://www.stockapp.example/app/api/getStock")
                .addParams("type",type)
                .addParams("page",""+mPage)
                .addParams("size",""+mSize)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if(loaddingDialog != null){
                            loaddingDialog.dismiss();
                        }
                        // On failure, both the swipe layout and the adapter go to the base-class
                        // helper. The swipe spinner and the load-more footer do not stay active.
                        setRefreshClose(swipe,movieAdapter);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // Stops the callback from touching views after the fragment's view has
                        // been destroyed.
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        if(loaddingDialog != null){
                            loaddingDialog.dismiss();
                        }
                        // The spinner is stopped on every reply, whichever path started the
                        // request.
                        swipe.setRefreshing(false);
                        movieAdapter.loadMoreComplete();
                        Gson gson=new Gson();
                        MovieBean movieBean=gson.fromJson(response,MovieBean.class);
                        if(movieBean.success){
                            MovieBean.Data data=movieBean.data;
                            if(data != null){
                                List<MovieBean.Data.Movie> list=data.list;
                                // Only a pull-to-refresh discards the old rows. This happens here,
                                // after success, so a failed refresh keeps what was already shown.
                                if(refresh){
                                    mList.clear();
                                }
                                mList.addAll(list);
                                movieAdapter.notifyDataSetChanged();
                                if(movieBean.data.isLastPage){
                                    // Called without an argument, unlike the true passed by the
                                    // other lists in this package.
                                    movieAdapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater,container,savedInstanceState);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
