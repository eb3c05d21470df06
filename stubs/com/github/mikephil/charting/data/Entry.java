/*
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), a chart renderer no registry here serves:
 * it holds what the app passes (an entry) and draws no more than the app needs to run.
 */
package com.github.mikephil.charting.data;

/**
 * Entry has no setters here, unlike MPAndroidChart's Entry, which has setX and setY.
 */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
