/*
 * A chart marker that shows the highlighted entry's y value with two decimal places and draws
 * itself shifted right of the touched point. The info list is kept from the constructor, but
 * refreshContent reads only the entry.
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
import com.garletix.wuyue.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

@SuppressLint("ViewConstructor")
public class MyLeftMarkerView extends MarkerView {

    private final List<ChartPriceBean.Data.Info> mInfo;
    private TextView tvContent;

    public MyLeftMarkerView(Context context, int layoutResource, List<ChartPriceBean.Data.Info> info) {
        super(context, layoutResource);
        mInfo = info;
        tvContent = (TextView) findViewById(R.id.name);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // new BigDecimal on a float keeps its exact binary value. For example, 12.3f arrives as
        // 12.30000019073486328125, so keepTwoDecimalDigits has to cut it down to two digits.
        tvContent.setText(NumberUtils.keepTwoDecimalDigits(new BigDecimal(entry.getY())).toString());
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A positive x offset of its own width moves the marker one full width to the right of the
        // point.
        return new MPPointF(getWidth(), 0);
    }
}
