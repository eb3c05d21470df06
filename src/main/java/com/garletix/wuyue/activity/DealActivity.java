/*
 * Shows a paged list of completed transaction orders, either today's or historical depending on
 * the "isToday" flag in the launching intent's bundle. onCreate binds views, then initView builds
 * the two date pickers and the list, and initData runs the first fetch. getDealInfo posts the
 * current start and end dates, the page and the size, and appends each returned page to mList,
 * which the adapter shares. Picking a date resets paging and refetches, while the adapter's
 * load-more callback advances the page.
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
import com.garletix.wuyue.adapter.DealAdapter;
import com.garletix.wuyue.bean.DealBean;
import com.garletix.wuyue.utils.DateUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class DealActivity extends BaseActivity {

    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_yesterday_time)
    LinearLayout llYesterdayTime;

    /**
     * Picker that fills tvEndTime; stays null until initTimeSelect runs, which only happens when
     * the bundle is present.
     */
    private TimePickerView endTime;
    private TimePickerView startTime;
    /**
     * Chooses the screen title, whether the date row is shown, and the request's "type" value ("1"
     * today, "2" history).
     */
    private boolean isToday;
    private DealAdapter dealAdapter;
    /**
     * mPage is 1-based and grows by one per load-more request; mSize is sent unchanged as the page
     * size.
     */
    private int mPage = 1, mSize = 15;
    /**
     * The same list instance is handed to DealAdapter, so adding to or clearing it changes what
     * the adapter shows once notified.
     */
    private List<DealBean.Data.Deal> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_deal);
        ButterKnife.bind(this);

        // initView must run before initData, because getDealInfo's callbacks use dealAdapter,
        // which is created in initRecyclerview.
        initView();

        initData();
    }

    private void initView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            isToday = bundle.getBoolean("isToday");
            // The date row is hidden for today's deals, but its texts are still sent as startTime
            // and endTime by getDealInfo.
            if (isToday) {
                setTitleName("今日成交");
                llYesterdayTime.setVisibility(View.GONE);
            } else {
                setTitleName("历史成交");
                llYesterdayTime.setVisibility(View.VISIBLE);
            }

            initTimeSelect();

            initRecyclerview();
        }
    }

    private void initTimeSelect() {
        startTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvStartTime.setText(DateUtils.getDate("yyyy-MM-dd", date));

                // A new start date restarts from page 1 and empties the shared list before
                // refetching, so results for different ranges are never mixed.
                mPage = 1;
                mList.clear();
                dealAdapter.setNewData(mList);
                getDealInfo();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        // Only styles the dialog; the picker is displayed later by onViewClicked.
        showTimeDialog(startTime);
        endTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvEndTime.setText(DateUtils.getDate("yyyy-MM-dd", date));

                mPage = 1;
                mList.clear();
                dealAdapter.setNewData(mList);
                getDealInfo();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        showTimeDialog(endTime);
    }

    /**
     * Anchors the picker's container full-width at the bottom of its dialog and gives the window a
     * slide animation, when the picker was built as a dialog.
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
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private void initRecyclerview() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        dealAdapter = new DealAdapter(mList);
        recyclerview.setAdapter(dealAdapter);

        dealAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Each scroll to the end bumps the page before fetching, so after two load-more requests
        // mPage is 3.
        dealAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ++mPage;
                getDealInfo();
            }
        }, recyclerview);
    }

    private void initData() {
        getDealInfo();
    }

    private void getDealInfo() {
        // The dates are sent exactly as the text views show them, in yyyy-MM-dd form once a date
        // has been picked.
        OkHttpUtils.post().url("https://www.mobile-portal.example/portal//api/getMyTransactionOrderSuccessList").addParams("access_token", getAccessToken())
                .addParams("startTime", tvStartTime.getText().toString()).addParams("endTime", tvEndTime.getText().toString())
                .addParams("page", String.valueOf(mPage)).addParams("size", String.valueOf(mSize))
                .addParams("type", isToday ? "1" : "2").build().execute(new MyStringCallback() {

            @Override
            public void onMyonError(Call call, Exception e, int id) {
                setRefreshClose(null, dealAdapter);
            }

            @Override
            public void onMyResponse(String response, int id) {
                // Ends the adapter's loading state before parsing, so the footer is released even
                // when the response has no data.
                dealAdapter.loadMoreComplete();
                DealBean dealBean = new Gson().fromJson(response, DealBean.class);
                if (dealBean.success) {
                    DealBean.Data data = dealBean.data;
                    if (data == null) {
                        dealAdapter.notifyDataSetChanged();
                    } else {
                        List<DealBean.Data.Deal> list = data.list;
                        // Appends rather than replaces, so pages accumulate; a date change is what
                        // clears them.
                        mList.addAll(list);

                        dealAdapter.notifyDataSetChanged();

                        // On the last page, loadMoreEnd(true) stops further load-more callbacks
                        // and hides the end footer.
                        if (data.isLastPage) {
                            dealAdapter.loadMoreEnd(true);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_start, R.id.tv_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // The pickers are created in initView only when the intent carries the bundle;
                // otherwise a loading toast is shown instead.
                if (startTime != null) {
                    startTime.show();
                } else {
                    ToastUtils.showToast(getApplicationContext(), "加载中...");
                }
                break;
            case R.id.tv_end:
                if (endTime != null) {
                    endTime.show();
                } else {
                    ToastUtils.showToast(getApplicationContext(), "加载中...");
                }
                break;
        }
    }
}
