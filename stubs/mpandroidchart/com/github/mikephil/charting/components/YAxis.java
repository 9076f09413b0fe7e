// Stand-in for the MPAndroidChart v3.0.3 class com.github.mikephil.charting.components.YAxis (the library is not served here).
// Written from the calls of ui/performance/PerformanceReportActivity:
// a y axis; AxisDependency names the one a data set is plotted against.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * The library also has RIGHT.
     */
    public enum AxisDependency {LEFT}
}
