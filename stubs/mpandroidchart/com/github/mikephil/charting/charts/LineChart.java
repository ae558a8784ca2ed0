// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (not served by Maven Central): draws the
// x axis and the left/right y axes (range, labels through their formatters, grid, axis lines), each LineDataSet as a
// straight or bezier path with fill, circles and values, the highlight lines and the legend. Zoom and drag are not
// rebuilt: their switches are kept only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground, drawBorders;
    private boolean dragEnabled = true, scaleXEnabled = true, scaleYEnabled = true, pinchZoom, doubleTapToZoom = true;
    private float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getLineData() {
        return data;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    /**
     * MPAndroidChart's y axis widens a flat range by 1 each way first and then pads by 10% of the
     * range, so values all equal to 5 give 3.8 to 6.2 there; here padding comes first, and the
     * same flat case gives 4 to 6.
     */
    private static float[] range(AxisBase axis, float dataMin, float dataMax, boolean pad) {
        float span = dataMax - dataMin;
        float min = axis.customMin ? axis.axisMinimum : dataMin - (pad ? Math.abs(span) * 0.1f : 0f);
        float max = axis.customMax ? axis.axisMaximum : dataMax + (pad ? Math.abs(span) * 0.1f : 0f);
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        return new float[]{min, max};
    }

    /** Label values of an axis: forced counts are spread evenly, others fall on a rounded interval. */
    private static float[] labels(AxisBase axis, float min, float max) {
        int count = axis.labelCount;
        if (axis.forceLabels) {
            float[] out = new float[count];
            for (int i = 0; i < count; i++) out[i] = min + (max - min) * i / (count - 1);
            return out;
        }
        // A non-forced axis here divides the range by count minus one and rounds the step up at
        // its leading digit: 0 to 10 with 4 labels gives interval 3.33, magnitude 1, step 4,
        // labels 0, 4 and 8. MPAndroidChart divides by the label count and rounds to the nearest
        // leading digit, so its labels can differ.
        double interval = (max - min) / (double) (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double step = Math.ceil(interval / magnitude) * magnitude;
        if (axis.granularityEnabled && step < axis.granularity) step = axis.granularity;
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) n++;
        float[] out = new float[n];
        for (int i = 0; i < n; i++) out[i] = (float) (first + i * step);
        return out;
    }

    private float px(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    /**
     * phaseY scales the height above yMin here, so lines rise from the plot bottom; MPAndroidChart
     * multiplies each y value by the phase, so lines grow from zero.
     */
    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top) * phaseY;
    }

    private boolean legendShown() {
        Legend l = getLegend();
        return l.isEnabled() && l.form != Legend.LegendForm.NONE && !l.drawInside;
    }

    private void layoutContent() {
        float[] xr = range(xAxis, data.getXMin(), data.getXMax(), false);
        xMin = xr[0];
        xMax = xr[1];
        // Both y axes share one range from all data here; MPAndroidChart gives each axis its own
        // range from the data sets that depend on it.
        YAxis y = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        float[] yr = range(y, data.getYMin(), data.getYMax(), true);
        yMin = yr[0];
        yMax = yr[1];
        paint.setTextSize(dp(axisLeft.textSize));
        float labelWidth = 0f;
        if (axisLeft.isEnabled() && axisLeft.drawLabels) {
            for (float v : labels(axisLeft, yMin, yMax)) {
                labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getValueFormatter().getFormattedValue(v)));
            }
        }
        float rightWidth = 0f;
        if (axisRight.isEnabled() && axisRight.drawLabels) {
            for (float v : labels(axisRight, yMin, yMax)) {
                rightWidth = Math.max(rightWidth, paint.measureText(axisRight.getValueFormatter().getFormattedValue(v)));
            }
        }
        left = getPaddingLeft() + dp(extraLeft) + dp(10f) + labelWidth;
        right = getWidth() - getPaddingRight() - dp(extraRight) - dp(10f) - rightWidth;
        top = getPaddingTop() + dp(extraTop) + dp(10f);
        bottom = getHeight() - getPaddingBottom() - dp(extraBottom) - dp(10f);
        if (xAxis.isEnabled() && xAxis.drawLabels) bottom -= dp(xAxis.textSize) + dp(xAxis.yOffset);
        if (legendShown()) bottom -= dp(getLegend().textSize) + dp(getLegend().yOffset) + dp(4f);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        layoutContent();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawYAxis(canvas, axisLeft, left, true);
        drawYAxis(canvas, axisRight, right, false);
        drawXAxis(canvas);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawHighlight(canvas);
        if (legendShown()) drawLegend(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, boolean leftSide) {
        if (!axis.isEnabled()) return;
        paint.setStyle(Paint.Style.STROKE);
        float[] values = labels(axis, yMin, yMax);
        if (axis.drawGridLines) {
            paint.setColor(axis.gridColor);
            paint.setStrokeWidth(dp(axis.gridLineWidth));
            for (float v : values) canvas.drawLine(left, py(v), right, py(v), paint);
        }
        if (axis.drawAxisLine) {
            paint.setColor(axis.axisLineColor);
            paint.setStrokeWidth(dp(axis.axisLineWidth));
            canvas.drawLine(x, top, x, bottom, paint);
        }
        if (axis.drawLabels) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.textColor);
            paint.setTextSize(dp(axis.textSize));
            paint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (float v : values) {
                float y = bottom - (v - yMin) / (yMax - yMin) * (bottom - top);
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v), leftSide ? x - dp(axis.xOffset) : x + dp(axis.xOffset),
                        y + paint.getTextSize() / 3f, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        float[] values = labels(xAxis, xMin, xMax);
        boolean atTop = xAxis.position == XAxis.XAxisPosition.TOP || xAxis.position == XAxis.XAxisPosition.TOP_INSIDE;
        float lineY = atTop ? top : bottom;
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.drawGridLines) {
            paint.setColor(xAxis.gridColor);
            paint.setStrokeWidth(dp(xAxis.gridLineWidth));
            for (float v : values) canvas.drawLine(px(v), top, px(v), bottom, paint);
        }
        if (xAxis.drawAxisLine) {
            paint.setColor(xAxis.axisLineColor);
            paint.setStrokeWidth(dp(xAxis.axisLineWidth));
            canvas.drawLine(left, lineY, right, lineY, paint);
        }
        if (xAxis.drawLabels) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.textColor);
            paint.setTextSize(dp(xAxis.textSize));
            paint.setTextAlign(Paint.Align.CENTER);
            float y = atTop ? top - dp(xAxis.yOffset) : bottom + dp(xAxis.yOffset) + paint.getTextSize();
            for (float v : values) {
                String label = xAxis.getValueFormatter().getFormattedValue(v);
                if (label != null) canvas.drawText(label, px(v), y, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) return;
        int shown = Math.max(1, Math.round(values.size() * phaseX));
        Path path = new Path();
        float prevX = 0f, prevY = 0f;
        for (int i = 0; i < shown; i++) {
            float x = px(values.get(i).getX()), y = py(values.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.mode == LineDataSet.Mode.HORIZONTAL_BEZIER || set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (prevX + x) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else if (set.mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        // The fill uses the line colour and reaches the plot bottom; MPAndroidChart uses the set's
        // own fill colour and fills to the line its fill formatter gives.
        if (set.drawFilled) {
            Path fill = new Path(path);
            fill.lineTo(prevX, bottom);
            fill.lineTo(px(values.get(0).getX()), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(0));
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.lineWidth));
        paint.setColor(set.getColor(0));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < shown; i++) {
            Entry e = values.get(i);
            float x = px(e.getX()), y = py(e.getY());
            if (set.drawCircles) {
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, dp(set.circleRadius), paint);
                if (set.drawCircleHole && set.circleHoleRadius < set.circleRadius) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.circleHoleRadius), paint);
                }
            }
            if (set.drawValues) {
                paint.setColor(set.valueTextColor);
                paint.setTextSize(dp(set.valueTextSize));
                paint.setTypeface(set.valueTypeface);
                paint.setTextAlign(Paint.Align.CENTER);
                String text = set.valueFormatter != null ? set.valueFormatter.getFormattedValue(e.getY()) : String.valueOf(e.getY());
                canvas.drawText(text, x, y - dp(set.circleRadius) - dp(2f), paint);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTypeface(null);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null) return;
        LineDataSet set = data.getDataSetByIndex(highlighted.getDataSetIndex());
        if (set == null || !set.highlightEnabled) return;
        float x = px(highlighted.getX()), y = py(highlighted.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.highLightColor);
        paint.setStrokeWidth(dp(set.highlightLineWidth));
        if (set.drawVerticalHighlightIndicator) canvas.drawLine(x, top, x, bottom, paint);
        if (set.drawHorizontalHighlightIndicator) canvas.drawLine(left, y, right, y, paint);
    }

    private void drawLegend(Canvas canvas) {
        Legend legend = getLegend();
        paint.setTextSize(dp(legend.textSize));
        float x = left, y = getHeight() - getPaddingBottom() - dp(legend.yOffset);
        float form = dp(legend.formSize);
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            paint.setColor(set.getColor(0));
            if (legend.form == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(dp(set.formLineWidth));
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(x, y - paint.getTextSize() / 3f, x + form, y - paint.getTextSize() / 3f, paint);
            } else if (legend.form == Legend.LegendForm.CIRCLE) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + form / 2f, y - paint.getTextSize() / 3f, form / 2f, paint);
            } else if (legend.form != Legend.LegendForm.EMPTY) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, y - paint.getTextSize() / 3f - form / 2f, x + form, y - paint.getTextSize() / 3f + form / 2f, paint);
            }
            x += form + dp(legend.formToTextSpace);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(legend.textColor);
            canvas.drawText(set.getLabel(), x, y, paint);
            x += paint.measureText(set.getLabel()) + dp(legend.xEntrySpace);
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        // Every touch over non-empty data picks an entry here; MPAndroidChart returns no highlight
        // when the nearest candidate lies beyond the chart's maximum highlight distance, 500 dp by
        // default.
        if (data == null || right <= left) return null;
        float value = xMin + (x - left) / (right - left) * (xMax - xMin);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            Entry e = nearest(sets.get(i), value);
            if (e == null) continue;
            float d = Math.abs(px(e.getX()) - x) + Math.abs(py(e.getY()) - y) * 0.1f;
            if (d < bestDistance) {
                bestDistance = d;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected float[] markerPosition(Highlight h) {
        return new float[]{px(h.getX()), py(h.getY())};
    }
}
