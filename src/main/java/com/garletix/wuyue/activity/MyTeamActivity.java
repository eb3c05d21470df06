/*
 * Displays the account's team members in a vertical list with a member count above it. onCreate
 * binds the views, creates the loading dialog and the adapter, then shows the dialog and issues
 * one GET for page mPage of size mSize with the access token. The response callback dismisses the
 * dialog, appends returned members to mList, which the adapter wraps, and tells the adapter
 * whether more pages may follow.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.DeamListAdapter;
import com.garletix.wuyue.bean.MyTeamBean;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Shared with the adapter by reference; rows are only ever appended here.
     */
    List<MyTeamBean.Data.UsersTeams> mList = new ArrayList<>();

    private int mPage = 1;
    private LoaddingDialog loaddingDialog;
    /**
     * Page size sent to the server, and also the threshold for deciding that the list has ended.
     */
    private int mSize = 15;
    private DeamListAdapter deamListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_my_deam);
        ButterKnife.bind(this);
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);

        // initView must run before initData because the response handler uses deamListAdapter,
        // which initView creates.
        initView();
        initData();
    }

    private void initData() {
        loaddingDialog.show();
        getMyTeamInfo();
    }

    private void getMyTeamInfo() {
        OkHttpUtils.get()
                .url("https://www.app-server.example/app/api/myTeam")
                .addParams("access_token",getAccessToken() )
                .addParams("page", mPage + "")
                .addParams("size", mSize + "")
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {

                        // The dialog is dismissed on both the success and the error path so it
                        // does not stay on screen after a reply.
                        if(loaddingDialog!=null){
                            loaddingDialog.dismiss();
                        }

                        MyTeamBean myTeamBean = new Gson().fromJson(response, MyTeamBean.class);
                        // An unsuccessful reply closes load-more without touching the list or the
                        // count.
                        if(!myTeamBean.success){
                            deamListAdapter.loadMoreEnd();
                        }else {
                            List<MyTeamBean.Data.UsersTeams> usersTeams = myTeamBean.data.usersTeams;
                            // An empty member list leaves the count, the list and the load-more
                            // state unchanged.
                            if (usersTeams.size() != 0) {
                                // The count shown comes from data.size, not from the number of
                                // rows loaded so far.
                                tvPersonNum.setText("" + myTeamBean.data.size);
                                mList.addAll(usersTeams);
                                deamListAdapter.notifyDataSetChanged();
                                // A page shorter than mSize, such as 12 of 15 rows, is treated as
                                // the last one; a full page keeps loading more open.
                                if (usersTeams.size() < mSize) {
                                    deamListAdapter.loadMoreEnd();
                                } else {
                                    deamListAdapter.loadMoreComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if(loaddingDialog!=null){
                            loaddingDialog.dismiss();
                        }
                    }


                });
    }

    private void initView() {

        setTitleName("我的团队");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        deamListAdapter = new DeamListAdapter(mList);
        recyclerview.setAdapter(deamListAdapter);
        deamListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        deamListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerview);

        deamListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }
}
