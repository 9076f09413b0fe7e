// Stand-in for the MPAndroidChart v3.0.3 class com.github.mikephil.charting.formatter.IAxisValueFormatter (the library is not served here).
// Written from the calls of ui/performance/PerformanceReportActivity:
// turns an axis value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
