// Stand-in for the MPAndroidChart v3.0.3 class com.github.mikephil.charting.components.ComponentBase (the library is not served here).
// Written from the calls of ui/performance/PerformanceReportActivity:
// the enabled flag shared by the chart's parts.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
