/*
 * Formats chart axis values by dividing them by a unit, showing whole numbers when unit is 1 and
 * two decimals otherwise. A value that divides to zero is shown as the unit label from
 * MyUtils.getVolUnit instead of a number.
 */
package com.garletix.wuyue.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class VolFormatter implements IAxisValueFormatter {
	
	    private DecimalFormat mFormat;
	    private final int unit;
	    private String unitLabel;


	    public VolFormatter(int unit) {
	        if (unit == 1) {
	            mFormat = new DecimalFormat("#0");
	        } else {
	            mFormat = new DecimalFormat("#0.00");
	        }
	        this.unit = unit;
	        this.unitLabel = MyUtils.getVolUnit(unit);
	    }

	    @Override
	    public String getFormattedValue(float value, AxisBase axis) {
	        float i = value / unit;
	        // For example, unit 10000 and value 25000 give 2.5, which is formatted as "2.50".
	        return i == 0 ? unitLabel : mFormat.format(i);
	    }

		public String getFormattedValue(float value, YAxis yAxis) {
	        float i = value / unit;
	        return i == 0 ? unitLabel : mFormat.format(i);
		}
}
