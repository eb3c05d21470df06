/*
 * Shows the user's bound bank cards in a list fetched from the checkBankCard endpoint, and lets
 * the user unbind a card or open BindBankCardActivity to add one. onCreate creates the loading
 * dialog and then runs initView, which wires the adapter over mList. initData then shows the
 * dialog and sends the first fetch, and each network callback dismisses that dialog. Fetches and
 * deletions change mList and then notify the adapter. When BindBankCardActivity finishes with
 * result code 102, the list is fetched again.
 */
package com.garletix.wuyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.MyBankCardListAdapter;
import com.garletix.wuyue.bean.BankCardListBean;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.BaseDialogView;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BankCardActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_card)
    LinearLayout llNoCard;

    @BindView(R.id.bt_bind_card)
    Button btBindCard;
    /**
     * Created in onCreate before any request is sent; the callbacks null-check it before
     * dismissing.
     */
    private LoaddingDialog loaddingDialog;
    private MyBankCardListAdapter myBankCardListAdapter;
    /**
     * Backing list handed to the adapter; deleteItem uses an adapter position as an index here, so
     * mList order must match the rows shown.
     */
    List<BankCardListBean.Data.UsersInfoList> mList = new ArrayList<>();
    private int mPage = 1; //默认为第一页
    /**
     * Sent as the page size with each fetch and also used as the last-page threshold: a reply
     * shorter than this ends load-more.
     */
    private int mSize = 15;//每页条目默认为15

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.BaseSetContentView(R.layout.activity_bank_card);
        // Views must be bound before initView touches recyclerview or creates the adapter.
        ButterKnife.bind(this);
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        initView();
        // initView must run first, because the fetch callback calls loadMoreComplete and
        // notifyDataSetChanged on myBankCardListAdapter.
        initData();

    }

    private void initData() {
        loaddingDialog.show();
        getBankCardList();
    }

    private void getBankCardList() {
        OkHttpUtils
                .post()
                .url("https://api.card-service.example/app/api/checkBankCard")
                .addParams("access_token", getAccessToken())
                .addParams("page", "" + mPage)
                .addParams("size", "" + mSize)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        // Ends the adapter's loading state before the reply is parsed, so it is
                        // cleared even when the server reports failure.
                        myBankCardListAdapter.loadMoreComplete();
                        BankCardListBean bankCardListBean = new Gson().fromJson(response, BankCardListBean.class);
                        // On a failed reply the list, the empty-state views and the load-more
                        // state are left as they were.
                        if (bankCardListBean.success) {
                            List<BankCardListBean.Data.UsersInfoList> usersInfoList = bankCardListBean.data.UsersInfoList;
                            // Clearing before adding makes each fetch replace the list rather than
                            // append to it, so a reload after binding a card shows no duplicates.
                            mList.clear();
                            mList.addAll(usersInfoList);
                            // A non-empty list hides the empty-state views and shows the add text
                            // in the title bar; an empty list does the reverse.
                            if (mList.size() > 0) {
                                setVisible(View.GONE);
                            } else {
                                setVisible(View.VISIBLE);
                            }
                            myBankCardListAdapter.notifyDataSetChanged();
                            // For example, 7 cards with mSize 15 gives 7 < 15, so load-more is
                            // ended; exactly 15 cards leave it open.
                            if (usersInfoList.size() < mSize) {
                                myBankCardListAdapter.loadMoreEnd(true); //隐藏加载更多
                            }
                        }

                    }
                });
    }

    private void initView() {
        setTitleName("银行卡");
        // The right title text acts as the add button; setVisible later decides whether it is
        // shown.
        getRightTv().setTextColor(getResources().getColor(R.color.qian_blue));
        getRightTv().setText("+ 添加");
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(BindBankCardActivity.class);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        myBankCardListAdapter = new MyBankCardListAdapter(mList);
        recyclerview.setAdapter(myBankCardListAdapter);
        //加载条目动画
        myBankCardListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        myBankCardListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerview);
        myBankCardListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A new confirmation dialog is made per click and passed into deleteItem, so that
                // request's callbacks can close it.
                final BaseDialogView baseDialogView = new BaseDialogView(BankCardActivity.this);
                baseDialogView.setMessage("您确定要解除该银行卡吗?");
                baseDialogView.setYesOnclickListener("确定", new BaseDialogView.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        deleteItem(position, baseDialogView);
                    }
                });
                baseDialogView.setNoOnclickListener("取消", new BaseDialogView.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        baseDialogView.dismiss();

                    }
                });
                baseDialogView.show();

            }
        });


    }

    /**
     * Sends the card's server id to unbindBankCard; position only looks up that id and, on
     * success, removes the same row locally. The confirmation dialog stays open until the request
     * returns, whether it succeeds or fails.
     */
    private void deleteItem(final int position, final BaseDialogView baseDialogView) {
        loaddingDialog.show();
        int id = mList.get(position).id;
        OkHttpUtils
                .post()
                .url("https://api.card-service.example/app/api/unbindBankCard")
                .addParams("access_token", getAccessToken())
                .addParams("id", "" + id)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        baseDialogView.dismiss();
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        baseDialogView.dismiss();
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                        // Only a successful reply removes the row, so a failed unbind keeps the
                        // card listed; the server message is toasted in both cases.
                        if (baseBean.success) {
                            mList.remove(position);
                            myBankCardListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Applies the given value to the empty-state views and the opposite to the title-bar add text:
     * GONE shows the add text, VISIBLE hides it, so only one add control is visible at a time.
     */
    public void setVisible(int isVisible) {
        btBindCard.setVisibility(isVisible);
        llNoCard.setVisibility(isVisible);
        if (View.GONE == isVisible) {
            getRightTv().setVisibility(View.VISIBLE);
        } else {
            getRightTv().setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.bt_bind_card)
    public void onViewClicked() {
        startActivityForResult(BindBankCardActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the result code BindBankCardActivity sets after a successful bind; any other
        // result, including backing out, leaves the list unchanged.
        if (resultCode == 102) {
            //表示绑定银行卡成功,regetdata
            loaddingDialog.show();
            getBankCardList();
        }
    }
}
