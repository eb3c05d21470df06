/*
 * Shows a vertical, paged list of transaction records for one stock id, fetched by POST with page
 * and size parameters. The stock id comes from the fragment arguments in initData, or from
 * setRefreshFragment when the host switches stocks. A request runs each time the fragment becomes
 * visible, each time the adapter asks for more rows, and on setRefreshFragment. Every successful
 * page is appended to mList, which the adapter wraps, and the adapter is then told to redraw.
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
import com.garletix.wuyue.adapter.MingXiAdapter;
import com.garletix.wuyue.bean.MingXiBean;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MingXiFragment extends BaseFragment{
    private String stockId="";
    private MingXiAdapter mingXiAdapter;
    /**
     * The adapter is built on this same list instance, so addAll followed by notifyDataSetChanged
     * is how rows appear; replacing the field with a new list would leave the adapter showing the
     * old one.
     */
    private List<MingXiBean.Data.Bean> mList=new ArrayList<>();
    /**
     * A 1-based page number sent with every request. Load-more increments it before fetching, and
     * setRefreshFragment resets it to 1.
     */
    private int mPage=1;
    private int mSize=15;
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ming_xi;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setFocusableInTouchMode(false);
        mingXiAdapter=new MingXiAdapter(mList);
        recyclerview.setAdapter(mingXiAdapter);
        // The page number is raised before the request goes out, so from page 1 with mSize 15 the
        // next call sends page=2 and size=15.
        mingXiAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                getInfo();
            }
        },recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle=getArguments();
        if(bundle != null){
            // Bundle.getString returns null when the key is absent, so in that case stockId
            // becomes null instead of keeping its "" default.
            stockId=bundle.getString("stockId");
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only the change to visible triggers a fetch; becoming hidden does nothing.
        if(isVisible){
            getInfo();
        }
    }

    private void getInfo(){
        OkHttpUtils
                .post()
                .url("https://www.stockapp.example/app//api/getTransactionSuccessList")
                .addParams("stockId",stockId)
                .addParams("page",""+mPage)
                .addParams("size",""+mSize)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        // No swipe layout is bound in this fragment, so null is passed in its
                        // place.
                        setRefreshClose(null,mingXiAdapter);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // The reply can arrive after the view is destroyed and unbound. Returning
                        // here keeps the callback from touching adapter and views that no longer
                        // exist.
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        // Ends the current load-more state before parsing, so a later scroll to
                        // the bottom can ask for the next page.
                        mingXiAdapter.loadMoreComplete();
                        Gson gson=new Gson();
                        MingXiBean mingXiBean=gson.fromJson(response,MingXiBean.class);
                        if(mingXiBean.success){
                            MingXiBean.Data data=mingXiBean.data;
                            if(data != null){
                                List<MingXiBean.Data.Bean> list=data.list;
                                mList.addAll(list);
                                if(data.isLastPage){
                                    // Passing true asks the adapter to hide its end footer once
                                    // the server flags the last page.
                                    mingXiAdapter.loadMoreEnd(true);
                                }
                                mingXiAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater,container,savedInstanceState);
        // The Unbinder from this binding is kept so onDestroyView can release the bound views.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Used by the host to point the list at another stock. It needs initView to have run already,
     * because it calls into mingXiAdapter.
     */
    public void setRefreshFragment(String stockId) {
        this.stockId=stockId;
        mPage=1;
        // The list is cleared and the adapter notified before the request, so the old stock's rows
        // disappear at once instead of when the reply arrives.
        mList.clear();
        mingXiAdapter.notifyDataSetChanged();
        getInfo();
    }
}
