/*
 * Holds the header figures of a team performance detail view as an immutable data class whose
 * fields all have defaults.
 */
package com.normeno.app.crm.channel.bean

/**
 * Because every parameter has a default, TeamPerformanceDetailHeaderBean() builds an instance with
 * chainOfMonth 0.0 and every String empty. Unlike TeamAchievementHeaderBean, the percentages here
 * are String and chainOfMonth is Double.
 */
data class TeamPerformanceDetailHeaderBean(
        val chainOfMonth: Double? = 0.0,
        val customerCount: String? = "",
        val customerOrderCount: String? = "",
        val customerOrderPercent: String? = "",
        val customerSaleAmount: String? = "",
        val dkOrderCount: String? = "",
        val dkOrderPercent: String? = "",
        val dkSaleAmount: String? = "",
        val saleAmountOfLastMonth: String? = "",
        val saleAmountOfMonth: String? = "",
        val saleName: String? = "",
        val saleOrderCount: String? = "",
        val teamAchievementOrderCount: String? = "",
        val unCustomerCount: String? = ""
)
