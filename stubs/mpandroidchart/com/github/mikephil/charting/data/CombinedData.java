// Stand-in for the MPAndroidChart v3.0.3 class com.github.mikephil.charting.data.CombinedData (the library is not served here).
// Written from the calls of ui/performance/PerformanceReportActivity:
// the line and bar data shown together, and their joint x range.
package com.github.mikephil.charting.data;

public class CombinedData {

    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(BarData data) {
        barData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        if (lineData != null) {
            min = Math.min(min, lineData.getXMin());
        }
        if (barData != null) {
            min = Math.min(min, barData.getXMin());
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        if (lineData != null) {
            max = Math.max(max, lineData.getXMax());
        }
        if (barData != null) {
            max = Math.max(max, barData.getXMax());
        }
        return max;
    }
}
