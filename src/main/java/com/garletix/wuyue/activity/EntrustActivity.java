/*
 * Lists the user's stock orders, either today's or the history, chosen by the boolean "isToday" in
 * the intent bundle. That flag sets mType to "1" or "2" and decides whether the date-range row is
 * shown. Two date pickers fill the start and end text views, and picking a date resets paging and
 * reloads. getEntrustList posts the type, the dates read straight from those text views, the page
 * and the size, then appends each returned page to mList, which the adapter shares. Scrolling to
 * the end raises mPage and fetches the next page until the server reports the last page.
 */
package com.garletix.wuyue.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.CancelOrderAdapter;
import com.garletix.wuyue.bean.CancelOrderBean;
import com.garletix.wuyue.utils.DateUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class EntrustActivity extends BaseActivity {

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private TimePickerView endTime;
    private TimePickerView startTime;
    private boolean isToday; //判断是今日委托还是历史委托
    /**
     * Order type sent to the server: "1" for today's orders, "2" for history.
     */
    private String mType;
    /**
     * Page number starting at 1; raised by load-more and set back to 1 whenever a date is picked.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request.
     */
    private int mSize = 15;
    /**
     * The same list object is handed to the adapter, so clearing or adding here changes what it
     * shows once it is notified.
     */
    private List<CancelOrderBean.Data.Order> mList = new ArrayList<>();
    private CancelOrderAdapter cancelOrderAdapter;
    @BindView(R.id.ll_yesterday_time)
    LinearLayout llYesterdayTime;
    private LoaddingDialog loaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_entrust);
        ButterKnife.bind(this);
        loaddingDialog = new LoaddingDialog(this,R.style.transparentDialog);
        initView();
        initData();
    }

    private void initView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle neither the pickers nor the adapter are built; taps on the date
        // fields then hit the null-picker branch in onViewClicked.
        if (bundle != null) {
            isToday = bundle.getBoolean("isToday");
            if (isToday) {
                mType = "1";
                llYesterdayTime.setVisibility(View.GONE);
                setTitleName("今日委托");
            } else {
                mType = "2";
                llYesterdayTime.setVisibility(View.VISIBLE);
                setTitleName("历史委托");
            }
            // The pickers' callbacks use cancelOrderAdapter, but they only fire on a user pick,
            // which comes after initRecycleView below has set it.
            initTimeSelect();
            initRecycleView();
        }
    }

    private void initTimeSelect() {
        // On a pick the date is shown as yyyy-MM-dd, then the list is emptied and the page reset
        // before refetching, so the new range starts from a blank list at page 1.
        startTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvStartTime.setText(DateUtils.getDate("yyyy-MM-dd", date));
                mPage = 1;
                mList.clear();
                cancelOrderAdapter.setNewData(mList);
                getEntrustList();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)//是否显示为对话框样式
                .build();
        //设置dialog大小
        showTimeDialog(startTime);

        // Mirrors the start picker but writes to tvEndTime; the same reset-and-reload sequence
        // follows.
        endTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvEndTime.setText(DateUtils.getDate("yyyy-MM-dd", date));
                mPage = 1;
                mList.clear();
                cancelOrderAdapter.setNewData(mList);
                getEntrustList();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)//是否显示为对话框样式
                .build();
        //设置dialog大小
        showTimeDialog(endTime);
    }

    /**
     * Restyles a picker built in dialog mode: its container spans the full width with zero side
     * margins, and the dialog window sits at the bottom with a slide animation. If the picker has
     * no dialog, nothing is changed.
     */
    private void showTimeDialog(TimePickerView pvTime) {
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // The window can be null, so animation and gravity are set only when it exists.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        cancelOrderAdapter = new CancelOrderAdapter(mList);
        recyclerview.setAdapter(cancelOrderAdapter);
        cancelOrderAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The listener is bound to recyclerview, so it fires when the user scrolls to the end of
        // the list.
        cancelOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page; the reply is appended to mList, not put in its place.
                mPage++;
                getEntrustList();
            }
        }, recyclerview);
    }

    private void initData() {

        // Only this first load shows the blocking dialog; reloads from date picks and load-more
        // run without it.
        loaddingDialog.show();
        getEntrustList();
    }

    private void getEntrustList() {
        // The startTime and endTime parameters are whatever text the two views hold at call time,
        // so the dates sent always match what is displayed.
        OkHttpUtils.post().url("https://www.stock-app.example/wuyue/api/getMyStockOrder")
                .addParams("access_token", getAccessToken())
                .addParams("type", mType)
                .addParams("startTime", tvStartTime.getText().toString())
                .addParams("endTime", tvEndTime.getText().toString())
                .addParams("page", String.valueOf(mPage))
                .addParams("size", String.valueOf(mSize))
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if(loaddingDialog!=null){
                            loaddingDialog.dismiss();
                        }
                        // On failure the dialog is closed and setRefreshClose is called with no
                        // refresh layout and this adapter; mList is not touched.
                        setRefreshClose(null,cancelOrderAdapter);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if(loaddingDialog!=null){
                            loaddingDialog.dismiss();
                        }
                        // Ends the load-more state before parsing, so it stops whether or not any
                        // data arrives.
                        cancelOrderAdapter.loadMoreComplete();
                        CancelOrderBean cancelOrderBean = new Gson().fromJson(response, CancelOrderBean.class);
                        // An unsuccessful reply leaves the list as it is.
                        if (cancelOrderBean.success) {
                            CancelOrderBean.Data data = cancelOrderBean.data;
                            if (data == null) {
                                cancelOrderAdapter.notifyDataSetChanged();
                            } else {
                                List<CancelOrderBean.Data.Order> list = data.list;
                                // Appends the page: with a size of 15, page 2's 15 orders after
                                // page 1's 15 give 30 rows.
                                mList.addAll(list);
                                cancelOrderAdapter.notifyDataSetChanged();
                                // Once the server marks the last page, loadMoreEnd stops further
                                // load-more requests.
                                if (data.isLastPage) {
                                    cancelOrderAdapter.loadMoreEnd(true);
                                }
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.tv_end, R.id.tv_start})
    public void onViewClicked(View view) {
        // Both date fields open their own picker; if the picker was never built, a loading toast
        // is shown instead.
        switch (view.getId()) {
            case R.id.tv_end:
                if (endTime != null) {
                    endTime.show();
                } else {
                    ToastUtils.showToast(getApplicationContext(), "加载中...");
                }
                break;
            case R.id.tv_start:
                if (startTime != null) {
                    startTime.show();
                } else {
                    ToastUtils.showToast(getApplicationContext(), "加载中...");
                }
                break;
        }
    }
}
