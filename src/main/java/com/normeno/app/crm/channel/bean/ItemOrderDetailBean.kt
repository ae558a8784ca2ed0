/*
 * Holds one order line's product, price, refund and balance values, plus creation and update times
 * and users, as an immutable record with no behavior.
 */
package com.normeno.app.crm.channel.bean

/**
 * Data-class equality, hashCode, copy and toString use all 33 properties; seven are nullable, and
 * several money values are strings rather than doubles.
 */
data class ItemOrderDetailBean(
    val approvalNumber: String?,
    val balanceAmount: Double?,
    val balanceFlag: Int,
    val barcode: String,
    val blackProductText: String,
    val createTime: Long,
    val creator: String,
    val `delete`: Boolean,
    val discountAmount: Double,
    val fob: Double,
    val id: Int,
    val imageUrl: String,
    val isSplit: Int,
    val manufacturer: String,
    val mediumPackageNum: Int,
    val orderNo: String,
    val productAmount: Int?,
    val productName: String,
    val productPrice: String?,
    val productStatus: Int,
    val purchasePrice: String?,
    val realPayAmount: String?,
    val refundProductAmount: Int,
    val skuId: Int,
    val spaceTimeQuantity: Int,
    val spec: String,
    val specMultiple: Int,
    val status: Int,
    val subTotal: String?,
    val type: Int,
    val updateTime: Long,
    val updator: String,
    val useBalanceAmount: Double
)
