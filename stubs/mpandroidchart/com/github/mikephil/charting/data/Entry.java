// Stand-in for the MPAndroidChart v3.0.3 class com.github.mikephil.charting.data.Entry (the library is not served here).
// Written from the calls of ui/performance/PerformanceReportActivity:
// one point, x and y.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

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
