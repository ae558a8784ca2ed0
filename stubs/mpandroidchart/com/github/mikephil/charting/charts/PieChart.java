// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (not served by Maven Central): draws the
// slices of the PieDataSet from the rotation angle, the hole and transparent circle, the centre text, entry labels,
// values (as percentages when asked) and the legend. Rotation by touch is not rebuilt.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean drawHole = true, drawCenterText = true, rotationEnabled = true, usePercentValues, drawEntryLabels = true;
    private float holeRadius = 50f, transparentCircleRadius = 55f, centerTextRadiusPercent = 100f, rotationAngle = 270f;
    private int transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSizePixels = 12f, centerTextOffsetX, centerTextOffsetY;
    private Typeface centerTextTypeface;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private Typeface entryLabelTypeface;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextSizePixels(float size) {
        centerTextSizePixels = size;
    }

    public void setCenterTextRadiusPercent(float percent) {
        centerTextRadiusPercent = percent;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setCenterTextOffset(float x, float y) {
        centerTextOffsetX = x;
        centerTextOffsetY = y;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    private float legendHeight() {
        Legend legend = getLegend();
        if (!legend.isEnabled() || legend.form == Legend.LegendForm.NONE || legend.drawInside) return 0f;
        float line = dp(legend.textSize) + dp(legend.yEntrySpace) + dp(2f);
        int n = data.getDataSet().getEntryCount();
        return (legend.orientation == Legend.LegendOrientation.VERTICAL ? n * line : line) + dp(legend.yOffset);
    }

    private RectF circle() {
        float l = getPaddingLeft() + dp(extraLeft), t = getPaddingTop() + dp(extraTop);
        float r = getWidth() - getPaddingRight() - dp(extraRight);
        float b = getHeight() - getPaddingBottom() - dp(extraBottom) - legendHeight();
        float radius = Math.max(0f, Math.min(r - l, b - t) / 2f);
        float cx = (l + r) / 2f, cy = (t + b) / 2f;
        return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getValues();
        float total = 0f;
        for (PieEntry e : entries) total += Math.abs(e.getValue());
        RectF box = circle();
        float radius = box.width() / 2f, cx = box.centerX(), cy = box.centerY();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size() && total > 0f; i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * phaseY;
            paint.setColor(set.getColor(i));
            // The slice space is taken off the sweep as degrees here, half on each side of the
            // slice, whereas the library treats the slice space as a gap in dp.
            if (sweep > 0f) canvas.drawArc(box, angle + set.sliceSpace / 2f, Math.max(0f, sweep - set.sliceSpace), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
                paint.setAlpha(255);
            }
            // The hole is always white in this stub, whereas the library takes its colour from
            // setHoleColor, which defaults to white.
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        angle = rotationAngle;
        float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.65f;
        for (int i = 0; i < entries.size() && total > 0f; i++) {
            PieEntry e = entries.get(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (labelRadius * Math.cos(mid)), y = cy + (float) (labelRadius * Math.sin(mid));
            paint.setTextAlign(Paint.Align.CENTER);
            if (set.drawValues) {
                float value = usePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                paint.setColor(set.valueTextColor);
                paint.setTextSize(dp(set.valueTextSize));
                paint.setTypeface(set.valueTypeface);
                String text = set.valueFormatter != null ? set.valueFormatter.getFormattedValue(value) : String.valueOf(value);
                canvas.drawText(text, x, y, paint);
                y += paint.getTextSize();
            }
            if (drawEntryLabels && e.getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(dp(entryLabelTextSize));
                paint.setTypeface(entryLabelTypeface);
                canvas.drawText(e.getLabel(), x, y, paint);
            }
            paint.setTypeface(null);
            angle += sweep;
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(centerTextSizePixels);
            paint.setTypeface(centerTextTypeface);
            paint.setTextAlign(Paint.Align.CENTER);
            // The centre text is drawn as one line, and centerTextRadiusPercent is ignored,
            // whereas the library lays the text out over several lines inside that radius.
            canvas.drawText(centerText.toString(), cx + dp(centerTextOffsetX), cy + dp(centerTextOffsetY) + centerTextSizePixels / 3f, paint);
            paint.setTypeface(null);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        drawLegend(canvas, set, box);
    }

    private void drawLegend(Canvas canvas, PieDataSet set, RectF box) {
        Legend legend = getLegend();
        if (legendHeight() == 0f) return;
        paint.setTextSize(dp(legend.textSize));
        float line = dp(legend.textSize) + dp(legend.yEntrySpace) + dp(2f), form = dp(legend.formSize);
        float y = box.bottom + dp(legend.yOffset) + paint.getTextSize();
        // This stub always puts the legend under the pie and starts every alignment but LEFT at
        // the pie's left edge, unlike the library, which honours the alignments.
        float x = legend.horizontalAlignment == Legend.LegendHorizontalAlignment.LEFT ? getPaddingLeft() + dp(legend.xOffset) : box.left;
        List<PieEntry> entries = set.getValues();
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel();
            paint.setColor(set.getColor(i));
            paint.setStyle(Paint.Style.FILL);
            float formY = y - paint.getTextSize() / 3f;
            // The LINE form is drawn as a filled square here, not as the library's line.
            if (legend.form == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + form / 2f, formY, form / 2f, paint);
            else if (legend.form != Legend.LegendForm.EMPTY) canvas.drawRect(x, formY - form / 2f, x + form, formY + form / 2f, paint);
            paint.setColor(legend.textColor);
            float textX = x + form + dp(legend.formToTextSpace);
            if (label != null) canvas.drawText(label, textX, y, paint);
            if (legend.orientation == Legend.LegendOrientation.VERTICAL) {
                y += line;
            } else {
                x = textX + (label == null ? 0f : paint.measureText(label)) + dp(legend.xEntrySpace);
            }
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        // This stub gives no highlight, whereas the library returns the highlight of the touched
        // slice.
        return null;
    }

    @Override
    protected float[] markerPosition(Highlight h) {
        // The library places the marker on the highlighted slice, but this stub gives no position.
        return null;
    }
}
