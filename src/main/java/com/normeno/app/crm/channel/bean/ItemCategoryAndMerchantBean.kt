package com.normeno.app.crm.channel.bean

/**
 *    desc   : 品类与门店bean
 */

data class ItemCategoryAndMerchantBean(
    val achievement: String?,
    val categoryRatio: Float?,
    val customerOrderAchievement: String?,
    val customerOrderAmount: String?,
    val customerOrderPurchaseAmount: String?,
    val dkOrderAchievement: String?,
    val dkOrderAmount: String?,
    val dkOrderPurchaseAmount: String?,
    val imageUrl: String?,
    val merchantId: Int?,
    val merchantName: String?,
    val purchaseAmount: String?,
    val saleAmount: String?,
    val skuId: String?,
    val skuName: String?,
    val spec: String?
)
