/*
 * Draws a volume bar chart for one stock with MPAndroidChart. initView configures the BarChart.
 * initData posts the stockId argument to the report endpoint. DataParse turns the response into
 * bar entries, which become a single blue data set on the chart.
 */
package com.garletix.wuyue.fragment;

import android.os.Bundle;
import android.view.View;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TimeChartVolumeBean;
import com.garletix.wuyue.klinebean.DataParse;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.view.MyStringCallback;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 成交量柱状图
 */
public class VolumeStickFragment extends BaseFragment {
    private BarChart barChart;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_volume_stick;
    }

    @Override
    protected void initView(View view) {
        barChart = (BarChart) view.findViewById(R.id.bar_chart_volume);
        // The description and legend are hidden and vertical zoom is turned off, so scaling only
        // affects the horizontal axis.
        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setScaleYEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The fragment must be created with arguments that hold a "stockId" string. The error
        // callback is empty, so after a failure the chart stays empty.
        OkHttpUtils.post()
                .url("https://www.quotehub.example/app/api/getStockReport")
                .addParams("stockId", getArguments().getString("stockId"))
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // Drawing is skipped if the view was destroyed before the response
                        // arrived.
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        TimeChartVolumeBean bean = JsonUtils.getObject(response, TimeChartVolumeBean.class);
                        if (bean.success && bean.data != null) {
                            // The three DataParse calls run in this order: parse the raw info,
                            // build from the parsed K-line list, then read the bar entries.
                            DataParse dataParse = new DataParse();
                            dataParse.parseKLine2(bean.data.info);
                            dataParse.initLineDatas(dataParse.getKLineDatas());
                            BarDataSet barDataSet = new BarDataSet(dataParse.getBarEntries(), "成交量");
                            barDataSet.setColor(getResources().getColor(R.color.qian_blue));
                            // Per-bar value labels are turned off, and invalidate redraws the
                            // chart with the new data.
                            barDataSet.setDrawValues(false);
                            barChart.setData(new BarData(barDataSet));
                            barChart.invalidate();
                        }
                    }
                });
    }
}
