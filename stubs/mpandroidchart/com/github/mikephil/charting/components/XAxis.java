// Stand-in for the MPAndroidChart v3.0.3 class com.github.mikephil.charting.components.XAxis (the library is not served here).
// Written from the calls of ui/performance/PerformanceReportActivity:
// the x axis and where it sits.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Only BOTTOM; the library has more positions.
     */
    public enum XAxisPosition {BOTTOM}

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
