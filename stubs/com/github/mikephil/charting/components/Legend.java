/*
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), a chart renderer no registry here serves:
 * it holds what the app passes (the legend) and draws no more than the app needs to run.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private LegendForm mShape = LegendForm.SQUARE;

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }
}
