/*
 * Turns daily price records into chart data. parseKLine2 builds the KLineBean list and the peak
 * volume, and the caller then hands that list (getKLineDatas) to initLineDatas for candles, volume
 * bars and x labels, and to initKLineMA for 5, 10 and 20 day averages. Each method replaces its
 * lists instead of appending, so repeated calls don't mix old and new data.
 */
package com.garletix.wuyue.klinebean;

import com.garletix.wuyue.bean.TimeChartVolumeBean;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * K线数据：由日线报表得到K线、成交量柱和均线
 */
public class DataParse {
    private ArrayList<KLineBean> kDatas = new ArrayList<>();
    private ArrayList<String> xVals = new ArrayList<>();
    private List<BarEntry> barEntries = new ArrayList<>();
    private List<CandleEntry> candleEntries = new ArrayList<>();
    private List<Entry> ma5DataL = new ArrayList<>();
    private List<Entry> ma10DataL = new ArrayList<>();
    private List<Entry> ma20DataL = new ArrayList<>();
    private float volmax;

    public void parseKLine2(List<TimeChartVolumeBean.Data.Info> infos) {
        kDatas = new ArrayList<>();
        // Reset so the peak reflects only this batch; starting at 0 it never drops below zero.
        volmax = 0;
        for (TimeChartVolumeBean.Data.Info info : infos) {
            KLineBean bean = new KLineBean();
            bean.date = info.create_date;
            // Prices are converted with floatValue, so a null price in any record throws
            // NullPointerException.
            bean.open = info.open_price.floatValue();
            bean.close = info.closing_price.floatValue();
            bean.high = info.highest_price.floatValue();
            bean.low = info.minimum_price.floatValue();
            bean.vol = info.transaction_num;
            volmax = Math.max(volmax, bean.vol);
            kDatas.add(bean);
        }
    }

    public void initLineDatas(ArrayList<KLineBean> datas) {
        xVals = new ArrayList<>();
        barEntries = new ArrayList<>();
        candleEntries = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            KLineBean bean = datas.get(i);
            xVals.add(bean.date);
            // The loop index i is the x position for both the bar and the candle, and matches the
            // label at the same index in xVals.
            barEntries.add(new BarEntry(i, bean.vol));
            candleEntries.add(new CandleEntry(i, bean.high, bean.low, bean.open, bean.close));
        }
    }

    public void initKLineMA(ArrayList<KLineBean> datas) {
        ma5DataL = getMA(datas, 5);
        ma10DataL = getMA(datas, 10);
        ma20DataL = getMA(datas, 20);
    }

    /** n日收盘价均线，从第n根起 */
    private List<Entry> getMA(ArrayList<KLineBean> datas, int n) {
        // Keeps a sliding sum: add the new close, subtract the one n places back, and emit from
        // index n-1. With n=5 and closes 1 to 6, i=4 gives 15/5=3.0 and i=5 gives 20/5=4.0; fewer
        // than n closes yields an empty list.
        List<Entry> ma = new ArrayList<>();
        float sum = 0;
        for (int i = 0; i < datas.size(); i++) {
            sum += datas.get(i).close;
            if (i >= n) {
                sum -= datas.get(i - n).close;
            }
            if (i >= n - 1) {
                ma.add(new Entry(i, sum / n));
            }
        }
        return ma;
    }

    public ArrayList<KLineBean> getKLineDatas() {
        return kDatas;
    }

    public float getVolmax() {
        return volmax;
    }

    public List<BarEntry> getBarEntries() {
        return barEntries;
    }

    public List<CandleEntry> getCandleEntries() {
        return candleEntries;
    }

    public List<String> getXVals() {
        return xVals;
    }
}
