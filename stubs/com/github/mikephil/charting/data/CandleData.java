/*
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), a chart renderer no registry here serves:
 * it holds what the app passes (candle data) and draws no more than the app needs to run.
 */
package com.github.mikephil.charting.data;

public class CandleData extends ChartData<CandleDataSet> {
}
