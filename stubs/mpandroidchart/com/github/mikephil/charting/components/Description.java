// Stand-in for the MPAndroidChart v3.0.3 class com.github.mikephil.charting.components.Description (the library is not served here).
// Written from the calls of ui/performance/PerformanceReportActivity:
// the chart's description text, here only switched on or off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
