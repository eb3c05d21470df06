/*
 * Shows the price records of one stock as a line chart above a volume bar chart, with a two-tab
 * pager of child fragments underneath. initView builds the tabs, styles both charts and links
 * their highlights. initData reads stockId from the arguments and posts a request for the records.
 * On success, getChartPriceInfo fills the shared lists entries, xVals and barEntry by record
 * index. Because of this, x value i in both charts and label i on the time axis refer to the same
 * record. It also fixes the axis ranges from the response and attaches the marker views. Selecting
 * a point in either chart highlights the same x in the other.
 */
package com.garletix.wuyue.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ChartPriceBean;
import com.garletix.wuyue.klinechart.MyBottomMarkerView;
import com.garletix.wuyue.klinechart.MyLeftMarkerView;
import com.garletix.wuyue.klinechart.MyLineChart;
import com.garletix.wuyue.klinechart.MyRightMarkerView;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TimeStockFragment extends BaseFragment {


    @BindView(R.id.m_chart_price)
    MyLineChart lineChart;
    @BindView(R.id.m_chart_volume)
    BarChart barChart;
    @BindView(R.id.main_rl_right)
    LinearLayout mainLlRight;
    @BindView(R.id.tl_tab_time)
    TabLayout tlTab;
    @BindView(R.id.vp_pager_time)
    ViewPager vpPager;
    Unbinder unbinder;

    /**
     * Indexed by pager position in getPageTitle, so its order has to match baseFragments: the
     * first title goes with the first fragment, the second with the second.
     */
    private String[] Titles = new String[]{"五档", "明细"};
    private ArrayList<BaseFragment> baseFragments = new ArrayList<>();
    /**
     * Read in initData. It is sent in the price request and copied into each child fragment's
     * arguments in getItem.
     */
    private String stockId;
    private LineDataSet dataSet;
    /**
     * Kept as a field because getChartPriceInfo loops over it and the three marker views are built
     * from this same list.
     */
    private List<ChartPriceBean.Data.Info> info;
    /**
     * Entry i holds the update_date of record i; the x-axis formatter reads labels from here.
     */
    private ArrayList<String> xVals = new ArrayList<String>();
    private List<Entry> entries = new ArrayList<>();
    /**
     * Bar i carries total_num of record i, at the same x as price entry i.
     */
    ArrayList<BarEntry> barEntry = new ArrayList<BarEntry>();//量数据
    /**
     * Both axes are captured in initChart, and getChartPriceInfo later sets their limits, so
     * initChart has to run before a response arrives.
     */
    private YAxis yAxisLeft;
    private YAxis yAxisRight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_stock;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // initChart runs before setChartListener so both charts are fully styled before their
        // selection listeners are attached.
        initTablayout();
        initChart();
        setChartListener();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments no request is sent and both charts stay empty.
        if (arguments != null) {
            stockId = arguments.getString("stockId");
            getChartPriceInfoList();
        }
    }

    private void getChartPriceInfoList() {
        OkHttpUtils
                .post()
                .url("https://app-server.example/app/api/timeSharingStockOrder")
                .addParams("stockId", stockId)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // If the view is gone, the charts are not touched.
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        Log.e("股票图", response);
                        ChartPriceBean chartPriceBean = new Gson()
                                .fromJson(response, ChartPriceBean.class);
                        if (chartPriceBean.success) {
                            ChartPriceBean.Data data = chartPriceBean.data;
                            if (data != null) {
                                // Stored before the call below, since getChartPriceInfo iterates
                                // info.
                                info = data.info;
                                getChartPriceInfo(data);
                            }
                        }
                    }
                });
    }

    private void getChartPriceInfo(ChartPriceBean.Data data) {
        // For three records, prices go to x 0, 1 and 2, xVals gets their three update_date strings
        // at indexes 0 to 2, and bars go to the same three x values.
        for (int i = 0; i < info.size(); i++) {
            entries.add(new com.github.mikephil.charting.data.Entry(i, info.get(i).price.floatValue()));
            xVals.add(i, info.get(i).update_date);
            barEntry.add(new BarEntry(i, info.get(i).total_num));
        }
        // A dashed horizontal line at closing_price on the price axis (10-pixel dashes, 10-pixel
        // gaps, phase 0).
        LimitLine ll = new LimitLine(data.closing_price.floatValue());
        ll.setLineColor(getResources().getColor(R.color.minute_zhoutv));
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLineWidth(1f);
        yAxisLeft.addLimitLine(ll);

        // The price axis is pinned to the range from down to up sent by the server, not fitted to
        // the data.
        yAxisLeft.setAxisMaximum(data.up.floatValue());
        yAxisLeft.setAxisMinimum(data.down.floatValue());
        // The right axis runs from -floating_down to floating_up and is shown through the "#0.00%"
        // formatter, which multiplies by 100. For example, floating_up 0.1 gives a top label of
        // 10.00%.
        yAxisRight.setAxisMaximum(data.floating_up.floatValue());
        yAxisRight.setAxisMinimum(-data.floating_down.floatValue());

        dataSet = new LineDataSet(entries, "分时图");
        dataSet.setHighLightColor(getResources().getColor(R.color.minute_zhoutv));
        dataSet.setDrawCircles(false);
        dataSet.setColor(getResources().getColor(R.color.qian_blue));
        // The line is bound to the left axis, so prices are drawn against the down/up range set
        // above.
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                DecimalFormat mFormat = new DecimalFormat("#0.00");
                return "";
            }
        });

        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
        MyLeftMarkerView myLeftMarkerView = new MyLeftMarkerView(getContext(), R.layout.marker_view, info);
        MyRightMarkerView myRightMarkerView = new MyRightMarkerView(getContext(), R.layout.marker_view, info);
        MyBottomMarkerView myBottomMarkerView = new MyBottomMarkerView(getContext(), R.layout.marker_view, info);
        // All three marker views read from the same info list whose index matches the chart's x.
        lineChart.setMyMarkerView(myLeftMarkerView, myRightMarkerView, myBottomMarkerView);

        BarDataSet barDataSet = new BarDataSet(barEntry, "");//量的数据
        barDataSet.setColors(new int[]{Color.RED});
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);

        barData.setValueTextSize(10f);
        barData.setBarWidth(3f);
        barChart.setData(barData);
        // Redraws both charts with the new data.
        lineChart.invalidate();
        barChart.invalidate();
    }

    private void initChart() {
        // Zoom is off, while highlighting by tap and drag stays on so the linked selection can be
        // used.
        lineChart.setScaleEnabled(false);//禁止放大
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.getDescription().setEnabled(false);//没有描述内容
        lineChart.setGridBackgroundColor(Color.WHITE);
        Legend legend = lineChart.getLegend();//得到整个折线图的标签 false为不显示标签
        legend.setEnabled(false);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setHighlightPerTapEnabled(true);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisLineWidth(1);

        xAxis.setGranularity(1f); //设置x轴坐标之间的最小间隔
        xAxis.setAxisLineColor(getResources().getColor(R.color.minute_zhoutv));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置x轴显示位置
        // A forced count of 2 puts labels only at the axis minimum and maximum, showing the first
        // and last times.
        xAxis.setLabelCount(2, true);// 前包后包
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Clamps the axis value into xVals and truncates it. With 240 labels, value 240.0
                // maps to index 239 and 12.7 maps to index 12.
                if (value < 0) value = 0;
                int va = 0;
                if (value >= xVals.size()) {
                    va = xVals.size() - 1;
                } else {
                    va = (int) value;
                }
                return xVals.get(va);
            }
        });

        yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setSpaceTop(5);
        yAxisLeft.setSpaceBottom(5);
        yAxisLeft.setYOffset(-3f);
        // A forced count of 3 labels the minimum, the middle and the maximum of the down/up range.
        yAxisLeft.setLabelCount(3, true); //设置y轴上显示3个值
        yAxisLeft.setDrawLabels(true);//数据显示
        yAxisLeft.setDrawGridLines(false);//去掉上下的两条线
        yAxisLeft.setDrawAxisLine(true);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisLeft.setGranularity(1f); //设置y轴坐标之间的最小间隔
        yAxisLeft.setGranularityEnabled(false);
        yAxisLeft.setTextSize(6f);
        yAxisLeft.setAxisLineColor(Color.BLACK);
        yAxisLeft.setAxisLineWidth(1f);


        yAxisRight = lineChart.getAxisRight();
        yAxisRight.setYOffset(-3f);
        yAxisRight.setLabelCount(2, true); //设置y轴上显示2个值
        yAxisRight.setDrawLabels(true);//数据显示
        yAxisRight.setDrawGridLines(false);//去掉上下的两条线
        yAxisRight.setTextSize(6f);
        yAxisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisRight.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Formats right-axis values as percentages with two decimals, so -0.05 becomes
                // -5.00%.
                DecimalFormat mFormat = new DecimalFormat("#0.00%");
                return mFormat.format(value);
            }
        });
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawAxisLine(false);

        xAxis.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        yAxisLeft.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        yAxisRight.setTextColor(getResources().getColor(R.color.minute_zhoutv));


        //柱状水平
        barChart.setHighlightPerDragEnabled(true);
        barChart.setHighlightPerTapEnabled(true);
        barChart.setScaleEnabled(false);//禁止缩放
        barChart.setDrawBorders(true);
        barChart.setBorderColor(getResources().getColor(R.color.gray_word));
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);//控制x轴和y轴能否同时缩放。默认是否
        barChart.setDrawGridBackground(false);//是否显示表格颜色
        XAxis xAxisBar = barChart.getXAxis();
        xAxisBar.setAxisLineColor(Color.BLACK);
        xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Time labels are hidden under the volume chart, but its vertical grid lines are drawn.
        xAxisBar.setLabelCount(1, true);//前包后包
        xAxisBar.setDrawLabels(false);//底部时间数据
        xAxisBar.setDrawGridLines(true);//显示竖线
        xAxisBar.setDrawAxisLine(false);//去掉轴线
        xAxisBar.setGridColor(getResources().getColor(R.color.minute_grayLine));

        xAxisBar.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });


        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setSpaceTop(3f);
        leftAxis.setLabelCount(2, true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisLineColor(Color.BLACK);
        leftAxis.setGranularity(0.1f);//格式的图形分离距离
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);//左边测的图形样子

        // This later call is the one in effect, leaving 10 percent headroom above the tallest bar.
        leftAxis.setSpaceTop(10f);
        leftAxis.setDrawGridLines(false);//去掉横线
        leftAxis.setDrawAxisLine(true);
        // Volume bars grow up from zero.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);//去掉横线
        rightAxis.setDrawAxisLine(false);

        Legend l = barChart.getLegend();
        l.setEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initTablayout() {
        baseFragments.add(new WuDangFragment());
        baseFragments.add(new MingXiFragment());
        // The titles come from Titles and the page count from baseFragments.
        vpPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return Titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Each time the pager asks for a page, the fragment gets a fresh Bundle holding
                // the current stockId.
                BaseFragment baseFragment = baseFragments.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("stockId", stockId);
                baseFragment.setArguments(bundle);
                return baseFragment;
            }

            @Override
            public int getCount() {
                return baseFragments.size();
            }
        });
        // The tabs take their labels from getPageTitle and follow the pager's position.
        tlTab.setupWithViewPager(vpPager);
    }

    private void setChartListener() {
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(com.github.mikephil.charting.data.Entry e, Highlight h) {
                // Highlights the same x in the first data set of the bar chart. highlightValue
                // with one argument does not call that chart's listener, so the two listeners do
                // not trigger each other.
                barChart.highlightValue(new Highlight(h.getX(), 0, -1));
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection here clears it in the bar chart as well.
                barChart.highlightValue(null);
            }
        });
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(com.github.mikephil.charting.data.Entry e, Highlight h) {
                // The mirror of the line chart's listener, built the same way so a bar selection
                // marks the same record on the price line.
                TimeStockFragment.this.lineChart.highlightValue(new Highlight(h.getX(), 0, -1));
            }

            @Override
            public void onNothingSelected() {
                TimeStockFragment.this.lineChart.highlightValue(null);
            }
        });
    }
}
