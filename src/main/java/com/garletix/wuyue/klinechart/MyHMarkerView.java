/*
 * A marker whose content does not change with the highlight and whose top-left corner sits on the
 * highlighted point. Callers can store a number with setData and resize the marker image's width
 * with setTvWidth.
 */
package com.garletix.wuyue.klinechart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.garletix.wuyue.R;

import java.text.DecimalFormat;

@SuppressLint("ViewConstructor")
public class MyHMarkerView extends MarkerView {
    private DecimalFormat mFormat;
    private float num;
    private ImageView markerIv;

    public MyHMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mFormat = new DecimalFormat("#0.00");
        markerIv = (ImageView) findViewById(R.id.marker_iv);
    }

    public void setData(float num){
        this.num = num;
    }

    /**
     * This is left empty and does not call super, so nothing in the view is updated when the
     * highlight moves.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    public void setTvWidth(int width){
        // The cast requires the marker image's parent in the layout to be a LinearLayout, or a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) markerIv.getLayoutParams();
        p.width = width;
        // Setting the params again asks the view to lay out anew, so the new width takes effect.
        markerIv.setLayoutParams(p);

    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }
}
