/*
 * A line chart whose highlight draws three custom markers. The price goes at the left and right
 * edges of the content area, at the highlighted point's height, and the time is centered under
 * that point along the bottom edge. drawMarkers replaces the library's single-marker drawing with
 * this layout.
 */
package com.garletix.wuyue.klinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 分时图：高亮时在左、右两侧显示价格，在底部显示时间
 */
public class MyLineChart extends LineChart {
    private MyLeftMarkerView myMarkerViewLeft;
    private MyRightMarkerView myMarkerViewRight;
    private MyBottomMarkerView myBottomMarkerView;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMyMarkerView(MyLeftMarkerView markerLeft, MyRightMarkerView markerRight, MyBottomMarkerView markerBottom) {
        this.myMarkerViewLeft = markerLeft;
        this.myMarkerViewRight = markerRight;
        this.myBottomMarkerView = markerBottom;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // Drawing is skipped until markers are set. All three are used below, so setMyMarkerView
        // must supply them together.
        if (myMarkerViewLeft == null || !isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(highlight);
            if (e == null) {
                continue;
            }
            // pos is the highlight's pixel position (x, y); points scrolled outside the content
            // rectangle get no markers.
            float[] pos = getMarkerPosition(highlight);
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                continue;
            }
            myMarkerViewLeft.refreshContent(e, highlight);
            myMarkerViewRight.refreshContent(e, highlight);
            myBottomMarkerView.refreshContent(e, highlight);
            // The left marker starts at the content's left edge and the right one ends at the
            // right edge. Both are centered vertically on the point, so y 300 with height 40 gives
            // a top of 280.
            myMarkerViewLeft.draw(canvas, mViewPortHandler.contentLeft(), pos[1] - myMarkerViewLeft.getHeight() / 2);
            myMarkerViewRight.draw(canvas, mViewPortHandler.contentRight() - myMarkerViewRight.getWidth(), pos[1] - myMarkerViewRight.getHeight() / 2);
            myBottomMarkerView.draw(canvas, pos[0] - myBottomMarkerView.getWidth() / 2, mViewPortHandler.contentBottom());
        }
    }
}
