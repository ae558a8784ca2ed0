// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ChartData (not served by Maven Central): the data sets
// of one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ranges are recomputed on each call, where MPAndroidChart caches them until notifyDataChanged; a
 * null formatter reaches every set here, where the library ignores it.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> dataSets;

    @SafeVarargs
    public ChartData(T... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public void addDataSet(T dataSet) {
        if (dataSet != null) {
            dataSets.add(dataSet);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) set.setDrawValues(enabled);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : dataSets) set.setValueFormatter(formatter);
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : dataSets) n += set.getEntryCount();
        return n;
    }

    float yMin() {
        float m = Float.MAX_VALUE;
        for (T set : dataSets) m = Math.min(m, set.yMin());
        return m;
    }

    float yMax() {
        float m = -Float.MAX_VALUE;
        for (T set : dataSets) m = Math.max(m, set.yMax());
        return m;
    }

    float xMin() {
        float m = Float.MAX_VALUE;
        for (T set : dataSets) m = Math.min(m, set.xMin());
        return m;
    }

    float xMax() {
        float m = -Float.MAX_VALUE;
        for (T set : dataSets) m = Math.max(m, set.xMax());
        return m;
    }
}
