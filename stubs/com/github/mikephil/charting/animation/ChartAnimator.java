/*
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), a chart renderer no registry here serves:
 * it holds what the app passes (the animation phase) and draws no more than the app needs to run.
 */
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }
}
