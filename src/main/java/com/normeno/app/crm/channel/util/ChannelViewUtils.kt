/*
 * Fills channel screen views from plain values: a product tag label, a signed percentage badge and
 * a two-slice pie chart. Every method takes nullable views and uses safe calls, so a null view
 * turns the view updates into no-ops. The badge methods share one pattern: pick a background color
 * and a leading icon by type or by sign, and otherwise hide the view. Whenever the chart is
 * non-null, its entries are handed to PieChartHelper, even right after it has been hidden.
 */
package com.normeno.app.crm.channel.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.lannetia.common.util.MathUtils
import com.lannetia.common.widget.RoundTextView

/**
 * 渠道端通用视图工具：
 * - 商品标签（新品/黄金单品）
 * - 百分比徽标
 * - 饼图配置
 */
object ChannelViewUtils {

    fun applyTag(context: Context, tvTag: TextView?, categoryCount: Int?, tag: String?) {
        // Clearing first means the image-background branches below show no text, and a reused view
        // never keeps an earlier label.
        tvTag?.text = ""
        if (tag.isNullOrEmpty()) {
            tvTag?.visibility = View.GONE
            return
        }
        tvTag?.visibility = View.VISIBLE
        // Only the listed tag strings are shown; any other non-empty tag hides the view again.
        when (tag) {
            "新品", "新品推荐" -> {
                // A null count is treated as 0: null or 0 gives the plain colored background with
                // the tag text, while 3 gives the image background with no text.
                val hasCategory = (categoryCount ?: 0) > 0
                if (hasCategory) {
                    tvTag?.setBackgroundResource(2131230820)
                } else {
                    tvTag?.setBackgroundColor(ContextCompat.getColor(context, 2131099765))
                    tvTag?.text = tag
                }
            }
            "黄金单品" -> {
                val hasCategory = (categoryCount ?: 0) > 0
                if (hasCategory) {
                    tvTag?.setBackgroundResource(2131230819)
                } else {
                    tvTag?.setBackgroundColor(ContextCompat.getColor(context, 2131099765))
                    tvTag?.text = tag
                }
            }
            else -> tvTag?.visibility = View.GONE
        }
    }

    /**
     * Type 1 and type 2 select the two color and icon styles; any other type hides the badge. The
     * text is percent, a percent sign, then unitStr, so "12.5" with unitStr "件" shows "12.5%件".
     */
    fun applyPercentBadge(
        context: Context,
        tv: RoundTextView?,
        type: Int,
        percent: String?,
        unitStr: String = ""
    ) {
        when (type) {
            1 -> {
                tv?.visibility = View.VISIBLE
                tv?.text = "$percent%$unitStr"
                tv?.setBackgroundColor(ContextCompat.getColor(context, 2131099812))
                val img = ContextCompat.getDrawable(context, 2131230926)
                // Drawables passed to setCompoundDrawables need explicit bounds; here the icon is
                // sized to its minimum width and height.
                img?.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
                tv?.setCompoundDrawables(img, null, null, null)
            }
            2 -> {
                tv?.visibility = View.VISIBLE
                tv?.text = "$percent%$unitStr"
                tv?.setBackgroundColor(ContextCompat.getColor(context, 2131099738))
                val img = ContextCompat.getDrawable(context, 2131230912)
                img?.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
                tv?.setCompoundDrawables(img, null, null, null)
            }
            else -> tv?.visibility = View.GONE
        }
    }

    /**
     * Uses the same two styles as types 1 and 2 of applyPercentBadge, chosen by sign, and shows
     * only the magnitude, so -3.5 is formatted as 3.5 followed by "%(月环比)". Exactly 0 hides the
     * view, and so does NaN, because both comparisons are false for it.
     */
    fun applyMonthOnMonth(context: Context, ringGrowth: Double, tv: RoundTextView?) {
        when {
            ringGrowth > 0 -> {
                tv?.visibility = View.VISIBLE
                val s = MathUtils.getFormatNumNoZero(Math.abs(ringGrowth))
                tv?.text = s + "%" + "(月环比)"
                tv?.setBackgroundColor(ContextCompat.getColor(context, 2131099812))
                val img = ContextCompat.getDrawable(context, 2131230926)
                img?.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
                tv?.setCompoundDrawables(img, null, null, null)
            }
            ringGrowth < 0 -> {
                tv?.visibility = View.VISIBLE
                val s = MathUtils.getFormatNumNoZero(Math.abs(ringGrowth))
                tv?.text = s + "%" + "(月环比)"
                tv?.setBackgroundColor(ContextCompat.getColor(context, 2131099738))
                val img = ContextCompat.getDrawable(context, 2131230912)
                img?.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
                tv?.setCompoundDrawables(img, null, null, null)
            }
            else -> tv?.visibility = View.GONE
        }
    }

    fun setupPieChart(
        paidRate: Float,
        jdRate: Float,
        pieChart: PieChart?
    ) {
        // 如果两个百分比都为0，隐藏整个饼图视图
        pieChart?.visibility = if (paidRate == 0f && jdRate == 0f) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Entries are built and set even when both rates are 0 and the chart has just been hidden;
        // the paid rate comes first, then the jd rate.
        val pieEntries = mutableListOf<PieEntry>()
        pieEntries.add(
            PieEntry(
                paidRate,
                "代客下单 " + MathUtils.getFormatNumNoZero(paidRate) + "%"
            )
        )
        pieEntries.add(
            PieEntry(
                jdRate,
                "客户下单 " + MathUtils.getFormatNumNoZero(jdRate) + "%"
            )
        )

        // Colors are listed in the same order as the entries above.
        val colors = listOf(
            Color.parseColor("#00C675"),
            Color.parseColor("#E0E0E0")
        )

        if (pieChart != null) {
            val helper = PieChartHelper(pieChart)
            helper.setPieData(pieEntries, colors)
        }
    }
}
