/*
 * A chart marker that shows the update date of the highlighted point, looked up in the info list
 * by the highlight's x value, and draws itself directly above the touched point.
 */
package com.garletix.wuyue.klinechart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.ChartPriceBean;

import java.util.List;

@SuppressLint("ViewConstructor")
public class MyBottomMarkerView extends MarkerView {

    private final List<ChartPriceBean.Data.Info> mInfo;
    private TextView tvContent;

    public MyBottomMarkerView(Context context, int layoutResource, List<ChartPriceBean.Data.Info> info) {
        super(context, layoutResource);
        mInfo = info;
        tvContent = (TextView) findViewById(R.id.name);
    }

    // 每次更新 CustomMarkerView 时候调用，用于标记刷新界面
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {

        // The x value is cut to an int and used as a list index, so x values must be 0-based
        // positions in mInfo. For example, x 3.0 reads mInfo.get(3), and an x past the list's end
        // throws IndexOutOfBoundsException.
        tvContent.setText(mInfo.get((int) highlight.getX()).update_date);
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A negative full height lifts the marker so its bottom edge sits on the highlighted
        // point.
        return new MPPointF(0, -getHeight());
    }
}
