/*
 * Holds one product's current and last-month sales and purchase figures as nullable strings, with
 * no defaults, so every field is passed explicitly.
 */
package com.normeno.app.crm.channel.bean

data class ItemVarietyBean(
    val companyName: String?,
    val lastMonthPurchaseVolume: String?,
    val lastMonthTotalSales: String?,
    val lastMonthTotalSalesStr: String?,
    val productId: String?,
    val productName: String?,
    val purchaseVolume: String?,
    val spec: String?,
    val totalSales: String?,
    val totalSalesStr: String?
)
