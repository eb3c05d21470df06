/*
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), a chart renderer no registry here serves:
 * it holds what the app passes (the data, the highlight and the marker of a chart) and draws no more than the app needs to run.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData> extends ViewGroup {
    protected T mData;
    protected Highlight[] mIndicesToHighlight;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected ChartAnimator mAnimator = new ChartAnimator();
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected boolean mHighLightPerTapEnabled = true;

    public Chart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /**
     * Only a redraw is asked for here; the library also recomputes data ranges and offsets.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void highlightValue(Highlight high) {
        mIndicesToHighlight = high == null || mData == null || mData.getEntryForHighlight(high) == null ? null : new Highlight[]{high};
        invalidate();
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** 高亮点在图上的位置：按 x 在数据范围内的比例放在内容区里，竖直居中 */
    protected float[] getMarkerPosition(Highlight high) {
        // The library maps the entry's x and y values through the axis transform to pixels. This
        // stub treats x as an index across the content width and ignores the y value.
        float x = mViewPortHandler.contentLeft();
        Entry e = mData.getEntryForHighlight(high);
        int count = e == null ? 0 : mData.getDataSetByIndex(high.getDataSetIndex()).getEntryCount();
        if (count > 1) {
            x += (mViewPortHandler.contentRight() - mViewPortHandler.contentLeft()) * high.getX() / (count - 1);
        }
        float y = (mViewPortHandler.contentTop() + mViewPortHandler.contentBottom()) / 2f;
        high.setDraw(x, y);
        return new float[]{x, y};
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public boolean isDrawMarkersEnabled() {
        return mDrawMarkers;
    }

    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(highlight);
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(highlight);
            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only markers are drawn. Data, axes, legend and description, which the library draws,
        // never appear.
        super.onDraw(canvas);
        if (mData != null) {
            drawMarkers(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The content area is the whole view, because setExtraOffsets is empty and no axis space
        // is reserved as in the library.
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /**
     * Neither listener is ever called, because no tap or gesture is handled here.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /**
     * No animation runs, and ChartAnimator always reports a phase of 1.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
    }
}
