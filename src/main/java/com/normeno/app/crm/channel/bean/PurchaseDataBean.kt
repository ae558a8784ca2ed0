package com.normeno.app.crm.channel.bean

/**
 * Each figure has a matching ...Str display text. The lifting fields use 1 rise, 2 flat, 3 fall.
 */
data class PurchaseDataBean(
    val lastMonthPurchase: String?,//上月采购金额
    val lastMonthPurchaseStr: String?,//上月采购金额-文案
    val monthPurchase: String?,//本月采购金额
    val monthPurchaseStr: String?,//本月采购金额-文案
    val lastMonthPurchaseVariety: String?,//上月采购品种
    val lastMonthPurchaseVarietyStr: String?,//上月采购品种-文案
    val purchaseVariety: String?, //本月采购品种
    val purchaseVarietyStr: String?,//本月采购品种-文案
    val purchaseCompare: String?, //采购额同比
    val purchaseLifting: Int?,//采购额-1:增长；2:持平；3:下降
    val varietyCompare: String?,//品种数同比
    val varietyLifting: Int?//品种数-1:增长；2:持平；3:下降
)
