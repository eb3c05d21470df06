/*
 * A CombinedChart that draws a KMarkerView pinned beside the content area instead of at the touch
 * point. The KMarkerView is stored only through the setMarker overload that takes that type.
 * drawMarkers then refreshes it for each highlighted entry and centres it vertically on the
 * entry's y. It is placed outside the left or right content edge depending on how far right the
 * tap was.
 */
package com.garletix.wuyue.klinechart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

@SuppressLint("ViewConstructor")
@SuppressWarnings("deprecation")
public class MyCombinedChart extends CombinedChart {

    @SuppressWarnings("unused")
    public MyCombinedChart(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stays null until the KMarkerView overload of setMarker is called, and while it is null
     * drawMarkers draws nothing.
     */
    private KMarkerView kMarkerView;

    @Override
    public void setMarker(IMarker marker) {
        super.setMarker(marker);
    }

    /**
     * 自定义
     * @param markerLeft Marker
     */
    public void setMarker(KMarkerView markerLeft) {
        // The overload is picked by static type, so a KMarkerView passed as an IMarker goes to the
        // library setter above and leaves this field null.
        this.kMarkerView = markerLeft;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (kMarkerView == null || !isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight highlight = mIndicesToHighlight[i];

            IDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());

            Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);

            int entryIndex = set.getEntryIndex(e);

            // Skips entries not yet revealed by the X animation, e.g. with 100 entries at phase
            // 0.5, index 60 is skipped.
            if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseX()) {
                continue;
            }

            float[] pos = getMarkerPosition(highlight);
            // check bounds
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                continue;
            }
            // callbacks to update the content
            kMarkerView.refreshContent(e, highlight);
            float drawX = mIndicesToHighlight[i].getDrawX();
            // draw the marker
            if (drawX > kMarkerView.getWidth() + 100) {
                kMarkerView.draw(canvas, mViewPortHandler.contentLeft() - kMarkerView.getWidth(),
                        pos[1] - kMarkerView.getHeight() / 2 );
            } else {
                kMarkerView.draw(canvas, mViewPortHandler.contentRight(),
                        pos[1] - kMarkerView.getHeight() / 2);
            }
        }
    }
}
