// Stand-in for the MPAndroidChart v3.0.3 class com.github.mikephil.charting.data.LineData (the library is not served here).
// Written from the calls of ui/performance/PerformanceReportActivity:
// the line data sets.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
}
