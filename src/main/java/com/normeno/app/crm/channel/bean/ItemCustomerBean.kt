/*
 * Holds one customer record as a data class whose seventeen nullable properties drive its
 * generated equals, hashCode, copy and toString; only skuIdCount is a var, so it can change after
 * construction.
 */
package com.normeno.app.crm.channel.bean

data class ItemCustomerBean(
        val distance: String?,
        val id: String?,
        val lifting: Int?,
        val compare: String?,
        val merchantName: String?,
        val merchantId: String?,
        val lastMonthPurchase: String?,
        val monthlyPurchase: String?,
        val merchantAddress: String?,
        val status: Int?,
        val merchantTypeName: String?,
        val merchantTypeCode: Int?,
        val saleName: String?,
        val hasReallocation: Int?,
        val saleId: String?,
        val licenseStatus: Int?,
        var skuIdCount: Int?
)
