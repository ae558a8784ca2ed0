package com.normeno.app.crm.channel.view.widget

import com.github.mikephil.charting.formatter.ValueFormatter

class LabelAxisFormatter(private val mLabels: List<String>) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        var label = ""
        // Only values from 0 up to but not including size get a label, and toInt() truncates.
        // With 5 labels, 3.7 gives mLabels[3], while 5 or a negative value gives an empty string.
        if (value >= mLabels.size || value < 0) {
            return ""
        } else {
            label = mLabels[value.toInt()]
        }
        return label
    }
}
