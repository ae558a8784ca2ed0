package com.normeno.app.crm.channel.view.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.f_2;
import com.github.mikephil.charting.data.g_2;
import com.github.mikephil.charting.data.i;
import com.normeno.app.crm.channel.R;

import f.c.a.a.d.c;
import f.c.a.a.h.e_2;

import java.util.List;

/**
 * Chart marker showing the label and value of the selected entry.
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends f_2 {

    /**
     * Both lists are indexed by the entry's q() value, so they must cover every entry shown.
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
     * q() is cast to int, so 2.7 uses index 2.
     */
    @Override
    public void a(final i e, c h) {
        getChartView();

        // g_2 entries format their own value. Others use the matching string from values.
        if (e instanceof g_2) {
            g_2 entry = (g_2) e;
            labelView.setText(labels.get((int) e.q()));
            valueView.setText(f.c.a.a.h.i.a(entry.r(), 0, true));
        } else {
            labelView.setText(labels.get((int) e.q()));
            // omitCurrency drops the ￥ prefix.
            if (omitCurrency){
                valueView.setText("".concat(values.get((int) e.q())));
            }else {
                valueView.setText("￥".concat(values.get((int) e.q())));
            }
        }

        super.a(e, h);
    }

    @Override
    public e_2 getOffset() {
        // Width 200 and height 80 give (-100, -80). An odd width rounds toward zero, so 201 also
        // gives -100.
        return new e_2(-(getWidth() / 2), -getHeight());
    }
}
