/*
 * Chart summary whose nullable fields all default to non-null values; each BrokenLine pairs an
 * amount with a tag.
 */
package com.normeno.app.crm.channel.bean

data class MyPerformanceChartBean(
        val brokenLine: List<BrokenLine>?= emptyList(),
        val merchantCount: String?="",
        val perCustomPrice: String?="",
        val realPayAmount: String?="",
        val skuCount: String?="") {

    data class BrokenLine(
            val amount: Double?=0.0,
            val tag: String?="")
}
