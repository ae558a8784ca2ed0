// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet (not served by Maven Central): the slices
// and their look, drawn by PieChart.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    public float sliceSpace;
    public ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    public float valueLinePart1OffsetPercentage = 75f;
    public float valueLinePart1Length = 0.3f;
    public float valueLinePart2Length = 0.4f;
    public int valueLineColor = Color.BLACK;
    public float valueLineWidth = 1f;
    public boolean usingSliceColorAsValueLineColor;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    public void setValueLineWidth(float width) {
        valueLineWidth = width;
    }

    public void setUsingSliceColorAsValueLineColor(boolean using) {
        usingSliceColorAsValueLineColor = using;
    }
}
