/*
 * Holds one goods flow detail row where every field is a nullable string.
 */
package com.normeno.app.crm.channel.bean

/**
 * Omitted arguments default to an empty string, but callers can still pass null explicitly.
 */
data class ItemGoodsFlowDetailListBean(
    val emptyIdentifier: String? = "",
    val lastRecent: String? = "",
    val merchantId: String? = "",
    val name: String? = "",
    val purchaseMoney: String? = "",
    val purchaseMoneySale: String? = "",
    val purchaseMoneyShop: String? = "",
    val purchaseNumber: String? = "",
    val purchaseNumberSale: String? = "",
    val purchaseNumberShop: String? = "",
    val times: String? = ""
)
