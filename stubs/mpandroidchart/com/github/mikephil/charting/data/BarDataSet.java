// Stand-in for the MPAndroidChart v3.0.3 class com.github.mikephil.charting.data.BarDataSet (the library is not served here).
// Written from the calls of ui/performance/PerformanceReportActivity:
// the bars' entries.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
