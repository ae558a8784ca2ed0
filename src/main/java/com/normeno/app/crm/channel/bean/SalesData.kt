/*
 * Holds nullable sales counts for last month and this month.
 */
package com.normeno.app.crm.channel.bean

data class SalesData(
    val lastMonthSales: Int?,
    val thisMonthSales: Int?
)
