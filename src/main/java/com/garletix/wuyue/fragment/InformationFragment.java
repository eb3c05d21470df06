/*
 * Lists news articles for one star, named by the "starId" fragment argument, at 15 rows per page,
 * and opens a detail screen when an article is tapped. initView reads the argument and only then
 * sets up the layout, the adapter, load-more and item clicks. getInfomationList posts starId, page
 * and size, then appends the returned rows to mList, which the adapter displays. Load-more ends on
 * the server's isLastPage flag or on any network error. There is no pull-to-refresh: initData
 * shows the dialog and loads page 1, and scrolling down loads the rest.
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
import com.garletix.wuyue.activity.InfomationDetailsActivity;
import com.garletix.wuyue.adapter.InfomationAdapter;
import com.garletix.wuyue.bean.InfomationListBean;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 资讯
 */
public class InformationFragment extends BaseFragment {
    private LoaddingDialog loaddingDialog;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The adapter shows this list, and the click handler indexes into it by position, so the two
     * must stay in step.
     */
    private List<InfomationListBean.Data.Infomation> mList = new ArrayList<>();

    private InfomationAdapter infomationAdapter;
    private int mPage = 1;
    private int mSize = 15;
    Unbinder unbinder;
    /**
     * Read once from the arguments. It is sent with every list request and passed on to the detail
     * screen.
     */
    private String starId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);
        Bundle arguments = getArguments();

        // All list setup depends on the arguments being present. With none, starId stays null and
        // no adapter or listeners are attached.
        if (null != arguments) {
            starId = arguments.getString("starId");
            //设置布局管理器
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview.setLayoutManager(manager);
            // With nested scrolling off, the RecyclerView takes no part in a scrolling parent's
            // nested scroll.
            recyclerview.setNestedScrollingEnabled(false);
            //设置适配器
            infomationAdapter = new InfomationAdapter(mList);
            recyclerview.setAdapter(infomationAdapter);
            infomationAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            //上拉加载
            infomationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page number advances before the request, so for example page 2 is
                    // fetched after page 1.
                    mPage++;
                    getInfomationList();
                }
            }, recyclerview);

            infomationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked position is used directly as an index into mList.
                    InfomationListBean.Data.Infomation infomationBean = mList.get(position);
                    Bundle b = new Bundle();
                    b.putString("starId", starId);
                    // Concatenating with an empty string turns the numeric id into the string the
                    // detail screen reads.
                    b.putString("articleId", infomationBean.id + "");
                    startActivity(InfomationDetailsActivity.class, b);
                }
            });
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loaddingDialog.show();
        getInfomationList();
    }

    private void getInfomationList() {
        OkHttpUtils.post().url("https://www.shop-app.example/app/api/getInformationListByStarId")
                .addParams("starId", starId)
                .addParams("page", "" + mPage)
                .addParams("size", "" + mSize)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (null != loaddingDialog) {
                            loaddingDialog.dismiss();
                        }
                        // On failure, load-more is switched off, so reaching the bottom no longer
                        // requests pages. mPage has already advanced at this point.
                        infomationAdapter.loadMoreEnd(true);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (null != loaddingDialog) {
                            loaddingDialog.dismiss();
                        }
                        // After the view is destroyed the bound widgets are released, so the
                        // method returns before using them.
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        // The load-more footer is reset before parsing, so a later scroll can
                        // request the next page.
                        infomationAdapter.loadMoreComplete();
                        InfomationListBean infomationListBean = new Gson().fromJson(response, InfomationListBean.class);
                        if (infomationListBean.success) {
                            InfomationListBean.Data data = infomationListBean.data;
                            if (null != data) {
                                List<InfomationListBean.Data.Infomation> list = data.list;
                                // Each page is appended below the rows already loaded, and nothing
                                // clears mList in this class.
                                mList.addAll(list);
                                infomationAdapter.notifyDataSetChanged();
                                // The last page comes from the server's flag, not from the row
                                // count, so a short page alone does not end load-more.
                                if (infomationListBean.data.isLastPage) {
                                    infomationAdapter.loadMoreEnd(true);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder from this bind so that onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
