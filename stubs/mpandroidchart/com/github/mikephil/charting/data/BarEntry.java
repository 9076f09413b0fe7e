// Stand-in for the MPAndroidChart v3.0.3 class com.github.mikephil.charting.data.BarEntry (the library is not served here).
// Written from the calls of ui/performance/PerformanceReportActivity:
// one bar, x and height.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
