package com.normeno.app.crm.channel.view.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.normeno.app.crm.channel.R;

import java.util.List;

/**
 * Chart marker showing the label and value of the selected entry.
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {

    /**
     * Both lists are indexed by the entry's getX() value (the highlighted slice index for pie
     * entries), so they must cover every entry shown.
     */
    private List<String> labels;
    private List<String> values;
    private boolean omitCurrency;
    private final TextView valueView;
    private final TextView labelView;

    public ChartMarkerView(Context context, List<String> labels, List<String> values, int layoutResource, boolean omitCurrency) {
        super(context, layoutResource);
        this.labels = labels;
        this.values = values;
        this.valueView = findViewById(R.id.value);
        this.labelView = findViewById(R.id.label);
        this.omitCurrency = omitCurrency;
    }


    /**
     * getX() is cast to int, so 2.7 uses index 2.
     */
    @Override
    public void refreshContent(final Entry e, Highlight h) {
        getChartView();

        // PieEntry entries format their own value. Others use the matching string from values.
        if (e instanceof PieEntry) {
            PieEntry entry = (PieEntry) e;
            labelView.setText(labels.get((int) h.getX()));
            valueView.setText(Utils.formatNumber(entry.getValue(), 0, true));
        } else {
            labelView.setText(labels.get((int) e.getX()));
            // omitCurrency drops the ￥ prefix.
            if (omitCurrency){
                valueView.setText("".concat(values.get((int) e.getX())));
            }else {
                valueView.setText("￥".concat(values.get((int) e.getX())));
            }
        }

        super.refreshContent(e, h);
    }

    @Override
    public MPPointF getOffset() {
        // Width 200 and height 80 give (-100, -80). An odd width rounds toward zero, so 201 also
        // gives -100.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
