// Stand-in for the MPAndroidChart v3.0.3 class com.github.mikephil.charting.data.LineDataSet (the library is not served here).
// Written from the calls of ui/performance/PerformanceReportActivity:
// a line's entries and its line, circle and value settings.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    /**
     * Only LINEAR; the library adds STEPPED, CUBIC_BEZIER and HORIZONTAL_BEZIER.
     */
    public enum Mode {LINEAR}

    private float lineWidth = 1f;
    private int circleColor = 0xff8ceaff;
    private float circleRadius = 8f;
    private int circleHoleColor = 0xffffffff;
    private int fillColor = 0xff8ceaff;
    private Mode mode = Mode.LINEAR;
    private boolean drawValues = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
