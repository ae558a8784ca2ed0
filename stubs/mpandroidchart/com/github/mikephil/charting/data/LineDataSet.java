// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (not served by Maven Central): one line's
// entries and look, drawn by LineChart.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Stores widths and radii as given, where MPAndroidChart converts them from dp, clamps
 * setLineWidth to 0 to 10 and ignores a circle radius below 1.
 */
public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    public Mode mode = Mode.LINEAR;
    public float lineWidth = 1f;
    public float circleRadius = 8f;
    public float circleHoleRadius = 4f;
    public int circleColor = Color.rgb(140, 234, 255);
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public boolean drawFilled;
    public int highLightColor = Color.rgb(255, 187, 115);
    public float highlightLineWidth = 0.5f;
    public boolean drawHorizontalHighlightIndicator = true;
    public boolean drawVerticalHighlightIndicator = true;
    public float formLineWidth = 3f;
    public float formSize = Float.NaN;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlightIndicator = enabled;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormSize(float size) {
        formSize = size;
    }
}
