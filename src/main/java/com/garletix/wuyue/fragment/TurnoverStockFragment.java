/*
 * Shows a candlestick chart above a volume bar chart for the stock id passed in the fragment
 * arguments. initData sets up both MyCombinedChart views and links their gestures and highlights,
 * then posts stockId to a report endpoint through OkHttpUtils. The response is parsed by Gson into
 * TimeChartVolumeBean and turned into a DataParse held in mData, which supplies the candle
 * entries, the volume bars, the marker and the zoom limit. The chart methods all read mData and
 * kLineDatas, so initCharData has to run before setKLineByChart and setVolumeByChart.
 */
package com.garletix.wuyue.fragment;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TimeChartVolumeBean;
import com.garletix.wuyue.klinebean.DataParse;
import com.garletix.wuyue.klinebean.KLineBean;
import com.garletix.wuyue.klinechart.CoupleChartGestureListener;
import com.garletix.wuyue.klinechart.KMarkerView;
import com.garletix.wuyue.klinechart.MyCombinedChart;
import com.garletix.wuyue.utils.MyUtils;
import com.garletix.wuyue.utils.VolFormatter;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Fills the BaseFragment hooks it overrides: the layout id, view binding and argument-driven data
 * loading.
 */
public class TurnoverStockFragment extends BaseFragment {


    //默认画图形态
    protected YAxis axisLeftKline;
    protected YAxis axisRightKline;
    protected XAxis xAxisKline;
    //底部VOL图
    protected YAxis axisLeftVolume;
    protected YAxis axisRightVolume;
    protected XAxis xAxisVolume;
    //默认分时线画图形态
    protected YAxis axisLeftCharts;
    protected YAxis axisRightCharts;
    protected XAxis xAxisCharts;
    /**
     * Set by ButterKnife binding; null before binding and after the unbinder runs.
     */
    @BindView(R.id.kline_chart_k)
    MyCombinedChart mChartKline;
    @BindView(R.id.kline_chart_volume)
    MyCombinedChart mChartVolume;
    /**
     * Replaced by a fresh parse on every successful response and read by every chart-building
     * method.
     */
    private DataParse mData;
    private DataParse mCacheData;
    private String stockId;
    Unbinder unbinder;
    /**
     * On any message, this turns auto-scaling of the visible range back on for both charts, tells
     * them their data changed and redraws them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mChartKline.setAutoScaleMinMaxEnabled(true);
            mChartVolume.setAutoScaleMinMaxEnabled(true);
            mChartKline.notifyDataSetChanged();
            mChartVolume.notifyDataSetChanged();
            mChartKline.invalidate();
            mChartVolume.invalidate();
        }
    };
    private Runnable runnable;
    private Handler handlerAdd = new Handler();
    /**
     * K线图类型
     */
    protected int chartType = 1;
    /**
     * 分时图类型
     */
    protected int chartTypes = 7;
    /**
     * The parsed rows taken from mData; their count sets where the charts scroll to after loading.
     */
    private ArrayList<KLineBean> kLineDatas;

