// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.DataSet (not served by Maven Central): the entries of
// one line or pie, with the colours and value-text settings the charts draw with.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A null formatter replaces the current one here, where MPAndroidChart ignores it, and
 * setValueTextSize keeps the size as given, where the library converts it from dp to pixels.
 */
public abstract class DataSet<T extends Entry> {
    protected final List<T> values;
    private final String label;
    public List<Integer> colors = new ArrayList<>();
    public boolean drawValues = true;
    public boolean highlightEnabled = true;
    public float valueTextSize = 10f;
    public int valueTextColor = Color.BLACK;
    public Typeface valueTypeface;
    public ValueFormatter valueFormatter;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return values.size();
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    float yMin() {
        float m = Float.MAX_VALUE;
        for (T e : values) m = Math.min(m, e.getY());
        return m;
    }

    float yMax() {
        float m = -Float.MAX_VALUE;
        for (T e : values) m = Math.max(m, e.getY());
        return m;
    }

    float xMin() {
        float m = Float.MAX_VALUE;
        for (T e : values) m = Math.min(m, e.getX());
        return m;
    }

    float xMax() {
        float m = -Float.MAX_VALUE;
        for (T e : values) m = Math.max(m, e.getX());
        return m;
    }
}
