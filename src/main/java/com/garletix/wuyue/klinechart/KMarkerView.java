/*
 * Fills a MarkerView layout with the values of one TimeChartVolumeBean record when a chart point
 * is highlighted. The constructor keeps the list and looks up every text view once. refreshContent
 * then takes the record whose list index equals the highlight's x, writes its fields as strings
 * through CheckUtils.doubleToString, and lets MarkerView lay the view out again. getOffset places
 * the marker above and to the left of the point.
 */
package com.garletix.wuyue.klinechart;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TimeChartVolumeBean;
import com.garletix.wuyue.utils.CheckUtils;

import java.util.List;

public class KMarkerView extends MarkerView {

    /**
     * Holds the caller's list reference, not a copy, so index i must hold the record drawn at x =
     * i for every x the chart can highlight.
     */
    private final List<TimeChartVolumeBean.Data.Info> data;
    private final TextView time;
    private final TextView kaipan;
    private final TextView zuigao;
    private final TextView zuidi;
    private final TextView shoupan;
    private final TextView zhangdiee;
    private final TextView zhangdiefu;
    private final TextView chengjiaoliang;
    private final TextView chengjiaoe;
    private TextView markerTv;


    public KMarkerView(Context context, int layoutResource, List<TimeChartVolumeBean.Data.Info> mData) {
        super(context, layoutResource);
        data = mData;
        time = (TextView) findViewById(R.id.tv_time);
        kaipan = (TextView) findViewById(R.id.tv_kaipan);
        zuigao = (TextView) findViewById(R.id.tv_zuigao);
        zuidi = (TextView) findViewById(R.id.tv_zuidi);
        shoupan = (TextView) findViewById(R.id.tv_shoupan);
        zhangdiee = (TextView) findViewById(R.id.tv_zhangdiee);
        zhangdiefu = (TextView) findViewById(R.id.tv_zhangdiefu);
        chengjiaoliang = (TextView) findViewById(R.id.tv_chengjiaoliang);
        chengjiaoe = (TextView) findViewById(R.id.tv_chengjiaoe);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value is truncated to an index, e.g. x = 3.0 reads data.get(3); an x beyond the
        // list throws IndexOutOfBoundsException, and a null numeric field below throws
        // NullPointerException.
        TimeChartVolumeBean.Data.Info info = data.get((int) highlight.getX());
        time.setText(info.create_date);
        kaipan.setText(CheckUtils.doubleToString(info.open_price.doubleValue()));
        zuigao.setText(CheckUtils.doubleToString(info.highest_price.doubleValue()));
        zuidi.setText(CheckUtils.doubleToString(info.minimum_price.doubleValue()));
        shoupan.setText(CheckUtils.doubleToString(info.closing_price.doubleValue()));
        zhangdiee.setText(CheckUtils.doubleToString(info.up_down_e.doubleValue()));
        // Only the value read from up_down_fu gets a "%" suffix.
        zhangdiefu.setText(CheckUtils.doubleToString(info.up_down_fu.doubleValue())+"%");
        chengjiaoliang.setText(CheckUtils.doubleToString(info.transaction_num));
        chengjiaoe.setText(CheckUtils.doubleToString(info.total_price.doubleValue()));
        // The super call comes after the texts are set so that MarkerView measures and lays out
        // the view with the new content, and getWidth and getHeight then report the new size.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        Log.e("getWidth",getWidth()+"");
        Log.e("getHeight",getHeight()+"");
        // Negative width and height put the marker's bottom-right corner on the point, e.g. a 200
        // by 100 view at (500, 400) is drawn from (300, 300).
        return new MPPointF(-getWidth(), -getHeight());
    }
}
