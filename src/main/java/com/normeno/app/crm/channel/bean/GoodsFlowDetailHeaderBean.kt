/*
 * Immutable record of product identity and purchase totals, with money and counts given both as
 * display strings and as numeric twins, plus purchased and unpurchased shop figures.
 */
package com.normeno.app.crm.channel.bean

/**
 * Each parameter is nullable but defaults to an empty string or zero, so a value is null only when
 * passed in explicitly. equals and copy cover every field.
 */
data class GoodsFlowDetailHeaderBean(
    val imageUrl: String? = "",
    val purchaseMoney: String? = "",
    val purchaseMoneySale: String? = "",
    val purchaseMoneyShop: String? = "",
    val purchaseNumber: String? = "",
    val purchaseNumberSale: String? = "",
    val purchaseNumberShop: String? = "",
    val showName: String? = "",
    val spec: String? = "",

    val isUsableMedicalStr: Int? = 0,
    val manufacturer: String? = "",
    val productUnit: String? = "",

    val purchaseMoneyNumber: Double? = 0.0,
    val purchaseMoneySaleNumber: Double? = 0.0,
    val purchaseMoneyShopNumber: Double? = 0.0,
    val purchaseNumberNumber: Int? = 0,
    val purchaseNumberSaleNumber: Int? = 0,
    val purchaseNumberShopNumber: Int? = 0,
    val purchasedShop: String? = "",
    val skuId: String? = "",
    val status: Int? = 0,
    val times: String? = "",
    val unPurchasedShop: String? = "",
    val userId: String? = ""

)
