/*
 * Stand-in for MPAndroidChart 3.0 (a chart renderer no registry here serves): a value axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