    @Override
    protected void initView(View view) {
        // Binds the annotated chart fields to the given view.
        ButterKnife.bind(this, view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContainerView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder from this call is kept so that onDestroyView can release the bound charts.
        unbinder = ButterKnife.bind(this, mContainerView);
        return mContainerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super, so the chart fields are cleared once the base teardown has run.
        unbinder.unbind();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_turnover_stock;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments nothing is configured and no request is made, so both charts stay
        // empty.
        Bundle args = getArguments();
        if (args != null) {
            stockId = args.getString("stockId");
            // Both charts are configured and linked before the request starts, so the response
            // callback finds axes and listeners ready.
            initChartKline();
            initChartVolume();
            setChartListener();
            isRefresh = false;
            getTurnoverInfo();//获取详情的数据信息
        }
    }

    boolean isRefresh = true;
    boolean isAdd = false;

    /**
     * 获取股票详情的信息
     */
    private void getTurnoverInfo() {
        // POSTs the stock id as a form parameter; the answer comes back to the callback below.
        OkHttpUtils
                .post()
                .url("https://www.quotehub.example/app/api/getStockReport")
                .addParams("stockId", stockId)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        // A response with success false or with no data object changes nothing on
                        // screen.
                        Gson gson = new Gson();
                        TimeChartVolumeBean bean = gson.fromJson(response, TimeChartVolumeBean.class);
                        if (bean.success) {
                            TimeChartVolumeBean.Data data = bean.data;
                            if (data != null) {
                                List<TimeChartVolumeBean.Data.Info> info = data.info;
                                // Must come first, because it builds mData and kLineDatas, which
                                // the next four calls read.
                                initCharData(info);
                                setKLineByChart(mChartKline);
                                setVolumeByChart(mChartVolume);
                                // Scrolls to the last entry; with 60 rows both charts move to x =
                                // 59 and show the latest data.
                                mChartKline.moveViewToX(kLineDatas.size() - 1);
                                mChartVolume.moveViewToX(kLineDatas.size() - 1);
                            }
                        }
                    }
                });
    }

    private void initChartKline() {
        mChartKline.setScaleEnabled(true);
        mChartKline.setDrawBorders(true);
        mChartKline.setBorderWidth(1);
        mChartKline.setDragEnabled(true);
        // With Y scaling off, pinch zooms only the time axis, which keeps candle heights tied to
        // the auto-scaled price axis.
        mChartKline.setScaleYEnabled(false);
        mChartKline.setBorderColor(getResources().getColor(R.color.border_color));
        mChartKline.setDescription(null);
        mChartKline.setMinOffset(0f);
        // Three units of extra space at the bottom, with the minimum offset at zero so the plot
        // fills the rest.
        mChartKline.setExtraOffsets(0, 0, 0, 3);
        //隐藏图例
        Legend combinedchartLegend = mChartKline.getLegend();
        combinedchartLegend.setEnabled(false);
        combinedchartLegend.setForm(Legend.LegendForm.CIRCLE);
        //X轴
        xAxisKline = mChartKline.getXAxis();
        xAxisKline.setDrawLabels(true);
        xAxisKline.setDrawGridLines(false);
        xAxisKline.setDrawAxisLine(false);
        xAxisKline.enableGridDashedLine(10f, 10f, 0f);
        xAxisKline.setTextColor(getResources().getColor(R.color.text_color_common));
        xAxisKline.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisKline.setAvoidFirstLastClipping(true);
        // This later call overrides the earlier setDrawLabels(true), so the candle chart shows no
        // X labels.
        xAxisKline.setDrawLabels(false);
        //Y轴
        axisLeftKline = mChartKline.getAxisLeft();
        axisLeftKline.setDrawGridLines(true);
        axisLeftKline.setDrawAxisLine(false);
        axisLeftKline.setDrawZeroLine(false);
        axisLeftKline.setDrawLabels(true);
        axisLeftKline.enableGridDashedLine(10f, 10f, 0f);
        axisLeftKline.setTextColor(getResources().getColor(R.color.text_color_common));
        axisLeftKline.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // With force off, the library may choose a count near 4 that gives rounder values.
        axisLeftKline.setLabelCount(4, false);//坐标Y的数量显示
        // Leaves 10% headroom above the highest visible price.
        axisLeftKline.setSpaceTop(10f);
        axisRightKline = mChartKline.getAxisRight();
        axisRightKline.setDrawLabels(false);
        axisRightKline.setDrawGridLines(false);
        axisRightKline.setDrawAxisLine(false);
        axisRightKline.setLabelCount(4, false);
        mChartKline.setDragDecelerationEnabled(true);
        // A low friction coefficient makes a fling glide only briefly before it stops.
        mChartKline.setDragDecelerationFrictionCoef(0.2f);
        // 设置XY轴的动画
        mChartKline.animateXY(2000, 2000);
    }

    private void initChartVolume() {
        mChartVolume.setDrawBorders(true);
        mChartVolume.setBorderWidth(1);
        mChartVolume.setBorderColor(getResources().getColor(R.color.border_color));
        mChartVolume.setDescription(null);
        mChartVolume.setDragEnabled(true);
        mChartVolume.setScaleYEnabled(false);
        mChartVolume.setMinOffset(3f);
        mChartVolume.setExtraOffsets(0, 0, 0, 5);

        Legend combinedchartLegend = mChartVolume.getLegend();
        combinedchartLegend.setEnabled(false);

        xAxisVolume = mChartVolume.getXAxis();
        // The volume chart draws no X axis at all, so dates and gridlines along time come only
        // from the candle chart.
        xAxisVolume.setEnabled(false);

        axisLeftVolume = mChartVolume.getAxisLeft();
        // Pins the bar axis to zero, so bar heights stay proportional to volume.
        axisLeftVolume.setAxisMinValue(0f);
        axisLeftVolume.setDrawGridLines(true);
        axisLeftVolume.setDrawAxisLine(false);
        axisLeftVolume.setDrawLabels(false);
        axisLeftVolume.enableGridDashedLine(10f, 10f, 0f);
        axisLeftVolume.setTextColor(getResources().getColor(R.color.text_color_common));
        axisLeftVolume.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeftVolume.setLabelCount(1, false);
        axisLeftVolume.setSpaceTop(0f);
        axisRightVolume = mChartVolume.getAxisRight();
        axisRightVolume.setDrawLabels(false);
        axisRightVolume.setDrawGridLines(false);
        axisRightVolume.setDrawAxisLine(false);

        mChartVolume.setDragDecelerationEnabled(true);
        mChartVolume.setDragDecelerationFrictionCoef(0.2f);
        mChartVolume.animateXY(2000, 2000);

    }

    private void setKLineByChart(MyCombinedChart combinedchart) {
        // Computes moving averages into kLineDatas; the CombinedData built next holds only the
        // candle set.
        mData.initKLineMA(kLineDatas);//初始化均线
        CombinedData mCombinedData = new CombinedData();
        CandleData mCandleData = getCandleData();
        mCombinedData.setData(mCandleData);
        combinedchart.setData(mCombinedData);
        setHandler(combinedchart);
    }

    private void setVolumeByChart(MyCombinedChart combinedchart) {
        // Picks the scale for the bar labels from the largest volume.
        String volUnit = MyUtils.getVolUnit(mData.getVolmax());
        String volUnitWan = getString(R.string.wan_unit);
        String volUnitYi = getString(R.string.yi_unit);
        int dex = 1;
        if (volUnitWan.equals(volUnit)) {
            dex = 4;
        } else if (volUnitYi.equals(volUnit)) {
            dex = 8;
        }
        // dex defaults to 1; a wan unit gives 4 and a yi unit gives 8, so a wan unit passes 10^4 =
        // 10000 to VolFormatter.
        int result = (int) Math.pow(10, dex);
        combinedchart.getAxisLeft().setValueFormatter(new VolFormatter(result));
        Log.e("@@@", mData.getVolmax() + "da");
        BarDataSet barDataSet = new BarDataSet(mData.getBarEntries(), "成交量");// 初始化成交量 柱状图
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightAlpha(255);
        barDataSet.setHighLightColor(getResources().getColor(R.color.qian_blue));
        barDataSet.setDrawValues(true);
        List<Integer> list = new ArrayList<>();
        list.add(getResources().getColor(R.color.increasing_color));
        list.add(getResources().getColor(R.color.decreasing_color));
        // The library takes colors by entry index modulo the list size, so these two colors
        // alternate from bar to bar.
        barDataSet.setColors(list);
        BarData barData = new BarData(barDataSet);
        ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
        // An empty LineData gives the combined chart a line layer with no data sets.
        LineData lineData = new LineData(iLineDataSets);
        CombinedData mCombinedData = new CombinedData();
        //柱状图
        mCombinedData.setData(barData);
        //在表中加入线
        mCombinedData.setData(lineData);
        combinedchart.setData(mCombinedData);
        setHandler(combinedchart);
    }

    /***
     * 填充图表数据
     */
    private void initCharData(List<TimeChartVolumeBean.Data.Info> info) {
        getOffLineData(info);

        setKLineDatas();

        // The marker gets the raw info list, not the parsed DataParse.
        KMarkerView mv = new KMarkerView(getActivity(), R.layout.kmarkerview,info);

        mChartKline.setMarker(mv);
    }

    private void setKLineDatas() {
        // Must run after getOffLineData, because it reads the freshly parsed mData.
        kLineDatas = mData.getKLineDatas();
        mData.initLineDatas(kLineDatas);// 初始化分时数据
    }

    @NonNull
    private LineDataSet setMaLine(int ma, ArrayList<String> xVals, ArrayList<Entry> Entry) {
        LineDataSet d = new LineDataSet(Entry, "ma" + ma);
        if (ma == 5) {
            d.setHighlightEnabled(true);
            d.setDrawHorizontalHighlightIndicator(false);
            d.setHighLightColor(Color.WHITE);
        } else {
            d.setHighlightEnabled(false);
        }
        d.setDrawValues(false);
        if (ma == 5) {
            d.setColor(Color.GREEN);
        } else if (ma == 10) {
            d.setColor(Color.GRAY);
        } else {
            d.setColor(Color.YELLOW);
        }
        d.setLineWidth(1f);
        d.setDrawCircles(false);
        d.setAxisDependency(YAxis.AxisDependency.LEFT);
        return d;
    }


    /**
     * Caps horizontal zoom from the number of x values and then applies a 3x horizontal zoom to
     * the chart's touch matrix, leaving Y at 1.
     */
    private void setHandler(MyCombinedChart combinedChart) {
        // 设置最大的缩放比例
        ViewPortHandler viewPortHandlerBar = combinedChart.getViewPortHandler();
        viewPortHandlerBar.setMaximumScaleX(culcMaxscale(mData.getXVals().size()));
        Matrix matrix = viewPortHandlerBar.getMatrixTouch();
        float x = 3;
        float y = 1;
        matrix.postScale(x, y);
    }

    private void setChartListener() {
        // Each chart gets a gesture listener built with itself and both charts, so a drag or zoom
        // on either one goes to a listener that knows both.
        mChartKline.setOnChartGestureListener(new CoupleChartGestureListener(mChartKline, new Chart[]{mChartVolume, mChartKline}));
        mChartVolume.setOnChartGestureListener(new CoupleChartGestureListener(mChartVolume, new Chart[]{mChartKline, mChartVolume}));
        mChartKline.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Mirrors the selection, so tapping a candle highlights the matching volume bar.
                mChartVolume.highlightValue(h);
            }

            @Override
            public void onNothingSelected() {
                // Clears the other chart's highlight when the selection is removed here.
                mChartVolume.highlightValue(null);
            }
        });
        mChartVolume.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mChartKline.highlightValue(h);
            }

            @Override
            public void onNothingSelected() {
                mChartKline.highlightValue(null);
            }
        });
    }

    private void getOffLineData(List<TimeChartVolumeBean.Data.Info> info) {
        // Builds two separate DataParse objects from the same info list; mData is the one the
        // charts read.
        mData = new DataParse();
        mData.parseKLine2(info);
        mCacheData = new DataParse();
        mCacheData.parseKLine2(info);
    }

    private float culcMaxscale(float count) {
        // Float division: 127 values give a maximum scale of 5, and 254 give 10.
        float max = count / 127 * 5;
        return max;
    }

    /**
     * K线图数据
     */
    protected CandleData getCandleData() {
        CandleData d = new CandleData();

        // A single candle set on the left axis holds every parsed candle entry.
        CandleDataSet CandleDataSet = new CandleDataSet(mData.getCandleEntries(), "");
        CandleDataSet.setHighlightEnabled(true);
        CandleDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        CandleDataSet.setShadowWidth(1f);
        CandleDataSet.setValueTextSize(10f);
        CandleDataSet.setDecreasingColor(getResources().getColor(R.color.decreasing_color));//跌
        CandleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        CandleDataSet.setIncreasingColor(getResources().getColor(R.color.increasing_color));//涨
        // Rising candles are drawn hollow and falling ones filled, each with its own color;
        // candles that neither rise nor fall use the neutral color.
        CandleDataSet.setIncreasingPaintStyle(Paint.Style.STROKE);//设置空心
        CandleDataSet.setNeutralColor(getResources().getColor(R.color.marker_line_bg));//平盘的颜色
        // Wicks use the color of their candle body, not a separate shadow color.
        CandleDataSet.setShadowColorSameAsCandle(true);
        CandleDataSet.setHighlightLineWidth(1f);
        CandleDataSet.setHighLightColor(getResources().getColor(R.color.marker_line_bg));//十字线的显示
        CandleDataSet.setDrawValues(false);
        CandleDataSet.setValueTextColor(getResources().getColor(R.color.marker_text_bg));
        d.addDataSet(CandleDataSet);
        return d;
    }

    protected float getRandom(float range, float startsfrom) {
        // Returns a value in [startsfrom, startsfrom + range), because Math.random is at least 0
        // and below 1.
        return (float) (Math.random() * range) + startsfrom;
    }

}
