// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (not served by Maven Central).
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }

    /** Value ranges, for LineChart (same package in this stand-in's layout of the data). */
    public float getYMin() {
        return yMin();
    }

    public float getYMax() {
        return yMax();
    }

    public float getXMin() {
        return xMin();
    }

    public float getXMax() {
        return xMax();
    }
}
