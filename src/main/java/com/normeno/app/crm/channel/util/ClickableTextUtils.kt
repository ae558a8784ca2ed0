package com.normeno.app.crm.channel.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat

// Sets label + value + suffix on a TextView with the value part coloured.
object ClickableTextUtils {

    /**
     * Shows "prefix value suffix" with only the value in colorRes; a null value shows as empty.
     */
    fun applyLabeledText(context: Context, textView: TextView, prefix: String, value: String?, suffix: String, colorRes: Int) {
        val builder = SpannableStringBuilder(prefix)
        val start = builder.length
        builder.append(value.orEmpty())
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(suffix)
        textView.text = builder
    }
}
