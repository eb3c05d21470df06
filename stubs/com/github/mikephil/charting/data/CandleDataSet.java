/*
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), a chart renderer no registry here serves:
 * it holds what the app passes (a candle data set) and draws no more than the app needs to run.
 */
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> implements IDataSet<CandleEntry> {
    private int mIncreasingColor;
    private int mDecreasingColor;
    private int mNeutralColor;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    public void setShadowWidth(float width) {
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
    }

    public void setShadowColorSameAsCandle(boolean sameAsCandle) {
    }

    public void setHighlightLineWidth(float width) {
    }
}
