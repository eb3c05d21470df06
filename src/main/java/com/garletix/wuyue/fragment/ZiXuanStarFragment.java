/*
 * Shows the user's followed stocks in a paged list with pull-to-refresh and load-more, and tapping
 * a row opens StarStockActivity with that stock's id. getStock is the single fetch path: it posts
 * the access token, page and size, then appends each returned page to mList. At the start of every
 * request it clears the shared-preference flag "ziXuanStateIsChange", and on error it sets the
 * flag again. Whenever onResume finds the flag set, it reloads from page 1, so a failed load is
 * repeated on the next resume.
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
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ZiXuanStarFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private String mType = "2";
    private MovieAdapter movieAdapter;
    /**
     * Pages start at 1; load-more raises the page number, and both pull-to-refresh and the
     * onResume reload reset it to 1.
     */
    private int mPage = 1; //页码
    /**
     * Also used as the threshold for detecting the last page in getStock.
     */
    private int mSize = 10;//每一页的数量

    private List<MovieBean.Data.Movie> mList = new ArrayList<>();
    private LoaddingDialog loaddingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zixuan_star;
    }

    @Override
    protected void initView(View view) {
        initMovieView();
    }

    private void initMovieView() {

        // The dialog is shown only by the onResume reload, but both callbacks dismiss it.
        loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        movieAdapter = new MovieAdapter(mList);
        recyclerview.setAdapter(movieAdapter);
        movieAdapter.openLoadAnimation(null);
        swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before fetching because getStock always appends rather than
                // replaces.
                mPage = 1;
                mList.clear();
                movieAdapter.notifyDataSetChanged();
                getStock();
            }
        });

        movieAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request, so the response is appended as the
                // next page.
                mPage++;
                getStock();
            }
        }, recyclerview);

        movieAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //解析调转展示股票详情的页面.
                int stockId = mList.get(position).stock_id;
                Bundle bundle = new Bundle();

                // The int id is turned into a string because it is passed as a string extra.
                bundle.putString("stockId", "" + stockId);

                startActivity(StarStockActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first load uses page 1 with the empty list.
        getStock();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Defaults to false, so a missing key does not trigger a reload.
        boolean ziXuanStateIsChange = SharedpreUtils.getBoolean(getContext(), "ziXuanStateIsChange", false);
        if (ziXuanStateIsChange) {
            mList.clear();
            movieAdapter.notifyDataSetChanged();
            mPage = 1;
            loaddingDialog.show();
            getStock();
        }
    }


    private void getStock() {
        // The flag is cleared as soon as a request starts, so a successful load will not be
        // repeated on the next onResume.
        SharedpreUtils.putBoolean(getContext(), "ziXuanStateIsChange", false);
        OkHttpUtils.post().url("https://api.example/wuyue/api/getMyFollowStock")
                .addParams("access_token", getAccessToken())
                .addParams("page", "" + mPage)
                .addParams("size", "" + mSize)
                .build().
                execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        // Setting the flag again makes the next onResume clear the list and reload
                        // from page 1.
                        SharedpreUtils.putBoolean(getContext(), "ziXuanStateIsChange", true);
                        setRefreshClose(swipe, movieAdapter);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        // The refresh spinner and load-more state are ended before parsing, so
                        // they stop even when the response carries no usable data.
                        swipe.setRefreshing(false);
                        movieAdapter.loadMoreComplete();
                        MovieBean movieBean = new Gson().fromJson(response, MovieBean.class);
                        if (movieBean.success) {
                            // With success true but no data, nothing is appended and the list is
                            // only redrawn.
                            if (movieBean.data == null) {
                                movieAdapter.notifyDataSetChanged();
                            } else {
                                List<MovieBean.Data.Movie> movieList = movieBean.data.list;
                                mList.addAll(movieList);
                                movieAdapter.notifyDataSetChanged();
                                // A short page marks the end; with mSize 10, a page of 7 calls
                                // loadMoreEnd(true) and stops further load-more calls. A full page
                                // of 10 leaves load-more on, and an empty next page then ends it.
                                if (movieList.size() < mSize) {
                                    movieAdapter.loadMoreEnd(true);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is stored so onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the getView() check in onMyResponse keeps late responses away from the
        // released views.
        unbinder.unbind();
    }
}
