/*
 * Builds standalone promotion label views from a PromoBean by inflating a layout and putting
 * promoTypeStr into one text view. The plain variant only sets the text. The styled variant also
 * colors the text, background and stroke: it starts from color resources and replaces them with
 * the bean's color strings where those parse. Views are inflated without a parent, so the caller
 * has to attach them.
 */
package com.normeno.app.crm.channel.util

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.PromoBean

class PromoViews {
    companion object {
        fun createPromoView(
            bean: PromoBean?,
            context: Context,
        ): View {
            val inflater = LayoutInflater.from(context)
            val view: View = inflater.inflate(2131492966, null, false)
            val tvTag = view.findViewById<TextView>(R.id.tv_tag)
            // A null bean sets null text, which the TextView shows as empty.
            tvTag.text = bean?.promoTypeStr
            return view
        }


        fun createStyledPromoView(
            bean: PromoBean?,
            context: Context,
        ): View {
            val inflater = LayoutInflater.from(context)
            val root: View = inflater.inflate(2131493030, null, false)
            val tvLargeGift = root.findViewById<RoundTextView>(R.id.tv_large_gift)

            tvLargeGift.text = bean?.promoTypeStr

            // Default colors
            var textColor = ContextCompat.getColor(context, 2131099810)
            var bgColor = ContextCompat.getColor(context, 2131099824)
            var borderColor = ContextCompat.getColor(context, 2131099817)

            // Overrides from bean; a missing or unparsable color stops here and the rest keep their defaults
            try {
                // The three parses run in order, so a valid textColor followed by an invalid
                // bgColor keeps the bean's text color but the default background and border
                // colors.
                textColor = Color.parseColor(bean?.textColor)
                bgColor = Color.parseColor(bean?.bgColor)
                borderColor = Color.parseColor(bean?.borderColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            tvLargeGift.setTextColor(textColor)
            tvLargeGift.setBackgroundColor(bgColor)
            tvLargeGift.setStrokeColor(borderColor)
            return root
        }
    }
}
