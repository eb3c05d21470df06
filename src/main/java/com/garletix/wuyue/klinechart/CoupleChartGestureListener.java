/*
 * Keeps several charts panned and zoomed together. It is installed as the gesture listener of one
 * source chart. On every gesture callback it copies that chart's touch matrix into each target
 * chart and redraws that chart. It keeps no state besides the two references, so the targets
 * mirror the source's viewport as it stands at each event.
 */
package com.garletix.wuyue.klinechart;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * 一个图表拖动、缩放时，另几个图表跟着同步
 */
public class CoupleChartGestureListener implements OnChartGestureListener {
    private final BarLineChartBase srcChart;
    /**
     * May include the source chart itself; syncCharts skips it by reference.
     */
    private final Chart[] dstCharts;

    public CoupleChartGestureListener(BarLineChartBase srcChart, Chart[] dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        syncCharts();
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        syncCharts();
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        syncCharts();
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncCharts();
    }

    private void syncCharts() {
        // The touch matrix holds the current translation and scale. Matrix.set copies its values
        // into each target's own matrix rather than sharing one instance.
        Matrix srcMatrix = srcChart.getViewPortHandler().getMatrixTouch();
        for (Chart dstChart : dstCharts) {
            if (dstChart != srcChart) {
                dstChart.getViewPortHandler().getMatrixTouch().set(srcMatrix);
                dstChart.invalidate();
            }
        }
    }
}
