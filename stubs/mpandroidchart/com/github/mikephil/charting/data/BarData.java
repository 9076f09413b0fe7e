// Stand-in for the MPAndroidChart v3.0.3 class com.github.mikephil.charting.data.BarData (the library is not served here).
// Written from the calls of ui/performance/PerformanceReportActivity:
// the bar data sets and the bar width (in x units).
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        for (BarDataSet set : dataSets) {
            addDataSet(set);
        }
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }
}
