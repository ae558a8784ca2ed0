/*
 * Builds styled text by joining two or three pieces into a SpannableStringBuilder. The first piece
 * is left plain, and color and relative-size spans are placed over the later pieces by their
 * character offsets. Color arguments are resolved through ContextCompat.getColor, so they must be
 * color resource ids, not already resolved color values.
 */
package com.normeno.app.crm.channel.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import com.normeno.app.crm.platform.R

// Callers write SpanTextUtils.buildTwoPartText / buildThreePartText.
object SpanTextUtils {
/**
 * 创建双段文本，颜色和相对字号作用于后缀部分
 *
 * @param context      上下文
 * @param prefixColor  后缀部分的颜色资源
 * @param prefixSize   后缀部分的相对字号
 * @param prefixText   前缀
 * @param suffixText   后缀
 */
fun buildTwoPartText(
    context: Context,
    prefixColor: Int,
    prefixSize: Float,
    prefixText: String?,
    suffixText: String?
): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    builder.append(prefixText.orEmpty())
    builder.append(suffixText.orEmpty())

    val color1: Int = ContextCompat.getColor(context, prefixColor)
    // Null pieces count as length zero, which matches orEmpty above. For prefix "¥" and suffix
    // "12.50" the styled range is [1, 6).
    val length0 = prefixText?.length ?: 0
    val length1 = length0 + (suffixText?.length ?: 0)
    // With SPAN_INCLUSIVE_EXCLUSIVE, text later inserted at the start of the range takes the
    // style, while text appended at its end does not.
    builder.setSpan(ForegroundColorSpan(color1), length0, length1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    builder.setSpan(RelativeSizeSpan(prefixSize), length0, length1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * 创建三段文本：第二段使用 firstColor，第三段使用 restColor 和 firstSize 相对字号
 */
fun buildThreePartText(
    context: Context,
    firstColor: Int,
    firstSize: Float,
    prefixText: String? = "",
    suffixText: String? = "",
    restText: String? = "",
    restColor: Int = R.color.color_9494A6
): SpannableStringBuilder {

    val builder = SpannableStringBuilder()
    builder.append(prefixText.orEmpty())
    builder.append(suffixText.orEmpty())
    builder.append(restText.orEmpty())

    val color1: Int = ContextCompat.getColor(context, firstColor)
    val color2: Int = ContextCompat.getColor(context, restColor)

    val length0 = prefixText?.length ?: 0
    val length1 = length0 + (suffixText?.length ?: 0)
    // For the pieces "a", "bc" and "def" the offsets are 1, 3 and 6. firstColor covers "bc", while
    // restColor and the firstSize scale both cover "def".
    val length2 = length1 + (restText?.length ?: 0)

    builder.setSpan(ForegroundColorSpan(color1), length0, length1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    builder.setSpan(ForegroundColorSpan(color2), length1, length2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    builder.setSpan(RelativeSizeSpan(firstSize), length1, length2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    return builder
}
}
