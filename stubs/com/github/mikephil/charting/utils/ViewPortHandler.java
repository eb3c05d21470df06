/*
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), a chart renderer no registry here serves:
 * it holds what the app passes (the content area and the touch matrix) and draws no more than the app needs to run.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected final RectF mContentRect = new RectF();
    private float mMaxScaleX = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        mContentRect.set(0, 0, width, height);
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = xScale;
    }

    public boolean isInBounds(float x, float y) {
        return mContentRect.contains(x, y);
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }
}
